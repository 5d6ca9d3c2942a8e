package com.fenretec.common.unit.view.txt;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.txt.c_txt_sns_bean;
import com.fenretec.common.unit.bean.txt.common_txt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class c_txt_sns extends ItemBaseView {
    LinearLayout linearLayout;
    MyTextView txtBnrTit;
    c_txt_sns_bean bean;

    public c_txt_sns(Context context) {
        super(context);
    }

    public c_txt_sns(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_txt_sns,this);
        linearLayout = findViewById(AppResources.ViewIds.linearLayout);
    }

    @Override
    protected void onBind(Object o) {
        if(o == null) return;
        try{
            bean = (c_txt_sns_bean)o;
            linearLayout.removeAllViews();

            for(int i=0; i<bean.list.size(); i++){
                common_txt_bean item = bean.list.get(i);
                String txtBnrTit = item.txtBnrTit;
                String linkUrl = item.linkUrl;
                MyTextView txtBnrTtl =  new MyTextView(getContext());

                // Each chip wraps its width to its text but has a fixed height of 30 and a bottom
                // margin of 8, both passed through ScreenUtil.getDipToPixel.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
                lp.bottomMargin = ScreenUtil.getDipToPixel(8);
                txtBnrTtl.setTextColor(ContextCompat.getColor(getContext(), AppResources.Color2.common_txt_black));
                // Single-line mode plus END ellipsizing means a title too wide for the chip is cut
                // with an ellipsis rather than wrapping inside the fixed height.
                txtBnrTtl.setSingleLine(true);
                // The chip gets 10 of horizontal padding on each side and none vertically; the
                // CENTER gravity below centres the text within the fixed height.
                txtBnrTtl.setPadding(ScreenUtil.getDipToPixel(10), 0, ScreenUtil.getDipToPixel(10), 0);
                txtBnrTtl.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
                txtBnrTtl.setLayoutParams(lp);
                txtBnrTtl.setBackgroundResource(AppResources.DrawableIds.c_txt_sns_border);
                txtBnrTtl.setText(!TextUtils.isEmpty(txtBnrTit) ? txtBnrTit : "");
                txtBnrTtl.setEllipsize(TextUtils.TruncateAt.END);
                txtBnrTtl.setGravity(Gravity.CENTER);

                // Captures this iteration's item and link, so each chip logs and opens its own
                // entry.
                txtBnrTtl.setOnClickListener(v -> {
                    WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                    EventUtil.openUrl(getContext(), linkUrl);
                });

                linearLayout.addView(txtBnrTtl);
            }
        }catch (Exception e){}
    }
}
