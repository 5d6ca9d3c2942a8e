/*
 * Shows an error panel that displays either a "not found" block or a "network error" block,
 * depending on the current network state. It also hides the main-page button when the bound bean
 * marks the screen as the main page. Both buttons forward to the first of three listeners that is
 * set, and only that one is notified. The fields filled in init are used later by setBaroOrder and
 * setCheckState.
 */
package com.fenretec.common.main.view.common;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.main.bean.common.common_error_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;

public class common_error_tap extends ItemBaseView implements OnClickListener {

    /**
     * Kept as a field because setBaroOrder and setCheckState switch its visibility after init.
     */
    private TextView btnMain;
    private LinearLayout notFoundContainer, networkErrorContainer;
    
    public common_error_tap(Context context) {
        super(context);
    }

    public common_error_tap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        View.inflate(getContext(), LayoutIds.layout_error_tap, this);
        mRect.set(0, 0, 0, 0);
        mInterMargin = 0;

        // The retry button is only wired to the click listener here, so a local variable is
        // enough.
        TextView btnRetry      = (TextView)findViewById(ViewIds.btn_retry);
        btnMain                = (TextView)findViewById(ViewIds.btn_main_page);
        notFoundContainer      = (LinearLayout) findViewById(ViewIds.page_not_found_container);
        networkErrorContainer  = (LinearLayout) findViewById(ViewIds.page_network_error);

        btnRetry.setOnClickListener(this);
        btnMain.setOnClickListener(this);
    }

    /**
     * A non-null bean of another type throws inside the cast, which is logged, and errorBean stays
     * null. setCheckState still runs and, with null, shows the main-page button.
     */
    @Override
    public void onBind(Object bean) {
        common_error_bean errorBean = null;
        try {
            if(bean != null){
                errorBean = (common_error_bean)bean;
            }
        }catch(Exception e) {
            Logger.d(TAG, "onBind() " + e.getMessage());
        }
        setCheckState(errorBean);
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick() v = " + v);
        if(v.getId() == ViewIds.btn_retry) {
            if ( mFragmentListener != null ) {
                mFragmentListener.refresh();
            } else if ( mTvFScheduleFragmentListener != null ) {
                mTvFScheduleFragmentListener.refresh();
            } else if ( mBaroOrderListener != null ) {
                mBaroOrderListener.refresh();
            }
        }else if(v.getId() == ViewIds.btn_main_page){
            if ( mFragmentListener != null ) {
                mFragmentListener.moveTabPositionFrom(null, null, true);
            } else if ( mTvFScheduleFragmentListener != null ) {
                mTvFScheduleFragmentListener.moveTabPositionFrom(null, null, true);
            } else if ( mBaroOrderListener != null ) {
                // This listener's moveTabPositionFrom takes two arguments, so no third flag is
                // passed.
                mBaroOrderListener.moveTabPositionFrom(null, null);
            }
        }
    }

    // 바로주문용 method
    public void setBaroOrder() {
        // Forces the not-found block whatever the network state is. A later setCheckState call
        // would reselect the block and show the main button again.
        notFoundContainer.setVisibility(View.VISIBLE);
        networkErrorContainer.setVisibility(View.GONE);

        // 페이지 없음에서 메인으로 이동 버튼 노출 안함
        btnMain.setVisibility(View.GONE);
    }

    /**
     * If checkNetwork returns 1002, the network block is shown; any other value shows the
     * not-found block. For example, a bean with isMain true hides the main button, while a null
     * bean shows it.
     */
    public void setCheckState(common_error_bean bean){
        int flag = GPNetworkManager.sharedManager(getContext()).checkNetwork();
        // 1002: network unavailable
        if(flag == 1002){
            notFoundContainer.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.VISIBLE);
        } else{
            notFoundContainer.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
        }
        if(bean != null && bean.isMain){
            btnMain.setVisibility(View.GONE);
        } else{
            btnMain.setVisibility(View.VISIBLE);
        }
    }

}
