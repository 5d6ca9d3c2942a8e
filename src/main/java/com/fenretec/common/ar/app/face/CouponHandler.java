/*
 * Drives a coupon entry button and a popup, with main, download-finished and failure panels,
 * inside a host view. Visibility flags are kept so the same state can be rebuilt when the layout
 * is replaced. A check call reads a per-day stamp from SharedPreferences and either asks the
 * listener to look for a coupon or hides everything. Button clicks go to the listener for the
 * download itself, and the 'not today' button stores today's stamp so later checks on that date
 * hide the UI. onRefreshOrientation rebinds every view from a new root and replays the flags.
 */
package com.fenretec.common.ar.app.face;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.ar.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * ar 쿠폰 핸들러 
 *
 */
public class CouponHandler{

    /**
     * Name of the SharedPreferences file, opened in MODE_PRIVATE by both check methods.
     */
    private static final String COUPON_SHARED = "AR_COUPON_SHARED";
    /**
     * Key holding the eight-digit date stamp written when the user picks 'not today'.
     */
    private static final String IS_TODAY_ASK = "AR_IS_TODAY_ASK";
    /**
     * Default returned by getString when no stamp has been saved, so reading it back means the
     * user never chose 'not today'.
     */
    private static final String FALSE_FLAG = "false";
    
    /**
     * Which panel is open; onRefreshOrientation replays these after rebinding, so every show or
     * hide method sets them together with the visibility.
     */
    protected boolean mIsShowMainCouponPopUp; 
    protected boolean mIsShowFinishCouponPopUp; 
    /**
     * True only through the four-argument constructor; it decides whether the second entry button
     * gets a click listener and is hidden by setInvisible.
     */
    protected boolean mIsFaceActivity;
    /**
     * Set when the finished panel is dismissed; from then on onRefreshOrientation keeps the whole
     * coupon area hidden.
     */
    protected boolean mIsFinishDownload;
    protected boolean mIsFlip;

    /**
     * Looked up in mView by the two-argument constructor and on refresh, but passed in by the
     * four-argument constructor.
     */
    public View mCouponEntryBtn;
    
    public View mCouponDownloadBtn;
    public View mCouponCancelBtn;
    public View mCouponPopUp;
    public View mCouponMainPopUp;
    public View mCouponDownloadFinishPopUp;
    public View mCouponDownloadFinishBtn;
    public View mCouponTodayNotShowBtn;
    /**
     * Optional second entry button, used only when mIsFaceActivity is true; setFlip shows it only
     * while flipped and while the entry button is meant to show.
     */
    public View mCouponEntryBtn2;
    
    public String mCouponURL;
    
    /**
     * Set by showEntryBtn and cleared by setInvisible; setFlip and onRefreshOrientation read it to
     * decide whether the entry button comes back.
     */
    protected boolean mIsShowEntryBtn;
    /**
     * Held weakly so the handler does not keep the Context alive; the check methods return early
     * once it has been cleared.
     */
    public WeakReference<Context> mContext;
    public TextView mCouponRateText;
    public TextView mCouponDownloadResultText;
    /**
     * Copied into mCouponRateText each time showCouponPopup runs.
     */
    public String promoteRate;
    public String promoteNo;
    /**
     * Assigned only inside the onCheckHasCoupon methods, so one of them must run before
     * onClickNotSeeToday uses it.
     */
    private SharedPreferences mCouponSharedPreferences;
    public View mView;
    /**
     * A single listener; addListener replaces any earlier one, and it must be set before a check
     * or download click reaches it.
     */
    public CouponHandlerListener mListener;
    public boolean isTest;
    /**
     * Chooses the success or failure text when onRefreshOrientation restores an open result panel.
     */
    public boolean isCouponDownload;
    /**
     * Looks up the entry button inside mainView and leaves mIsFaceActivity false, so no second
     * entry button is wired.
     */
    public CouponHandler(Context context, View mainView) { 
        isTest = false;
        isCouponDownload = false; 
        mIsShowEntryBtn = false;
        mIsShowMainCouponPopUp = false;
        mIsShowFinishCouponPopUp = false;
        mIsFaceActivity = false;
        
        mIsFlip = false;
        mIsFinishDownload = false;
        
        this.mContext = new WeakReference<Context>(context);
        this.mView = mainView;
        mCouponEntryBtn =  mView.findViewById(R.id.arface_btn_coupon_receive_for_20);
        mCouponRateText = (TextView) mView.findViewById(R.id.arface_text_coupon_discount);        
        // resetUI looks up every other coupon view under mView, so mainView must contain all of
        // those ids.
        resetUI();
    }
    
    /**
     * Face-screen variant: both entry buttons come from the caller, and mIsFaceActivity is set
     * before resetUI so the second button gets its click listener.
     */
    public CouponHandler(Context context, View mainView, View couponBtn, View couponEntryBtn2) { 
        isTest = false;
        isCouponDownload = false; 
        mIsShowEntryBtn = false;
        mIsShowMainCouponPopUp = false;
        
        mIsShowFinishCouponPopUp = false;
        mIsFaceActivity = true;
        mIsFinishDownload = false;
        
        this.mContext = new WeakReference<Context>(context);
        this.mView = mainView;
        mCouponEntryBtn =  couponBtn;
        mCouponEntryBtn2 = couponEntryBtn2;
        mCouponRateText = (TextView) mView.findViewById(R.id.arface_text_coupon_discount);        
        resetUI();
    }

            
    /**
     * Re-reads every popup view from the current mView and rebinds the clicks; mCouponEntryBtn is
     * not looked up here, so the caller sets it first. Both entry buttons open the main panel,
     * cancel returns to the entry button, and download goes to the listener.
     */
    public void resetUI(){
        mCouponDownloadBtn = mView.findViewById(R.id.arface_btn_coupon_download);
        mCouponCancelBtn = mView.findViewById(R.id.arface_btn_coupon_cancle);
        mCouponTodayNotShowBtn = mView.findViewById(R.id.arface_btn_coupon_not_today_show);
        mCouponPopUp = mView.findViewById(R.id.arface_layout_coupon_popup);
        mCouponMainPopUp = mView.findViewById(R.id.arface_layout_coupon_popup_main);
        mCouponDownloadFinishPopUp = mView.findViewById(R.id.arface_layout_coupon_popup_download_finish);
        mCouponDownloadResultText = (TextView) mView.findViewById(R.id.arface_text_coupon_result);
        
        mCouponDownloadFinishBtn = mView.findViewById(R.id.arface_btn_coupon_download_finish); 
        
        // Looked up again because onRefreshOrientation reaches only resetUI, not the constructor
        // line that also sets it.
        mCouponRateText = (TextView) mView.findViewById(R.id.arface_text_coupon_discount);
        
        mCouponDownloadBtn.setOnClickListener(v -> onDownloadCoupon());
        
        mCouponEntryBtn.setOnClickListener(v-> showCouponPopup());
        
        mCouponCancelBtn.setOnClickListener(v-> cancel());
        mCouponTodayNotShowBtn.setOnClickListener(v-> onClickNotSeeToday());
        
        mCouponDownloadFinishBtn.setOnClickListener(v-> onDownloadFinishButton());
        
        if(mIsFaceActivity && mCouponEntryBtn2 != null) {
            mCouponEntryBtn2.setOnClickListener(v-> showCouponPopup());
        }

    }

    
    /**
     * Closes all panels and marks the download finished; the entry button is left alone here, but
     * the next onRefreshOrientation hides the whole area.
     */
    public void onDownloadFinishButton(){
        mCouponPopUp.setVisibility(View.GONE);
        mCouponDownloadFinishPopUp.setVisibility(View.GONE);
        mCouponMainPopUp.setVisibility(View.GONE);
        
        mIsShowMainCouponPopUp = false;
        mIsShowFinishCouponPopUp = false;
        mIsFinishDownload = true;
    }
    
    public void onDownloadCoupon(){

        // Only forwards to the listener; the result panels appear through
        // showCouponDownloadFinishPopup or showCouponDownloadFailedPopup.
        mListener.onGetCoupon();
    }
    
    public void onClickNotSeeToday(){

        // commit() writes synchronously, so the stamp is stored before the UI is hidden; a later
        // check on the same local date then stays hidden.
        SharedPreferences.Editor editor = mCouponSharedPreferences.edit();
        editor.putString(IS_TODAY_ASK, getToday());
        editor.commit();
        setInvisible();
    }
    
    
    /**
     * Takes the new root after a configuration change, rebinds the entry button and all popup
     * views, then replays the flags. The main panel wins over the result panel; when neither is
     * open every panel is hidden and the entry button returns if it was showing.
     */
    public void onRefreshOrientation(View mainView){
        mView = mainView;
    
        mCouponEntryBtn =  mView.findViewById(R.id.arface_btn_coupon_receive_for_20);

        resetUI();
        
        if(mIsShowEntryBtn){ showEntryBtn(); };
        
        if(mIsShowMainCouponPopUp){
            showCouponPopup();
            // Returning here skips the mIsFinishDownload hiding below while the main panel is
            // open.
            return;
        } 
        else if(mIsShowFinishCouponPopUp){
            // The result text is set again because the TextView is a new instance after rebinding.
            if(isCouponDownload) showCouponDownloadFinishPopup();
            else showCouponDownloadFailedPopup();

        }
        else {
            mCouponPopUp.setVisibility(View.GONE);
            mCouponDownloadFinishPopUp.setVisibility(View.GONE);
            mCouponMainPopUp.setVisibility(View.GONE);
            if(mIsShowEntryBtn){
                mView.setVisibility(View.VISIBLE);
                mCouponEntryBtn.setVisibility(View.VISIBLE);
            }
        }

        // 다운로드가 끝난 상태에서는 쿠폰 영역을 숨긴다
        if(mIsFinishDownload) {
            // Runs after the branches above, so it overrides an entry button they just made
            // visible.
            mView.setVisibility(View.GONE);
            mCouponEntryBtn.setVisibility(View.GONE);
        }
        
    }

    
    /**
     * Older check without a style argument: asks the listener when no stamp exists or the stamp is
     * from another date, and otherwise hides everything; exceptions thrown inside are caught and
     * discarded.
     */
    @Deprecated
    public void onCheckHasCoupon(){
        
        Context context = mContext.get();
        if(context == null) { return; }
        
        try {
            SharedPreferences sharedPreferences  = context.getSharedPreferences(COUPON_SHARED, Context.MODE_PRIVATE);
            if(sharedPreferences == null) { return; }
            mCouponSharedPreferences = sharedPreferences;
            
            String todayAsk =mCouponSharedPreferences.getString(IS_TODAY_ASK, FALSE_FLAG);
            
            if(todayAsk == null) {
                return;
            }
            else {
                // 한번도 질문 안했거나 , 오늘이 아닐때
                if(FALSE_FLAG.equals(todayAsk)){
                    mListener.onCheckHasCoupon();
                }
                else if(!mCouponSharedPreferences.getString(IS_TODAY_ASK, FALSE_FLAG).equals(getToday())) {
                    mListener.onCheckHasCoupon();
                }
                else {
                    // Stamp equals today's date: keep the coupon UI hidden for the rest of the
                    // day.
                    setInvisible();
                };
            }
            
        }
        catch (Exception e) {}
    }
    
    /**
     * Same daily check as the deprecated overload but passes prtPrmDcStyl to the listener; a
     * cleared Context or null preferences end it without any change. Exceptions are not caught
     * here.
     */
    public void onCheckHasCoupon(String prtPrmDcStyl){
        
        if (mContext != null) {
            Context context  = mContext.get(); 
            
            if (context != null) {                
                SharedPreferences sharedPreferences  = context.getSharedPreferences(COUPON_SHARED, Context.MODE_PRIVATE);
                
                if(sharedPreferences != null) {
                    mCouponSharedPreferences = sharedPreferences;
                    
                    String todayAsk =mCouponSharedPreferences.getString(IS_TODAY_ASK, FALSE_FLAG);
                    
                    // True whenever any stamp is stored, whatever its date; the date itself is
                    // compared in the branch below.
                    boolean isTodayAsk = !FALSE_FLAG.equals(todayAsk);
                    
                    if(todayAsk != null) {
                        
                        if(!isTodayAsk){ 
                            mListener.onCheckHasCoupon(prtPrmDcStyl);
                        }
                        else if(isTodayAsk) {
                            // 한번도 질문 안했거나 , 오늘이 아닐때
                            if(!mCouponSharedPreferences.getString(IS_TODAY_ASK, FALSE_FLAG).equals(getToday())) { 
                                mListener.onCheckHasCoupon(prtPrmDcStyl);
                            }
                            else {
                                // Stamp equals today: hide everything without contacting the
                                // listener.
                                setInvisible();
                            };
                        }
                    }
                    else {
                        return;
                    }
                }
            }
        }
    }
    
    // 숨기기
    public void setInvisible(){
        // Hides the root and every panel and clears the popup and entry flags, so a later
        // onRefreshOrientation keeps it all hidden; mIsFinishDownload is left unchanged.
        mView.setVisibility(View.GONE);
        mCouponPopUp.setVisibility(View.GONE);
        mCouponDownloadFinishPopUp.setVisibility(View.GONE);
        mCouponMainPopUp.setVisibility(View.GONE);
        mCouponEntryBtn.setVisibility(View.GONE);
        
        mIsShowMainCouponPopUp = false;
        mIsShowFinishCouponPopUp = false;
        
        if(mIsFaceActivity && mCouponEntryBtn2 != null) {
            mCouponEntryBtn2.setVisibility(View.GONE);
        }
        
        mIsShowEntryBtn = false;
    }

    /**
     * Stores the flip state; only while the entry button is meant to show does it show the second
     * button when flipped and hide it otherwise. Without a second button only the flag changes.
     */
    public void setFlip(boolean flip){
        mIsFlip = flip;
        
        if(mCouponEntryBtn2 != null && mIsShowEntryBtn) {
            
            if(mIsFlip) {
                mCouponEntryBtn2.setVisibility(View.VISIBLE);
            }
            else {
                mCouponEntryBtn2.setVisibility(View.GONE);
            }
        }
    }

    public void showEntryBtn(){
        mIsShowEntryBtn = true;
        // The root is made visible too, because setInvisible hides the whole mView.
        mView.setVisibility(View.VISIBLE);
        mCouponEntryBtn.setVisibility(View.VISIBLE);
    }
    
    /**
     * Swaps the entry button for the main panel and fills in promoteRate; the finished panel is
     * hidden so only one panel is open, and mIsShowEntryBtn is not touched.
     */
    public void showCouponPopup(){
        mCouponEntryBtn.setVisibility(View.GONE);
        mCouponDownloadFinishPopUp.setVisibility(View.GONE);
        mCouponPopUp.setVisibility(View.VISIBLE);
        mCouponMainPopUp.setVisibility(View.VISIBLE);
        mCouponRateText.setText(promoteRate);
        
        mIsShowMainCouponPopUp = true;
        mIsShowFinishCouponPopUp = false;
    }

    public void showCouponDownloadFinishPopup(){
        mCouponPopUp.setVisibility(View.VISIBLE);
        mCouponDownloadFinishPopUp.setVisibility(View.VISIBLE);
        // Needs the Context still reachable through mContext to load the success string.
        mCouponDownloadResultText.setText(mContext.get().getString (R.string.arface_info_coupon_download_success_txt));
        mCouponMainPopUp.setVisibility(View.GONE);
        mCouponEntryBtn.setVisibility(View.GONE);
        
        mIsShowMainCouponPopUp = false;
        mIsShowFinishCouponPopUp = true;
    }

    /**
     * Same layout as the success panel with only the text resource changed; both set
     * mIsShowFinishCouponPopUp, and refresh picks the text from isCouponDownload.
     */
    public void showCouponDownloadFailedPopup(){
        mCouponPopUp.setVisibility(View.VISIBLE);
        mCouponDownloadFinishPopUp.setVisibility(View.VISIBLE);
        mCouponDownloadResultText.setText(mContext.get().getString (R.string.arface_info_coupon_download_fail_txt));
        mCouponMainPopUp.setVisibility(View.GONE);
        mCouponEntryBtn.setVisibility(View.GONE);
        mIsShowMainCouponPopUp = false;
        mIsShowFinishCouponPopUp = true;
    }

    /**
     * Closes every panel and brings the entry button back, making mView visible in case it was
     * hidden.
     */
    public void cancel(){
        mView.setVisibility(View.VISIBLE);
        mCouponEntryBtn.setVisibility(View.VISIBLE);
        mCouponPopUp.setVisibility(View.GONE);
        mCouponDownloadFinishPopUp.setVisibility(View.GONE);
        mCouponMainPopUp.setVisibility(View.GONE);
        mIsShowMainCouponPopUp = false; 
        mIsShowFinishCouponPopUp = false;
    }
    
    public void setCouponURL(String url){
        mCouponURL = url;
    }
    
    // 시간 형식 (YYYYMMDD)
    public String getToday(){
        // Uses the device's default time zone and locale, so the stamp changes at local midnight.
        Calendar t = Calendar.getInstance();
        Date d = t.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(d);
    }
    
    
    public void addListener(CouponHandlerListener listener){
        mListener = listener;
    }

    /**
     * Callbacks to the host: both check variants ask it to look for a coupon, and onGetCoupon is
     * fired by the download button.
     */
    public interface CouponHandlerListener {
        void onCheckHasCoupon();
        void onCheckHasCoupon(String prtPrmDcStyl);
        void onGetCoupon();
    }

}
