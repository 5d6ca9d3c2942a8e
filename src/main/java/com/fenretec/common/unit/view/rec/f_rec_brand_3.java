/*
 * Shows a brand's products in the fixed set of slots defined by the layout. init tags each child
 * slot of the parent with its index and makes this view the click listener for every slot. onBind
 * fills each slot from the product at the same index. A click reads the slot's tag back to find
 * the product, sends its analytics string and opens its goodsUrl.
 */
package com.fenretec.common.unit.view.rec;

import app.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_brand_3_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;

/*
• 브랜드 상품리스트를 제공
*/
public class f_rec_brand_3 extends ItemBaseView implements View.OnClickListener  {
    private f_rec_brand_3_bean bean; // 브랜드 상품리스트 데이터
    private ViewGroup parent; // 브랜드 상품리스트

    public f_rec_brand_3(Context context) {
        super(context);
    }

    public f_rec_brand_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 브랜드 상품리스트 데이터를 화면에 로드한다.
    private void setGoods(ViewGroup root, int position) {
        // Slots past the end of the product list are made INVISIBLE, not GONE, so the row keeps
        // its spacing. For example, with 4 slots and 3 products, slot 3 is blank but still takes
        // up room.
        if(position >= bean.productList.size())
           root.setVisibility(View.INVISIBLE);
        else{
            root.setVisibility(View.VISIBLE);
            ImageView image = root.findViewById(AppResources.ViewIds.goodsImgUrl);
            ImageLoader2.Load(getContext(),bean.productList.get(position).goodsImgUrl,image,AppResources.DrawableIds.img_no_sq_m);
        }
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_brand_3, this);
        // 브랜드 상품리스트
        parent = findViewById(AppResources.ViewIds.parent);

        // 브랜드 상품리스트에 tag number를 입력해준다.
        for (int i = 0; i < parent.getChildCount(); i++) {
            // The tag stores the slot index, and onClick casts it back to int to choose the
            // product.
            parent.getChildAt(i).setTag(i);
            parent.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }

        try {
            bean = (f_rec_brand_3_bean) obj;
            // 브랜드 상품리스트 데이터를 화면에 로드한다.
            for (int i = 0; i < parent.getChildCount(); i++) {
                setGoods((ViewGroup) parent.getChildAt(i), i);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // A click on a slot with no product does nothing, which matches the slots hidden in
        // setGoods.
        if (pos < bean.productList.size()) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.productList.get(pos).gaStr);
            EventUtil.openUrl(getContext(),bean.productList.get(pos).goodsUrl,bean.productList.get(pos));
        }
    }
}
