/*
 * Renders a search box and a wrapping row of hashtag chips, and turns typed or tapped words into a
 * search page URL. init wires the editor, the search icon and focus handling once. onBind rebuilds
 * the chips from the bound bean, which also supplies the URL template. The keyboard Done key, the
 * icon tap and each chip tap all lead to openUrl, which reads bean.searchUrl, so before the first
 * bind the null bean throws and the error is only logged.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_srch_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.net.URLEncoder;

public class f_etc_srch extends ItemBaseView implements View.OnClickListener {



    EditText srchEdit;

    ImageView searchUrl;

    FlexboxLayout flexBoxLayout;


    f_etc_srch_bean bean;

    public f_etc_srch(Context context) {
        super(context);
    }

    public f_etc_srch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_etc_srch, this);

        srchEdit = findViewById(AppResources.ViewIds.srchEdit);
        searchUrl = findViewById(AppResources.ViewIds.searchUrl);
        flexBoxLayout = findViewById(AppResources.ViewIds.flexBoxLayout);

        searchUrl.setOnClickListener(this);
        // Both gaining and losing focus are forwarded so the host can show or hide the keyboard;
        // any exception in this listener is logged instead of propagating.
        srchEdit.setOnFocusChangeListener((view,b) -> {
            try {
                mFragmentListener.openKeyboard(b, true);
                if(b) {

                    // scroll this section to the top once the keyboard is shown
                    Handler handler = new Handler();
                    // The Handler is made on the calling thread's looper, and mRealCurrentPosition
                    // is read when the 200 ms delay ends, not when focus changed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFragmentListener.moveListSectionTo(mRealCurrentPosition, 0);
                        }
                    }, 200);

                }
            } catch (Exception e) {
                Logger.info(TAG, e.toString());
            }
        });

        srchEdit.setOnEditorActionListener((v, keyCode, event) -> {
            // Only the Done action is handled, and blank or whitespace-only input shows the search
            // input dialog instead of searching. Returning false leaves the event unconsumed, so
            // the editor's default handling still runs.
            if(keyCode == EditorInfo.IME_ACTION_DONE) {
                String txt = srchEdit.getText().toString().trim();
                if(txt != null && txt.length() > 0) {
                    try {
                        openUrl(txt);
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                    }
                } else {
                    EventUtil.searchInputDialog(getContext());
                }
            }
            return false;
        });
    }


    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try {
            // The cast runs before the old chips are removed, so a bean of the wrong type leaves
            // the previous chips on screen, and the exception is swallowed.
            bean = (f_etc_srch_bean) data;
            srchEdit.clearFocus();



            flexBoxLayout.removeAllViews();

            for(int nIndex = 0; nIndex < bean.list.size(); nIndex++) {

                f_etc_srch_bean.srch_list item = bean.list.get(nIndex);

                // A title of shoes gives the chip text "#shoes"; openUrl strips the mark again
                // before searching.
                String ati = "#" + item.txtBnrTit;

                MyTextView textView = new MyTextView(getContext());

                // Each chip is 30 dp high and as wide as its text plus 11 dp padding per side,
                // with 2 dp right and 8 dp bottom gaps between wrapped chips.
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getDipToPixel(30));
                params.rightMargin = ScreenUtil.getDipToPixel(2);
                params.bottomMargin = ScreenUtil.getDipToPixel(8);

                textView.setPadding(ScreenUtil.getDipToPixel(11),0, ScreenUtil.getDipToPixel(11), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setBackgroundResource(AppResources.DrawableIds.dept_srch_txt_bg);

                textView.setText(ati != null && !TextUtils.isEmpty(ati) ? ati : "");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTextColor(ContextCompat.getColor(getContext(), AppResources.Color2.common_txt_black));

                textView.setOnClickListener(v -> {
                    WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                    openUrl(ati);
                });

                flexBoxLayout.addView(textView);
            }


        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.searchUrl) {
            openUrl(srchEdit.getText().toString().trim());
        }
    }

    public void openUrl(String text) {
        if(text != null && text.length() > 0) {
            // replace drops every '#', not only the leading one, so "#a#b" searches for "ab".
            if(text.startsWith("#")) text = text.replace("#", "");
            try {
                // The encoded text goes right after each "headerQuery=" in the template, and
                // anything already after the marker stays after it. URLEncoder uses form encoding,
                // so "red shoes" becomes "headerQuery=red+shoes".
                String url = bean.searchUrl.replace("headerQuery=", "headerQuery=" + URLEncoder.encode(text, "UTF-8"));
                EventUtil.openUrl(getContext(), url);

            } catch (Exception e) { Logger.error(TAG, e.getMessage()); }
        } else EventUtil.searchInputDialog(getContext());
    }
}
