/*
 * Renders one tab of the category strip. onBind shows an entry's image and display name and styles
 * the row from its isSelect flag. A tap logs the entry's gaStr through WebManager and passes this
 * row's position to mHorizontalListener.ctg.
 */
package com.fenretec.common.unit.view.rt;

import resources.AppResources;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rt.f_rt_best_1_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class f_rt_best_1_item extends ItemBaseView implements View.OnClickListener
{
    private f_rt_best_1_bean.categoryList bean;
    private ViewGroup parent;
    private MyTextView dispGrpNm;
    private ImageView ctgImgUrl;
    public f_rt_best_1_item(Context context)
    {
        super(context);
    }

    public f_rt_best_1_item(Context context, AttributeSet  attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        inflate(getContext(), AppResources.LayoutIds.f_rt_best_1_item, this);

        this.parent = (ViewGroup)this.findViewById(AppResources.ViewIds.parent);
        this.dispGrpNm = (MyTextView)this.findViewById(AppResources.ViewIds.disGrpNm);
        this.ctgImgUrl = (ImageView)this.findViewById(AppResources.ViewIds.ctgImgUrl);

        // The click listener sits on the whole row container, so a tap on the image, the text or
        // the space around them all count.
        this.parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data)
    {
        if(data == null) return;
        try {
            bean = (f_rt_best_1_bean.categoryList)data;
            // ctgImgUrlOff is loaded in both states; only the background and typeface show whether
            // the tab is selected.
            ImageLoader2.Load(this.getContext(), bean.ctgImgUrlOff, this.ctgImgUrl, 0);
            this.dispGrpNm.setText(TextUtils.isEmpty(bean.dispGrpNm) ? "" : bean.dispGrpNm);
            // Both branches set the background and the typeface, because a recycled row may still
            // carry the styling of the other state.
            if(bean.isSelect){
                parent.setBackgroundResource(AppResources.DrawableIds.f_rt_best_1_select);
                dispGrpNm.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else{
                parent.setBackgroundResource(AppResources.DrawableIds.f_rt_best_1_unselect);
                dispGrpNm.setTypeface(null, Typeface.NORMAL);
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onClick(View v)
    {
        // A tap before the first bind throws on bean.gaStr, and the catch ignores it, so ctg is
        // not called.
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (mHorizontalListener != null) {
                // mIndexPath.item is this row's position, which ctg uses directly as an index into
                // the bean's list.
                mHorizontalListener.ctg(mIndexPath.item);
            }
        }
        catch (Exception e)
        {

        }
    }
}
