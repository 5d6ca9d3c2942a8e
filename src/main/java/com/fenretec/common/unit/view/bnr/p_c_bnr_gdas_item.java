/*
 * Binds one element of the list to an image, a text line and a user id. init looks up the three
 * views. onBind loads the image through ImageLoader2, uses the element's txt both as the image's
 * content description and as the visible text, and shows userId. Clicks are accepted but do
 * nothing.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_gdas_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class p_c_bnr_gdas_item extends ItemBaseView implements View.OnClickListener {

    /**
     * Logs from this item go under the same tag string as the horizontal list view.
     */
    private static final String TAG = "p_c_bnr_gdas";

    /**
     * Typed as the nested list element class, because each adapter row receives one element of
     * that list rather than the whole bean.
     */
    private p_c_bnr_gdas_bean.list bean;

    private MyTextView userId;
    private MyTextView txt;
    private ImageView imgUrl;

    public p_c_bnr_gdas_item(Context context) {
        super(context);
    }

    public p_c_bnr_gdas_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.p_c_bnr_gdas_item, this);

        this.imgUrl = (ImageView) this.findViewById(AppResources.id.imgUrl);
        this.userId = (MyTextView) this.findViewById(AppResources.id.userId);
        this.txt = (MyTextView) this.findViewById(AppResources.id.txt);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        try {
            bean = (p_c_bnr_gdas_bean.list) data;

            // Each view is null-checked, so a layout missing one of these ids only skips that
            // field.
            if (imgUrl != null) {
                Logger.d(TAG, "onBind " + mIndexPath.item + ", " + bean.imgUrl);
                // img_no_sq_m is passed along with the URL as the default drawable for the load.
                ImageLoader2.Load(getContext(),
                        bean.imgUrl, imgUrl, AppResources.drawable.img_no_sq_m);

                // A null or empty txt becomes "", so a recycled row is cleared rather than keeping
                // an earlier element's description.
                imgUrl.setContentDescription(!TextUtils.isEmpty(bean.txt) ? bean.txt : "");

            }
            if (txt != null) {
                txt.setText((!TextUtils.isEmpty(bean.txt) ? bean.txt : ""));
            }
            if (userId != null) {
                userId.setText((!TextUtils.isEmpty(bean.userId) ? bean.userId : ""));
            }

        } catch (Exception e) {
            // Any failure, such as a cast from a different data type, is logged and leaves the
            // remaining fields unbound.
            Logger.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
    }
}
