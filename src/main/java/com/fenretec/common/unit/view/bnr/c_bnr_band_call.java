/*
 * Band banner that dials a phone number on tap. onBind keeps the c_bnr_band_call_bean for the
 * click handler and passes it to the inherited binding. onClick acts only on the item container:
 * it tracks gaStr, then opens the dialer with telNo when a number is set, and otherwise hands the
 * click to the inherited handler.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_call_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

public class c_bnr_band_call extends common_banner_view {

    /**
     * Set by onBind; the click handler reads telNo and gaStr from it.
     */
    private c_bnr_band_call_bean bean;

    public c_bnr_band_call(Context context) {
        super(context);
    }

    public c_bnr_band_call(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnr_band_call, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        // Null data returns before the bean is replaced, so a later click still uses the
        // previously bound bean.
        if(data == null) return;
        this.bean = (c_bnr_band_call_bean) data;
        super.onBind(bean, AppResources.DrawableIds.img_no_sq_banner);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() != AppResources.ViewIds.itemContainer) return;

        if(bean != null && !TextUtils.isEmpty(bean.gaStr)) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        }

        if(!TextUtils.isEmpty(bean.telNo)) {
            String data = "tel:" + bean.telNo; //ex)tel:111-222-333

            // Below API 23 the URI goes to EventUtil.sendTel. From API 23 on, an ACTION_DIAL
            // intent opens the dialer with the number filled in, which needs no call permission,
            // and a failure to start it is logged.
            if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
                EventUtil.sendTel(getContext(), data);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(data));
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
        } else {
            // Without a number, the tap is handled as an ordinary banner click by the inherited
            // onClick, after the tracking above.
            super.onClick(v);
        }
    }
}
