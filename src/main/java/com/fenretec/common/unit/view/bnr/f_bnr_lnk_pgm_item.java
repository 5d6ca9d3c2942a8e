/*
 * Banner card that shows an image, a title and a note; a tap opens the bean's linkUrl, and an
 * alarm toggle appears when bdAlarmPopUrl is set. The alarm state is found by matching classNm
 * against the shared wish_list_bean from ViewObserverHub, and it is kept in alarmBean. Turning the
 * alarm on calls EventUtil.requestBdAlarm, whose result arrives as a DataEvent, so the view
 * subscribes to EventBus just before the request and unsubscribes on a success or close event.
 * Turning it off calls requestDeleteBdAlarm and edits the shared list in the callback.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources.Color2;
import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_lnk_pgm_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_bnr_lnk_pgm_item extends ItemBaseView implements View.OnClickListener {

    ViewGroup itemContainer;
    f_bnr_lnk_pgm_bean.lnk_pgm_bean bean;
    ImageView bannerImgUrl;
    MyTextView bannerTxt;
    MyTextView noteCont;
    ViewGroup alarmGroup;
    ImageView alarmImg;
    MyTextView alarmTxt;
    /**
     * A non-null value means this card's alarm counts as set. It decides whether an alarm tap
     * registers or deletes, and its bdctNtcSgtSeq is the key sent for deletion.
     */
    private BdAlarmBean alarmBean;


    public f_bnr_lnk_pgm_item(Context context) {
        super(context);
    }

    public f_bnr_lnk_pgm_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.f_bnr_lnk_pgm_item, this);
        itemContainer = findViewById(ViewIds.itemContainer);
        itemContainer.setOnClickListener(this);

        alarmGroup = findViewById(ViewIds.alarmGroup);
        bannerImgUrl = findViewById(ViewIds.bannerImgUrl);
        alarmImg = findViewById(ViewIds.alarmImg);
        bannerTxt = findViewById(ViewIds.bannerTxt);
        noteCont = findViewById(ViewIds.noteCont);
        alarmTxt = findViewById(ViewIds.alarmTxt);
        alarmGroup.setOnClickListener(this);
    }


    @Override
    protected void onBind(Object data) {
        // Null data leaves the previous content in place. Any exception while binding, including a
        // failed cast, is swallowed.
        if (null == data) return;
        try {
            bean = (f_bnr_lnk_pgm_bean.lnk_pgm_bean) data;

            // With an empty URL no load starts, so the image and its content description keep
            // whatever an earlier bind set.
            if (!TextUtils.isEmpty(bean.bannerImgUrl)) {
                Load(getContext(), bean.bannerImgUrl, bannerImgUrl, DrawableIds.img_no_m);
                bannerImgUrl.setContentDescription(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);
            }
            bannerTxt.setText(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);
            noteCont.setText(TextUtils.isEmpty(bean.noteCont) ? "" : bean.noteCont);

            if (!TextUtils.isEmpty(bean.bdAlarmPopUrl)) {
                alarmGroup.setVisibility(View.VISIBLE);

                setAlarm();
            } else {
                // INVISIBLE, unlike GONE, keeps the toggle's space in the layout.
                alarmGroup.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {}
    }

    private void setAlarm() {
        Logger.d(TAG, "setAlarm");
        // The shared list is read on every bind. If getData returns null, the toString call
        // throws, and onBind's catch ends the bind with the alarm look unchanged.
        wish_list_bean wishBean = ViewObserverHub.getInstance().getData();
        Logger.d(TAG, wishBean.toString());

        if (null != wishBean.body && null != wishBean.body.searchBdAlarmList) {
            Logger.d(TAG, wishBean.body.searchBdAlarmList.toString());
            for (BdAlarmBean item : wishBean.body.searchBdAlarmList) {
                Logger.d(TAG, item.classNm + " , " + bean.classNm);
                // The first entry whose classNm equals this card's classNm wins. For example, with
                // entries "A" and "B" and bean.classNm "B", the second entry is stored and the on
                // state is drawn. A list entry with a null classNm throws here.
                if (item.classNm.equals(bean.classNm)) {
                    Logger.d(TAG, item.classNm + " , " + bean.classNm + ", true");
                    alarmBean = item;
                    setAlarm(true);
                    return;
                }
            }
        }
        // Reached when the body or the list is missing, or when no entry matches.
        setAlarm(false);
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.itemContainer) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            // Without a fragment listener, the same move is posted as a TYPE_MOVE_TAB DataEvent.
            // It carries an empty menu id, the linkUrl and false for home, the same values as the
            // listener call.
            if (mFragmentListener != null) {
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, false);
            } else {
                DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                dataEvent.moveTabMenuId = "";
                dataEvent.moveTabLinkUrl = bean.linkUrl;
                dataEvent.moveTabIsHome = false;
                EventBus.getDefault().post(dataEvent);
            }
        } else if (v.getId() == ViewIds.alarmGroup) {
            // The alarm tap is logged with gaStr1, which is separate from the card tap's gaStr.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
            if (!TextUtils.isEmpty(bean.bdAlarmPopUrl)) {
                // With no alarmBean the tap registers an alarm; otherwise it deletes the one found
                // by setAlarm() or set by onEvent.
                if (null == alarmBean) {
                    // 알람 등록 결과는 onEvent로 전달된다
                    if (!EventBus.getDefault().isRegistered(this)) {
                        // The guard stops repeated taps from registering this view again while a
                        // request is still waiting.
                        EventBus.getDefault().register(this);
                    }
                    EventUtil.requestBdAlarm(getContext(), bean.bdAlarmPopUrl, null);
                } else {
                    // Only onResponse changes state. onFailure is empty, so a failed call leaves
                    // the on look and alarmBean in place.
                    EventUtil.requestDeleteBdAlarm(getContext(), alarmBean.bdctNtcSgtSeq, new Callback<BdAlarmBean>() {

                        @Override
                        public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                            BdAlarmBean newBean = response.body();
                            Logger.d(TAG, newBean.toString());

                            mFragmentListener.response(newBean);
                            // Removing the entry from the shared list means the next setAlarm()
                            // lookup by classNm no longer finds it.
                            ViewObserverHub.getInstance().getData().body.searchBdAlarmList.remove(alarmBean);
                            alarmBean = null;
                            setAlarm(false);
                        }

                        @Override
                        public void onFailure(Call<BdAlarmBean> call, Throwable t) {

                        }
                    });
                }

            }
        }


    }

    /**
     * EventBus delivers posted DataEvent objects to this onEvent method while the view is
     * registered. Registration happens only in the alarm-tap path above.
     */
    public void onEvent(DataEvent dataEvent) {


        if (dataEvent.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
            if (null != dataEvent.bdAlarmBean) {
                try {
                    // Result codes "00" and "10" are the ones treated as set: the on look is drawn
                    // and bean.bdAlarmSetYn becomes "Y". Any other code leaves the look unchanged.
                    if ("00".equals(dataEvent.bdAlarmBean.resultCd) || "10".equals(dataEvent.bdAlarmBean.resultCd)) {
                        alarmBean = dataEvent.bdAlarmBean;
                        setAlarm(true);
                        bean.bdAlarmSetYn = "Y";
                    }

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                // Outside that check, the event's bean is still stored in alarmBean and passed to
                // the fragment listener, so the next alarm tap takes the delete path.
                alarmBean = dataEvent.bdAlarmBean;
                mFragmentListener.response(alarmBean);
            }
            // Unsubscribing after a success event means this card handles no further alarm events
            // until its next register call.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else if (dataEvent.type == DataEvent.Type.TYPE_ALARM_CLOSE) {
            // A close event only ends the wait; the alarm state is not changed.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    private void setAlarm(boolean isAlarm) {
        if (isAlarm) {
            // The on icon is a GIF loaded through Glide and cached on disk as the decoded
            // resource.
            Glide.with(getContext()).asGif()
                    .load(DrawableIds.alarm_icon_on)
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // 움짤이 READY가 되면 gif의 loop수를 1로 설정하고 종료한다.
                            resource.setLoopCount(1);
                            // Returning false from both callbacks lets Glide go on to put the
                            // result into alarmImg itself.
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(alarmImg);
            alarmTxt.setTextColor(ContextCompat.getColor(getContext(), Color2.common_txt_red));
        } else {
            alarmImg.setImageResource(DrawableIds.alarm_icon_off);
            alarmTxt.setTextColor(ContextCompat.getColor(getContext(), Color2.common_txt_black));
        }
    }


}
