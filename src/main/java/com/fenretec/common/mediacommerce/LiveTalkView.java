/*
 * Chat ticker that polls a server and keeps up to three recent messages in view, sliding new ones
 * up from below. requestLiveTalk builds the URL from a base plus the last talkRequestParam, and
 * the Retrofit callback hands the messages to setLiveTalk. setLiveTalk drops expired messages,
 * writes new ones into staging rows starting at child 3, and slides every child up by 32dp per new
 * message. Its finally block posts liveTalkRunnable 5 seconds later, and that runnable calls
 * requestLiveTalk again in append mode. When the slide ends, children snap back and rows 2, 1, 0
 * are redrawn from mData. cancel breaks the loop.
 */
package com.fenretec.common.mediacommerce;

import resources.AppResources;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataManager;
import android.animation.AnimatorListenerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTalkView extends LinearLayout {
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Delay in milliseconds between handling one response and sending the next poll.
     */
    private final int REQUEST_TIME = 5000;
    private ObjectAnimator transAnimator;
    /**
     * Children 0..2 are the visible rows and also the cap on mData. Children from index 3 up are
     * staging rows that receive incoming messages before the slide.
     */
    private final int MAX_TALK_CNT = 3;
    private int talkCnt = 0;
    private Handler handler;
    private LinearLayout parent;
    /**
     * Read once after inflation, and used as the bound for every reset and animation loop over the
     * children.
     */
    private int childViewCnt;
    /**
     * Messages currently shown, at most MAX_TALK_CNT. Index 0 is drawn in child 2, the bottom
     * visible row, and the last entry of each batch ends up at index 0.
     */
    private List<LiveTalkBean.DataBean> mData;
    private String mUrl;
    /**
     * Set true when a request is sent and cleared by cancel. A response that arrives after cancel
     * is then ignored, so setLiveTalk never runs and no further poll gets posted.
     */
    private boolean isRequest;
    /**
     * talkRequestParam of the last entry of the latest batch, appended to mUrl on the next poll. A
     * fresh request resets it to "".
     */
    private String param;

    public LiveTalkView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LiveTalkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        inflate(getContext(), AppResources.layout.layout_livetalk, this);
        handler = new Handler();
        mData = new ArrayList<LiveTalkBean.DataBean>();
        parent = findViewById(AppResources.id.parent);
        childViewCnt = parent.getChildCount();

    }

    //동일 talkUniqueKey 이고 talkExpYn 이 N 인 데이터가 온다면 해당 채팅메세지는 삭제된다.
    private void setLiveTalk(List<LiveTalkBean.DataBean> data) {
        try {

            // Returning here still runs the finally block, so a null or empty batch schedules the
            // next poll.
            if(data == null || data.size() == 0) return;

            int size = data.size();
            Logger.d(TAG, "1. data size = "+ size);
            int removeCount = 0;
            // Walks backwards so that data.remove(i) shifts only entries that were already
            // visited.
            for (int i = size - 1; i >= 0 ; i--) {
                LiveTalkBean.DataBean dataBean = data.get(i);
                boolean isRemove = false;
                if(!TextUtils.isEmpty(dataBean.talkExpYn) && dataBean.talkExpYn.equalsIgnoreCase("N")){
                    isRemove = true;
                }

                // Read before any removal, so the next poll's parameter comes from the last entry
                // even when that entry is an expiry marker.
                if(i == size - 1){
                    param = dataBean.talkRequestParam;
                }
                Logger.d(TAG, "param = "+ param);

                for(int j = 0 ; j < mData.size(); j++){
                    if(mData.get(j).talkUniqueKey.equals(dataBean.talkUniqueKey) && isRemove){
                        removeCount++;
                        mData.remove(j);
                        break;
                    }
                }

                if(isRemove){
                    Logger.d(TAG, data.get(i).talkUserConts +  " 삭제!!!");
                    data.remove(i);
                }
            }
            Logger.d(TAG, "2. data size = "+ data.size());

            // When stored messages were dropped, all three visible rows are redrawn at once and
            // rows beyond mData's size are blanked. Example: mData [a,b,c] with b expired becomes
            // [a,c], so child 2 shows a, child 1 shows c, and child 0 is cleared.
            if(removeCount != 0) {
                //전부 업데이트
                for (int i = 0; i < MAX_TALK_CNT; i++) {
                    ViewGroup talk = (ViewGroup) parent.getChildAt(MAX_TALK_CNT - 1 - i);
                    if (i < mData.size()) {
                        talk.setVisibility(VISIBLE);
                        setTalkText(talk, mData.get(i));
                    } else {
                        setTalkText(talk, null);
                    }
                }
            }

            //api 데이터가 없다면 안해
            if (data.size() == 0) {
                Logger.d(TAG, "new Data size = " + data.size());
                return;
            }

            this.talkCnt = data.size();

            // Each new message goes to the front of mData and into staging row 3+i, then mData is
            // trimmed to three. Example: mData [a,b,c] with batch [d,e] becomes [d,a,b] and then
            // [e,d,a].
            for (int i = 0; i < talkCnt; i++) {
                mData.add(0, data.get(i));

                //채팅 추가된 란에 업데이트
                parent.getChildAt(3 + i).setVisibility(VISIBLE);
                setTalkText(((ViewGroup) parent.getChildAt(3 + i)), data.get(i));

                //3개 넘으면 쌓지 않는다.(리스트 시이즈는 3으로 만들기 위해)
                if (mData.size() > MAX_TALK_CNT) {
                    mData.remove(mData.size() - 1);
                }
            }

            // Slide distance is 32dp per new message, so two messages move every child up 64dp and
            // bring the staging rows into the visible area.
            int height = talkCnt * ScreenUtil.getDipToPixel(32.0F);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.addListener(animatorListener);
            // Each playTogether call adds one more animator with no ordering, so every child moves
            // at the same time, and the shared listener redraws the rows when the slide ends.
            for (int i = 0; i < childViewCnt; i++) {
                ObjectAnimator tranlate = ObjectAnimator.ofFloat(parent.getChildAt(i), "translationY", 0, -height);
                tranlate.setInterpolator(new DecelerateInterpolator());
                set.playTogether(tranlate);
            }
            set.start();
        }catch (Exception e){

        }finally {
            // Runs on every path: data, no data, or an exception swallowed above. This keeps
            // polling alive until cancel removes the posted runnable.
            handler.postDelayed(liveTalkRunnable, REQUEST_TIME);
        }
    }

    /**
     * 아이디, 채팅 데이터 적용
     * 일반 사용자 아이디가 다섯자리를 넘으면 ...으로 처리
     */
    private void setTalkText(ViewGroup view, LiveTalkBean.DataBean bean) {
        try {
            MyTextView talkUserId = view.findViewById(AppResources.id.talkUserId);
            MyTextView talkUserConts = view.findViewById(AppResources.id.talkUserConts);
            // A null bean or an expiry marker blanks both texts. The row's visibility, color and
            // typeface stay as they were.
            if (bean == null || !TextUtils.isEmpty(bean.talkExpYn) && bean.talkExpYn.equalsIgnoreCase("N")) {
                talkUserId.setText("");
                talkUserConts.setText("");
            } else {
                if (!TextUtils.isEmpty(bean.talkUserId)) {

                    if (!TextUtils.isEmpty(bean.talkColor)) {
                        // Color.parseColor throws on an unparseable value. The outer catch
                        // swallows that, and the row keeps its previous texts.
                        talkUserId.setTextColor(Color.parseColor(bean.talkColor));
                    }
                    if (!TextUtils.isEmpty(bean.talkUserCd)) {
                        // Code "1" gets normal weight and an ID cut to five characters plus "...",
                        // while other codes get bold. The cut is written back into the bean, which
                        // makes it stable on redraw. Example: "abcdefg" becomes "abcde...", and
                        // cutting again gives "abcde" + "..." once more.
                        if (bean.talkUserCd.equals("1")) {
                            talkUserId.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            if (bean.talkUserId.length() > 5) {
                                bean.talkUserId = bean.talkUserId.substring(0, 5) + "...";
                            }
                        } else {
                            talkUserId.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        }
                    }

                    talkUserId.setText(bean.talkUserId);
                } else {
                    talkUserId.setText("");
                }
                talkUserConts.setText(!TextUtils.isEmpty(bean.talkUserConts) ? bean.talkUserConts : "");

            }
        } catch (Exception e) {

        }
    }

    /**
     * After the slide, every child's translation is reset to 0, and rows 2, 1, 0 are filled from
     * mData indexes 0, 1, 2. This puts the newest message back at the bottom visible row without
     * the staging rows.
     */
    Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                ViewGroup talk;
                int dataSize = mData.size();
                for (int i = 0; i < childViewCnt; i++) {
                    parent.getChildAt(i).setTranslationY(0);
                    if (i < dataSize) {
                        // Keeps the target index within the visible rows 0..2 even when
                        // childViewCnt is larger.
                        if (2 - i > -1) {
                            talk = (ViewGroup) parent.getChildAt(2 - i);

                            talk.setVisibility(VISIBLE);
                            setTalkText(talk, mData.get(i));
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    };


    /**
     * Clearing isRequest makes an in-flight response be ignored. Removing callbacks drops a poll
     * that is already posted. Both are needed to stop the loop.
     */
    public void cancel() {
        isRequest = false;
        if (handler != null)
            handler.removeCallbacks(liveTalkRunnable);
    }

    /**
     * With isRequestAdd false this is a fresh start: state is cleared, every row is hidden, and
     * the base URL is rebuilt from progrmId, which gets a server host prefix unless it already
     * starts with "http". An empty progrmId keeps the previous mUrl. With true, the existing mUrl
     * and param are reused.
     */
    protected void requestLiveTalk(String progrmId, boolean isRequestAdd) {
        try{
            if (!isRequestAdd) {
                talkCnt = 0;
                param = "";
                for (int i = 0; i < childViewCnt; i++) {
                    parent.getChildAt(i).setVisibility(View.INVISIBLE);
                }
                mData.clear();
                if (!TextUtils.isEmpty(progrmId)) {
                    mUrl = McMediaUtil.appendServerURL(getContext(), progrmId);
                }
            }
            // Without a base URL nothing is sent and no poll is scheduled, so the loop never
            // starts.
            if (TextUtils.isEmpty(mUrl)) return;
            isRequest = true;
            StringBuilder builder = new StringBuilder();
            builder.append(mUrl);
            if(!TextUtils.isEmpty(param)){
                builder.append(param);
            }
            DataManager.sharedManager().requestLiveTalk(builder.toString(), new Callback<LiveTalkBean>() {

                @Override
                public void onResponse(Call<LiveTalkBean> call, Response<LiveTalkBean> response) {
                    Logger.d(TAG, "request LiveTalk onResponse");
                    if (isRequest) {
                        // An HTTP error, a missing body or a resultCode other than "0000" is
                        // handled like an empty batch, which still schedules the next poll.
                        if (response.isSuccessful() && response.body() != null && "0000".equals(response.body().header.resultCode)) {
                            setLiveTalk(response.body().body.get(0).data);
                        } else {
                            setLiveTalk(null);
                        }
                    }

                }

                @Override
                public void onFailure(Call<LiveTalkBean> call, Throwable t) {
                    Logger.e(TAG, "request LiveTalk fail " + t.getMessage());
                    // A network failure also reaches setLiveTalk(null) so that polling continues.
                    if (isRequest) {
                        setLiveTalk(null);
                    }
                }
            });
        } catch (Exception e){

        }
    }

    /**
     * Re-enters in append mode, keeping mUrl and the last param.
     */
    Runnable liveTalkRunnable = new Runnable() {

        @Override
        public void run() {
            requestLiveTalk("", true);
        }
    };
}
