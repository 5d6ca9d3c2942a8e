/*
 * Shows one heading line made of the member name followed by the title, both taken from the bound
 * bean. When that name does not agree with the app's login state, it asks the fragment listener to
 * reload this unit from the bean's API URL. init inflates the layout and finds the text view.
 * onBind casts the data, decides whether to reload, and then always sets the text from the bean it
 * was given.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import callback.TaskExecutor;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_cust_1_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

/***
 * 대상품익스플로러 -> 타이틀  제목 텍스트 영역
 *
 */
public class f_prd_cust_1 extends ItemBaseView implements TaskExecutor {
    MyTextView title;
    f_prd_cust_1_bean bean;

    /**
     * Set again on every bind from the login state and the member name, and cleared as soon as a
     * reload has been requested.
     */
    boolean isApiUrlCall = true;
    String mbrNmStr = "";
    String titleStr = "";

    public f_prd_cust_1(Context context){ super(context);}
    public f_prd_cust_1(Context context, AttributeSet attrs){ super(context, attrs);}

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_cust_1, this);
        title = findViewById(AppResources.ViewIds.title);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try {
            bean = (f_prd_cust_1_bean) data;
            // && binds tighter than ||, so a reload is wanted when the user is logged in but no
            // name came back, or logged out but a name is present; e.g. gLogin true with mbrNm ""
            // gives true, and gLogin false with mbrNm "" gives false.
            if( CommonApplication.getGlobalApplicationContext().gLogin && TextUtils.isEmpty(bean.mbrNm)
                    || (!CommonApplication.getGlobalApplicationContext().gLogin && !TextUtils.isEmpty(bean.mbrNm))) {
                isApiUrlCall = true;
            } else {
                isApiUrlCall = false;
            }
            if(isApiUrlCall && !TextUtils.isEmpty(bean.apiUrl)){ // 로그인 상태와 회원명이 맞지 않으면 apiURL 재호출
                isApiUrlCall = false;
                // The reload targets this unit's own section and item with its current meta; the
                // text below is still set from the bean just bound.
                mFragmentListener.reloadUnit(new IndexPath(mIndexPath.section, mIndexPath.item) , getMeta(),bean.apiUrl, null , null , false , 2 , false);
            }
            mbrNmStr = !TextUtils.isEmpty(bean.mbrNm) ? bean.mbrNm : "";
            titleStr = !TextUtils.isEmpty(bean.title) ? bean.title : "";
            // A null or empty part becomes "", so mbrNm null with title "Best" shows just "Best".
            title.setText(mbrNmStr + titleStr);

        } catch (Exception e) {
        }
    }
}
