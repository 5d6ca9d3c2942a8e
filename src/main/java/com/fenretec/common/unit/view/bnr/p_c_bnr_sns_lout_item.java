/*
 * Static helpers inflate and fill one banner page: its image, its content description, and a play
 * button shown only when the item's player info has a play URL. init stores the listener in a
 * static field shared by every page, so the last caller of init gets vodStart from all buttons.
 * onBind writes each item into the static bean. The click handler captures the local playInfo and
 * gaStr, so each button still starts its own page's video after later binds.
 */
package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.callback.VodPlaybackListener;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_sns_lout_bean;
import com.fenretec.common.util.ImageLoader2;

import res.R;

public class p_c_bnr_sns_lout_item extends ItemBaseView {

    private static p_c_bnr_sns_lout_bean.list bean;
    private static VodPlaybackListener vodPlayListener;

    public p_c_bnr_sns_lout_item(Context context) {
        super(context);
    }

    public p_c_bnr_sns_lout_item(Context context, AttributeSet set) {
        super(context, set);
    }

    public static ViewGroup init(LayoutInflater inflater, VodPlaybackListener _vodPlayListener) {
        vodPlayListener = _vodPlayListener;
        return (ViewGroup) inflater.inflate(R.layout.p_c_bnr_sns_lout_item, null);
    }

    public static void onBind(ViewGroup convertView, Object data) {
        ImageView imageView = convertView.findViewById(R.id.bannerImgUrl);
        ImageView icon = convertView.findViewById(R.id.btnPlay);

        bean = (p_c_bnr_sns_lout_bean.list) data;

        if (imageView != null) {
            ImageLoader2.Load(convertView.getContext(), bean.bannerImgUrl, imageView, R.drawable.img_no_sq_m);
            imageView.setContentDescription(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);
        }
        VideoInfo playInfo = bean.playerInfo;
        String gaStr = bean.gaStr;
        String url = "";
        if (playInfo != null) {
            url = playInfo.playUrl;
        }

        // A missing player info leaves url empty, so the button is hidden.
        if (!TextUtils.isEmpty(url)) {
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }

        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the item's gaStr tracking first, then starts playback. Nothing happens
                // without a listener or player info.
                if (vodPlayListener != null && playInfo != null) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr);
                    vodPlayListener.vodStart(playInfo);
                }
            }
        });
    }


    @Override
    protected void init() {
        inflate(getContext(), R.layout.p_c_bnr_sns_lout_item, this);
    }

    @Override
    protected void onBind(Object data) {

    }
}
