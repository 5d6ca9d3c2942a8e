/*
 * Turns a broadcast carrying six program and goods extras into a TYPE_MOBILE_TV_POPUP DataEvent
 * holding those values as JSON, and posts it on the default EventBus. It acts only while the
 * fragment given through the two-argument constructor exists and is not paused.
 */
package com.fenretec.common.mediacommerce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LiveToastAlarmReceiver extends BroadcastReceiver {

    /**
     * Static, so the fragment and context stored by the two-argument constructor also apply to any
     * instance made with the no-argument one, until another instance overwrites them.
     */
    private static McMainFragment mFragment;
    private static Context mContext;

    public LiveToastAlarmReceiver(Context context, McMainFragment fragment) {
        LiveToastAlarmReceiver.mContext = context;
        LiveToastAlarmReceiver.mFragment = fragment;
    }

    public LiveToastAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts that arrive while the fragment is paused, or before any fragment was stored,
        // are dropped.
        if(mFragment != null && !mFragment.getIsOnPause()){
            if (mContext == null) return;

            String mtv_prgm_id = intent.getStringExtra("mtv_prgm_id");
            String mtv_prgm_nm = intent.getStringExtra("mtv_prgm_nm");
            String mtv_link_url = intent.getStringExtra("mtv_link_url");
            String mtv_end_dt = intent.getStringExtra("mtv_end_dt");
            String mtv_goods_img_url = intent.getStringExtra("mtv_goods_img_url");
            String mtv_goods_title = intent.getStringExtra("mtv_goods_title");


            DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOBILE_TV_POPUP);
            JSONObject object = new JSONObject();
            // A missing extra reads as null, and org.json's put with a null value removes the
            // mapping, so that key is absent from the event.
            try {
                object.put("mtv_prgm_id", mtv_prgm_id);
                object.put("mtv_prgm_nm", mtv_prgm_nm);
                object.put("mtv_link_url", mtv_link_url);
                object.put("mtv_goods_title", mtv_goods_title);
                object.put("mtv_end_dt", mtv_end_dt);
                object.put("mtv_goods_img_url", mtv_goods_img_url);

            } catch (Exception e) {
                Logger.i(getClass().getCanonicalName(),e.toString());
            }

            // Posted even if a put threw, carrying whatever keys were added before the failure.
            event.setJSONObject(object);
            EventBus.getDefault().post(event);
        }
    }
}
