/*
 * Drives a star-rating satisfaction survey panel inside a caller-supplied view, and remembers in
 * SharedPreferences, keyed per version, which survey was answered and on which day one was
 * declined. Network work goes through SatisfactionHandlerListener: onCheckHasSurveyNum asks for
 * questions through onRequestQuestion, and the caller hands them back to setQuestions, which fills
 * the radio buttons and shows the panel. Star clicks set mSelectStar, and onRefreshViaSelectNum
 * re-lays out the panel for zero, one to three, or four to five stars. Sending or confirming
 * stores the survey number and reports the answer through onFinishSurvey. The listener must be
 * set, and onCheckHasSurveyNum must have loaded the preferences, before any cancel, send or
 * confirm button is pressed.
 */
package com.fenretec.common.ar.app.face;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SatisfactionHandler implements View.OnClickListener {
    /**
     * Key prefix; the full key appends mArVersion and holds the number of the last survey answered
     * for that version.
     */
    private static final String SURVEY_NUM = "AR_SURVEY_NUM_";
    private static final String SURVEY_SHARED = "AR_SURVEY_SHARED";
    /**
     * Key prefix plus mArVersion; holds the day string from getToday on which the survey was last
     * declined.
     */
    private static final String IS_TODAY_ASK = "AR_IS_TODAY_ASK_";
    /**
     * Default returned for absent keys, so IsExist treats a missing entry as not set.
     */
    private static final String FALSE_FLAG = "false";
    /**
     * Assigned only in onCheckHasSurveyNum; every method that writes through it relies on that
     * call having run first.
     */
    private SharedPreferences mSurveySharedPreferences;

    /**
     * Weak so the handler does not keep the context alive; the constructor and setArVersion
     * dereference it without a null check, so the context must still be live when they run.
     */
    public WeakReference<Context> mContext;

    public Space mTitleToStar;
    public Space mTitleToContent;
    public Space mContentToButton;
    public TextView mTitle;
    public View mStarLayout;
    public Space mContentSpace;
    public View mView;

    public View mCancleBtn;
    public View mSendOpinionBtn;

    public RadioGroup mContentRadioGroup;

    public View mNextDoitBtn;
    public View mConfirmBtn;

    public TextView mContentTextView;

    /**
     * The five tappable star images in order; setViewId appends to both lists, so they must be
     * cleared before it is called again.
     */
    public ArrayList<View> mStarView;
    /**
     * Filled-star overlays in the same order; the overlay at index i is shown when the rating
     * exceeds i.
     */
    public ArrayList<View> mActiveStarView;

    /**
     * Current rating: 0 means none chosen, 1 to 5 are set by onClick.
     */
    public int mSelectStar = 0;
    /**
     * Index 0 to 3 of the checked reason radio button, used to pick the entry of mSurveyQuestions
     * that is reported.
     */
    public int mSelectQuestion = 0;
    public boolean mHasSurvey = false;
    /**
     * Tracks the last setVisible request so onRefreshOrientation can restore the panel after the
     * layout is rebuilt.
     */
    public boolean mIsShowingSurvey = false;

    public ArrayList<CallGetSurveyQuestions.SurveyQuestion> mSurveyQuestions;
    public String mThanksMessage = "";
    public String mQuestionMessage = "";

    public String mSurveyNum = "";
    /**
     * Empty until setArVersion runs, afterwards either "20" or "ETC"; it suffixes both preference
     * keys.
     */
    public String mArVersion = "";

    public SatisfactionHandlerListener mListener;


    /**
     * Loads both title strings, binds the views and lays out the no-star state; the root view's
     * own visibility is not changed here.
     */
    public SatisfactionHandler(Context context, View view) {
        mContext = new WeakReference<>(context);
        mStarView = new ArrayList<>();
        mActiveStarView= new ArrayList<>();
        mThanksMessage = mContext.get().getString(R.string.arface_info_cs_title_thanks);
        mQuestionMessage = mContext.get().getString(R.string.arface_info_cs_title_question);
        setViewId(view);
        onRefreshViaSelectNum();
    }

    /**
     * True for any stored value other than the FALSE_FLAG default returned for missing keys.
     */
    public boolean IsExist(String valueOfSharedPreferences){
        return !FALSE_FLAG.equals(valueOfSharedPreferences);
    }

    public void addListener(SatisfactionHandlerListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the current local day as eight digits, year then month then day; onCancelSurvey
     * stores it and onCheckHasSurveyNum compares it by string equality, so a decline suppresses
     * the survey only for the rest of that calendar day.
     */
    public String getToday() {
        final Date date = Calendar.getInstance().getTime();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String formattedDate = simpleDateFormat.format(date);

        return formattedDate;

    }

    public boolean isVisible(){
        return mView != null && mView.getVisibility() == View.VISIBLE;
    }

    /**
     * Reached from the cancel and next buttons: records today as the decline day for this version,
     * hides the panel and notifies the listener.
     */
    public void onCancelSurvey() {
        SharedPreferences.Editor editor = mSurveySharedPreferences.edit();
        editor.putString(IS_TODAY_ASK+mArVersion, getToday());
        // commit writes synchronously, so the date is stored before the listener is called.
        editor.commit();

        setVisible(false);
        mListener.onCancelSurvey();
    }

    // Requests questions unless this survey was already answered or was declined today.
    public boolean onCheckHasSurveyNum() {
        // Trace: stored number "7" with mSurveyNum "7" hides the panel and returns false; stored
        // "7" with mSurveyNum "8" requests questions and returns true. Once any number is stored,
        // the decline date is never consulted. Without a stored number, a decline date equal to
        // today hides the panel, and any other date or none requests questions.
        boolean isLoaded = false;

        // The preferences handle is obtained here and reused by cancel, send and confirm.
        mSurveySharedPreferences = mContext.get().getSharedPreferences(SURVEY_SHARED, Context.MODE_PRIVATE);
        String valueOfSurveyNumSharedPreference = mSurveySharedPreferences.getString(SURVEY_NUM+mArVersion, FALSE_FLAG);
        if(IsExist(valueOfSurveyNumSharedPreference)) {
            if(mSurveyNum.equals(valueOfSurveyNumSharedPreference)) {
                setVisible(false);
            }else {
                requestQuestions();
                isLoaded = true;
            }
        }else {
            String valueOfIsTodayAskValue = mSurveySharedPreferences.getString(IS_TODAY_ASK+mArVersion, FALSE_FLAG);
            if(IsExist(valueOfIsTodayAskValue)) {
                if(valueOfIsTodayAskValue.equals(getToday())) {
                    setVisible(false);
                }else {
                    requestQuestions();
                    isLoaded = true;
                }
            }else {
                requestQuestions();
                isLoaded = true;
            }
        }
        // True means questions were requested and setQuestions is expected to follow; false means
        // the panel was hidden.
        return isLoaded;
    }

    /**
     * Maps each of the five star ids to a rating, updates the filled stars, then re-lays out the
     * panel for that rating; taps on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.arface_image_star_1) {
            mSelectStar = 1;
            onClickStar();
            onRefreshViaSelectNum();
        }else if(v.getId() == R.id.arface_image_star_2) {
            mSelectStar = 2;
            onClickStar();
            onRefreshViaSelectNum();
        }else if(v.getId() == R.id.arface_image_star_3) {
            mSelectStar = 3;
            onClickStar();
            onRefreshViaSelectNum();
        }else if(v.getId() == R.id.arface_image_star_4) {
            mSelectStar = 4;
            onClickStar();
            onRefreshViaSelectNum();
        }else if(v.getId() == R.id.arface_image_star_5) {
            mSelectStar = 5;
            onClickStar();
            onRefreshViaSelectNum();
        }
    }

    /**
     * Shows the first mSelectStar overlays and hides the rest; for 3 the overlays at indices 0, 1
     * and 2 become visible and 3 and 4 invisible, and 0 hides all five.
     */
    public void onClickStar() {
        if(mSelectStar == 0) {
            for(View view : mActiveStarView) {
                view.setVisibility(View.INVISIBLE);
            }
        }else {
            for(int i=0; i<mActiveStarView.size(); i++) {
                if(i < mSelectStar) {
                    mActiveStarView.get(i).setVisibility(View.VISIBLE);
                }else {
                    mActiveStarView.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Confirm path for a four or five star rating: marks the survey answered for this version,
     * reports it, then hides the panel.
     */
    public void onCompleteSurvey() {
        SharedPreferences.Editor editor = mSurveySharedPreferences.edit();
        editor.putString(SURVEY_NUM+mArVersion, mSurveyNum);
        editor.commit();
        onSendSurveyToServer();
        onFinishSurvey();
    }

    /**
     * Shown after a one to three star opinion is sent; the confirm button is rewired to only
     * close, so pressing it does not report the answer a second time.
     */
    public void onDisplayThankForOpinion() {
        onResetUI();
        mTitle.setText(mThanksMessage);
        mTitle.setTypeface(null, Typeface.BOLD);

        mTitleToContent.setVisibility(View.VISIBLE);
        mContentTextView.setVisibility(View.VISIBLE);

        mConfirmBtn.setVisibility(View.VISIBLE);
        mContentSpace.setVisibility(View.VISIBLE);

        mConfirmBtn.setOnClickListener(v -> {
            onFinishSurvey();
        });
    }
    /**
     * Hides the panel and reuses the listener's onCancelSurvey callback as the close notification.
     */
    public void onFinishSurvey() {
        setVisible(false);
        mListener.onCancelSurvey();
    }

    /**
     * Rebinds to the layout inflated for the new orientation. The star lists are cleared first
     * because setViewId appends, and leftover entries would point at the old views. If the panel
     * was showing, question texts, filled stars and layout are restored from the kept mSelectStar
     * and mSurveyQuestions.
     */
    public void onRefreshOrientation(View view) {

        mStarView.clear();
        mActiveStarView.clear();
        setViewId(view);

        if(mIsShowingSurvey) {
            mView.setVisibility(View.VISIBLE);
            resetQuestions();
            onClickStar();
            onRefreshViaSelectNum();
        }else {
            setVisible(false);
        }
    }

    /**
     * Clears the rating and hides all filled stars.
     */
    public void onRefreshStar() {
        mSelectStar = 0;
        onClickStar();
    }

    /**
     * Hides everything through onResetUI, then shows only the parts for the current rating: 0
     * shows the question title and the next button, 1 to 3 show the reason radio group with cancel
     * and send, and 4 or 5 show the bold thanks title with the confirm button.
     */
    public void onRefreshViaSelectNum() {
        onResetUI();

        mStarLayout.setVisibility(View.VISIBLE);

        if(mSelectStar == 0) {
            mTitle.setText(mQuestionMessage);

            mTitleToStar.setVisibility(View.VISIBLE);
            mContentSpace.setVisibility(View.VISIBLE);
            mNextDoitBtn.setVisibility(View.VISIBLE);

        }else if(mSelectStar < 4) {
            mTitle.setText(mQuestionMessage);

            mTitleToStar.setVisibility(View.VISIBLE);
            mTitleToContent.setVisibility(View.VISIBLE);
            mContentToButton.setVisibility(View.VISIBLE);

            mContentRadioGroup.setVisibility(View.VISIBLE);

            mCancleBtn.setVisibility(View.VISIBLE);
            mSendOpinionBtn.setVisibility(View.VISIBLE);
        }else if(mSelectStar > 3) {

            mTitleToStar.setVisibility(View.VISIBLE);
            mContentSpace.setVisibility(View.VISIBLE);

            mConfirmBtn.setVisibility(View.VISIBLE);
            mTitle.setTypeface(null, Typeface.BOLD);
            mTitle.setText(mThanksMessage);
        }
    }

    /**
     * Buttons become INVISIBLE and keep their space, while spacers, the star row, the radio group
     * and the content text become GONE and collapse; the title returns to normal weight.
     */
    public void onResetUI() {

        mTitle.setTypeface(null, Typeface.NORMAL);

        mConfirmBtn.setVisibility(View.INVISIBLE);

        mCancleBtn.setVisibility(View.INVISIBLE);
        mSendOpinionBtn.setVisibility(View.INVISIBLE);

        mNextDoitBtn.setVisibility(View.INVISIBLE);
        mConfirmBtn.setVisibility(View.INVISIBLE);

        mStarLayout.setVisibility(View.GONE);
        mContentRadioGroup.setVisibility(View.GONE);
        mContentSpace.setVisibility(View.GONE);
        mContentTextView.setVisibility(View.GONE);

        mTitleToContent.setVisibility(View.GONE);
        mTitleToStar.setVisibility(View.GONE);
        mContentToButton.setVisibility(View.GONE);
    }

    /**
     * Send path for a one to three star rating: marks the survey answered, reports the chosen
     * reason and rating, then switches to the thank-you view.
     */
    public void onSendOpinion() {
        SharedPreferences.Editor editor = mSurveySharedPreferences.edit();
        editor.putString(SURVEY_NUM+mArVersion, mSurveyNum);
        editor.commit();

        onSendSurveyToServer();
        onDisplayThankForOpinion();
    }

    /**
     * Reports the survey number, the number and text of the question at mSelectQuestion, and the
     * rating, all as strings, for example score "2"; mSurveyQuestions must be set and hold an
     * entry at that index.
     */
    public void onSendSurveyToServer() {
        String question_desc = mSurveyQuestions.get(mSelectQuestion).mQuestionDescription;
        mListener.onFinishSurvey(mSurveyNum, String.valueOf(mSurveyQuestions.get(mSelectQuestion).mQuestionNum), question_desc, String.valueOf(mSelectStar));
    }

    /**
     * The listener is expected to fetch questions for mSurveyNum and pass them back through
     * setQuestions.
     */
    public void requestQuestions() {
        mListener.onRequestQuestion(mSurveyNum);
    }

    /**
     * Reapplies question texts to the radio buttons after a rebuild; the list must have at least
     * as many entries as the group has children.
     */
    public void resetQuestions() {
        if(mSurveyQuestions != null) {
            for(int i=0; i<mContentRadioGroup.getChildCount(); i++) {
                final RadioButton radioButton = (RadioButton) mContentRadioGroup.getChildAt(i);
                radioButton.setText(mSurveyQuestions.get(i).mQuestionDescription);
            }
        }
    }

    /**
     * Any value other than "20" is collapsed to "ETC", so for example "21" and "19" share the same
     * preference keys; "20" also gets its own question title.
     */
    public void setArVersion(String arVersion) {
        if(!arVersion.equals("20")) {
            mArVersion = "ETC";
            mQuestionMessage = mContext.get().getString(R.string.arface_info_cs_title_question);
        }else {
            mArVersion = arVersion;
            mQuestionMessage = mContext.get().getString(R.string.arface_info_cs_title_question_20);
        }
    }

    public void setHasSurvey(boolean isHas) {
        mHasSurvey = isHas;
    }

    /**
     * Fills each radio button with the question at the same index and then shows the panel, which
     * resets the rating to 0 and checks the first reason.
     */
    public void setQuestions(ArrayList<CallGetSurveyQuestions.SurveyQuestion> questions) {
        mSurveyQuestions = questions;
        for(int i=0; i<mContentRadioGroup.getChildCount(); i++) {
            final RadioButton radioButton = (RadioButton) mContentRadioGroup.getChildAt(i);
            radioButton.setText(mSurveyQuestions.get(i).mQuestionDescription);
        }
        setVisible(true);
    }

    public void setSurveyNum(String surveyNum) {
        mSurveyNum = surveyNum;
    }

    /**
     * Binds every child view from the given root and attaches all listeners; called from the
     * constructor and from onRefreshOrientation.
     */
    protected void setViewId(View view) {
        mView = view;
        mTitleToContent = view.findViewById(R.id.arface_space_title_to_text);

        mTitleToStar = view.findViewById(R.id.arface_space_cs_title_to_star);
        mContentToButton = view.findViewById(R.id.arface_space_cs_content_to_button);
        mTitle = view.findViewById(R.id.arface_text_cs_question);
        mStarLayout = view.findViewById(R.id.arface_layout_stars);
        mContentSpace = view.findViewById(R.id.arface_space_cs_content);

        mContentTextView = view.findViewById(R.id.arface_text_cs_content);
        mContentRadioGroup = (RadioGroup) view.findViewById(R.id.arface_radiogroup_cs_contens);

        mCancleBtn = view.findViewById(R.id.arface_btn_cs_cancle);
        mSendOpinionBtn = view.findViewById(R.id.arface_btn_cs_send_opinion);

        mNextDoitBtn = view.findViewById(R.id.arface_btn_cs_nextdoit);
        mConfirmBtn = view.findViewById(R.id.arface_btn_cs_confirm);

        mStarView.add(view.findViewById(R.id.arface_image_star_1));
        mStarView.add((view.findViewById(R.id.arface_image_star_2)));
        mStarView.add((view.findViewById(R.id.arface_image_star_3)));
        mStarView.add((view.findViewById(R.id.arface_image_star_4)));
        mStarView.add((view.findViewById(R.id.arface_image_star_5)));

        mActiveStarView.add(view.findViewById(R.id.arface_image_star_active_1));
        mActiveStarView.add(view.findViewById(R.id.arface_image_star_active_2));
        mActiveStarView.add(view.findViewById(R.id.arface_image_star_active_3));
        mActiveStarView.add(view.findViewById(R.id.arface_image_star_active_4));
        mActiveStarView.add(view.findViewById(R.id.arface_image_star_active_5));

        // Star taps go to this class's onClick, which maps the view id to a rating.
        for(View oneView : mStarView) {
            oneView.setOnClickListener(this);
        }

        mCancleBtn.setOnClickListener(v -> onCancelSurvey());
        mNextDoitBtn.setOnClickListener(v -> onCancelSurvey());
        mSendOpinionBtn.setOnClickListener(v -> onSendOpinion());

        // Confirm defaults to onCompleteSurvey; onDisplayThankForOpinion replaces it until
        // setViewId runs again.
        mConfirmBtn.setOnClickListener(v -> onCompleteSurvey());

        // Maps the four reason button ids to indices 0 to 3; any other checked id leaves
        // mSelectQuestion unchanged.
        mContentRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(R.id.arface_radiobtn_cs_1 == checkedId) {
                mSelectQuestion = 0;
            }else if(R.id.arface_radiobtn_cs_2 == checkedId) {
                mSelectQuestion = 1;
            }else if(R.id.arface_radiobtn_cs_3 == checkedId) {
                mSelectQuestion = 2;
            }else if(R.id.arface_radiobtn_cs_4 == checkedId) {
                mSelectQuestion = 3;
            }
        });
    }

    /**
     * Records the request even when no view is bound. Showing resets the rating, checks the first
     * reason button and lays out the no-star state; hiding uses GONE so the panel takes no space.
     */
    public void setVisible(boolean isVisible) {
        mIsShowingSurvey = isVisible;
        if(mView != null) {
            if(isVisible) {
                mView.setVisibility(View.VISIBLE);
                onRefreshStar();
                mContentRadioGroup.check(R.id.arface_radiobtn_cs_1);
                onRefreshViaSelectNum();
            }else {
                mView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the flow by asking the listener to check for a survey; nothing is shown here.
     */
    public void showSatisfaction() {
        mListener.onCheckSurvey();
    }


    /**
     * Callbacks the host implements: onCancelSurvey fires both on decline and on close after
     * finishing, and onFinishSurvey carries every answer field as a string.
     */
    public interface SatisfactionHandlerListener {
        void onCancelSurvey();
        void onRequestQuestion(String surveyNum);
        void onCheckSurvey();
        void onFinishSurvey(String surveyNum, String questionNum, String questionDesc, String score);
    }

}
