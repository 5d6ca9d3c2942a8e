package com.fenretec.common.unit.view.txt;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.txt.p_c_txt_hashtag_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class p_c_txt_hashtag extends ItemBaseView implements View.OnClickListener{

    private FlexboxLayout flexBoxLayout;
    private p_c_txt_hashtag_bean bean;

    public p_c_txt_hashtag(Context context) {
        super(context);
    }

    public p_c_txt_hashtag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.p_c_txt_hashtag,this);
        flexBoxLayout = findViewById(AppResources.ViewIds.flexBoxLayout);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try{
            bean = (p_c_txt_hashtag_bean)data;
            flexBoxLayout.removeAllViews();

            for(int i=0; i<bean.list.size(); i++){
                String txt = bean.list.get(i).txt;
                MyTextView hashTag = new MyTextView(getContext());

                // Chips are built with FlexboxLayout.LayoutParams at a fixed height of 30, with a
                // right margin of 5 and a bottom margin of 8.
                ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
                lp.rightMargin = ScreenUtil.getDipToPixel(5);
                lp.bottomMargin = ScreenUtil.getDipToPixel(8);
                hashTag.setPadding(ScreenUtil.getDipToPixel(11),0,ScreenUtil.getDipToPixel(11),0);
                hashTag.setGravity(Gravity.CENTER);
                hashTag.setLayoutParams(lp);
                hashTag.setTextColor(Color.parseColor("#111111"));
                hashTag.setBackgroundResource(AppResources.DrawableIds.c_txt_sns_border);

                // A "#" is added only when the text has none anywhere, e.g. "sale" shows as
                // "#sale" while "a#b" stays as it is; null or empty text leaves the chip blank.
                if(!TextUtils.isEmpty(txt)){
                    if(txt.contains("#")) hashTag.setText(txt);
                    else hashTag.setText("#"+txt);
                }

                hashTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
                // The list index stored as the tag is how onClick finds this chip's entry in
                // bean.list.
                hashTag.setTag(i);
                hashTag.setOnClickListener(this);
                flexBoxLayout.addView(hashTag);
            }
        }catch (Exception e){}
    }

    @Override
    public void onClick(View v) {

        try {

            // A missing tag, or an index no longer in the list, throws here and is logged instead
            // of opening anything.
            int tag = (int) v.getTag();

            WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(tag).gaStr);
            EventUtil.openUrl(getContext(), bean.list.get(tag).linkUrl);

        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
        }
    }
}
