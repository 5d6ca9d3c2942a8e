/*
 * Card view for the lbook banner pager, built in two ways. The instance path inflates its own
 * layout, runs common_banner_view's init and binds through the parent with img_no_m. The static
 * init and onBind work on a free-standing ViewGroup: init inflates the layout with no parent, and
 * onBind fills its image, content description, title and text from a common_banner_bean.
 */
package com.fenretec.common.unit.view.bnr;

import resources.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class c_bnr_lbook_item extends common_banner_view {
    /**
     * Takes c_bnr_main's simple name, so this class's log lines carry that name.
     */
    public static String TAG = c_bnr_main.class.getSimpleName();

    public c_bnr_lbook_item(Context context) {
        super(context);
    }

    public c_bnr_lbook_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ViewGroup init(LayoutInflater inflater) {
        // Inflated with a null root, so the caller must attach it, and the root's layout params
        // from the XML are not applied.
        ViewGroup contentView  =  (ViewGroup)inflater.inflate(R.layout.c_bnr_lbook_item, null);
        return contentView;
    }

    public static void onBind(ViewGroup contentView, Object obj) {
        // A null obj leaves the view untouched. A bean of another type throws inside the try and
        // is silently ignored.
        if (obj == null) return;

        try{
            common_banner_bean mBean = (common_banner_bean)obj;

            ImageView imgFg = contentView.findViewById(R.id.bannerImgUrl);
            TextView  txtTit = (MyTextView) contentView.findViewById(R.id.bannerTit);
            TextView  txtTxt = (MyTextView) contentView.findViewById(R.id.bannerTxt);

            // Each child view is optional, and missing IDs are skipped. The image falls back to
            // img_no_sq_l in ImageLoader2.Load, and the title doubles as its content description,
            // empty when absent.
            if(imgFg != null) {
                ImageLoader2.Load(contentView.getContext(), mBean.bannerImgUrl, imgFg, R.drawable.img_no_sq_l);

                String contentDescription = !TextUtils.isEmpty(mBean.bannerTit) ? mBean.bannerTit:"";
                imgFg.setContentDescription(contentDescription);
            }

            if(txtTit != null) {
                // Empty strings replace null ones so a reused card never keeps an earlier card's
                // title or text.
                String bannerTit = !TextUtils.isEmpty(mBean.bannerTit) ? mBean.bannerTit:"";
                txtTit.setText(bannerTit);
            }

            if(txtTxt != null) {
                String bannerTxt = !TextUtils.isEmpty(mBean.bannerTxt) ? mBean.bannerTxt:"";
                txtTxt.setText(bannerTxt);
            }

        } catch (Exception e){
        }
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.c_bnr_lbook_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        // The instance path passes img_no_m to the parent, unlike the static path's img_no_sq_l.
        super.onBind(obj, R.drawable.img_no_m);
    }
}
