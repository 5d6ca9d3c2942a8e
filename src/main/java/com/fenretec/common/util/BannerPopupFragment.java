/*
 * Shows a banner popup with four image slots over a dimmed background and turns taps into close or
 * open-link actions. The caller passes the context, banner list and bridge through setData before
 * the view is built, because onCreateView fills the images from that list right away. A tap on the
 * dim layer or the close button only asks the bridge to close the popup. A tap on an image looks
 * up the link of the entry at the same index, opens it through EventUtil and then closes the
 * popup.
 */
package com.fenretec.common.util;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.main.bean.today.today_banner_with_popup_response_bean;

import java.util.ArrayList;

import res.AppResources;

public class BannerPopupFragment extends Fragment implements View.OnClickListener
{
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private View dimView;
    private ImageView closeButton;
    /**
     * Slot i shows and links the banner entry at list index i, for i from 0 to 3.
     */
    private ImageView[] imageViews = new ImageView[4];

    private Context context;

    private ArrayList<today_banner_with_popup_response_bean.Data> bannerData = null;
    private MainActivityBridge popupListener = null;


    /**
     * Stores the values only; images are loaded later in onCreateView, so calling this after the
     * view exists does not refresh them.
     */
    public void setData(Context context, ArrayList<today_banner_with_popup_response_bean.Data> bannerData, MainActivityBridge listener)
    {
        this.context = context;
        this.bannerData = bannerData;
        this.popupListener = listener;
    }

    /**
     * Does nothing when no bridge was set, so the popup stays on screen.
     */
    private void closePopup()
    {
        if ( popupListener != null ) popupListener.closeBannerPopup();
    }

    /**
     * A null or empty list skips loading; a null entry leaves that slot's image unset while the
     * other slots still load.
     */
    private void loadImages()
    {
        if ( bannerData != null && bannerData.size() > 0 )
        {
            for (int i = 0; i < imageViews.length; i++)
            {
                if ( bannerData.get(i) != null ) ImageLoader2.Load(context, bannerData.get(i).imgUrl, imageViews[i], 0);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the layout params on the XML root are not resolved against
        // the container.
        View v = inflater.inflate(AppResources.LayoutIds.layout_banner_popup, null);

        imageViews[0] = v.findViewById(AppResources.ViewIds.iv_image1);
        imageViews[1] = v.findViewById(AppResources.ViewIds.iv_image2);
        imageViews[2] = v.findViewById(AppResources.ViewIds.iv_image3);
        imageViews[3] = v.findViewById(AppResources.ViewIds.iv_image4);

        imageViews[0].setOnClickListener(this);
        imageViews[1].setOnClickListener(this);
        imageViews[2].setOnClickListener(this);
        imageViews[3].setOnClickListener(this);

        dimView = v.findViewById(AppResources.ViewIds.dim);
        closeButton = v.findViewById(AppResources.ViewIds.banner_popup_close);

        dimView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        loadImages();

        return v;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == AppResources.ViewIds.banner_popup_close || view.getId() == AppResources.ViewIds.dim)
        {
            closePopup();
        }
        else if (bannerData != null)
        {
            // Stays empty for any other view id or a null entry, and the empty check below then
            // skips both opening and closing.
            String openUrl = "";

            if ( view.getId() == AppResources.ViewIds.iv_image1)
            {
                openUrl = ( bannerData.get(0) != null ) ? bannerData.get(0).linkUrl : "";
            }
            else if ( view.getId() == AppResources.ViewIds.iv_image2 )
            {
                openUrl = ( bannerData.get(1) != null ) ? bannerData.get(1).linkUrl : "";
            }
            else if ( view.getId() == AppResources.ViewIds.iv_image3 )
            {
                openUrl = ( bannerData.get(2) != null ) ? bannerData.get(2).linkUrl : "";
            }
            else if ( view.getId() == AppResources.ViewIds.iv_image4 )
            {
                openUrl = ( bannerData.get(3) != null ) ? bannerData.get(3).linkUrl : "";
            }

            Logger.d(TAG, "openUrl > " +openUrl);

            if ( !TextUtils.isEmpty(openUrl))
            {
                EventUtil.openUrl(context, openUrl);
                closePopup();
            }

        }
    }
}
