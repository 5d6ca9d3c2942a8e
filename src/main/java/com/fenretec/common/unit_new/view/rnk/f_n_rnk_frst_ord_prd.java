/*
 * Shows a product section with a main title, an optional subtitle and a product list driven by a
 * UnitAdapter. The adapter is built once with a copy of the unit meta and is refreshed with the
 * bean's dataList on later binds. After the section fields are set, the parent product view binds
 * the same object with a small placeholder drawable.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_frst_ord_prd_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.StringUtils;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_n_rnk_frst_ord_prd extends common_new_prd_view {
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private GPNLinearRecyclerView productList;
    private UnitAdapter adapter;
    private f_n_rnk_frst_ord_prd_bean prdBean;
    private ArrayList items;

    public f_n_rnk_frst_ord_prd(Context context) {
        super(context);
    }

    public f_n_rnk_frst_ord_prd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.f_n_rnk_frst_ord_prd, this);
        // The layout is inflated before super.init so the parent's setup can find its views in it.
        super.init();
        mainTitleText = findViewById(R.id.mainTitleText);
        subTitleText = findViewById(R.id.subTitleText);
        productList = findViewById(R.id.productList);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            prdBean = (f_n_rnk_frst_ord_prd_bean) obj;
            // The main title goes through convertNewLineLabel with true and the subtitle with
            // false. The subtitle view is hidden when its converted text is empty.
            mainTitleText.setText(StringUtils.convertNewLineLabel(prdBean.titleMap.mainTitleText, true));

            String subTitle = StringUtils.convertNewLineLabel(prdBean.titleMap.subTitleText, false);
            subTitleText.setText(subTitle);
            setViewVisibility(subTitleText, TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);

            items = prdBean.dataList;
            // The adapter is created only on the first bind; after that only its data list is
            // replaced.
            if (adapter == null) {
                MetaBean mMetaBean = MetaBean.copy(getMeta());
                mMetaBean.sid    = getSid() + "_item";
                adapter = new UnitAdapter(mMetaBean, mIndexPath, items, mFragmentListener, null);
                productList.setAdapter(adapter);
            } else {
                adapter.setData(items);
            }
            productList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {}
        // This call sits outside the try, so it runs even when the section binding above throws.
        super.onBind(obj, R.drawable.img_no_sq_xs);
    }
}
