/*
 * Lets the user refine the current search with extra keywords, shown as removable chips. onBind
 * copies the bean's requery terms into keywordList and lays them out as white-text chips with a
 * close icon, starting a new horizontal row whenever the running width reaches mDeviceWidth.
 * Pressing search, or the keyboard's next or done action, adds the cleaned input through
 * addKeyword. Tapping a chip removes it through deleteKeyword. Both paths rewrite the requery
 * entry of the shared filter map as the space-joined list and ask the sub-native listener to
 * reload tab, filter and goods.
 */
package com.fenretec.common.subnative.filter.view;

import res.AppResources;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_requery_info_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

import java.util.ArrayList;
import java.util.Collections;

public class search_detail_result_requery_item extends ItemBaseView implements View.OnClickListener
{
    private LinearLayout mContainer;
    /**
     * The row being filled during layout in onBind; it is replaced each time a new row starts, so
     * later chips join the most recent row.
     */
    private LinearLayout mReQueryContainer;
    private EditText mReQueryInput;
    private ImageView mClearBtn;
    private TextView mSearchBtn;

    private search_detail_result_requery_info_bean bean;
    private String mWebLogType; // 웹로그 전송타입
    private String mWebLogCode; // 웹로그 웹로그 코드
    /**
     * Rebuilt on every bind from bean.requeryList; addKeyword and the chip handlers change it in
     * place before the requery value is rewritten.
     */
    private ArrayList<String> keywordList;

    private int mMargin;
    private int mBottomMargin;   // 키워드 줄바꿈 여백
    private int mViewMargin;     // 키워드 뷰 기본 여백
    private int mDeviceWidth;    // 한 줄의 최대 폭
    /**
     * Set by the first chip tap and cleared by onBind, so only one chip removal is handled per
     * bind. Each chip's handler removes by the index it was built with.
     */
    private boolean isDelete = false; // 삭제 중 확인

    search_detail_result_requery_item(Context context)
    {
        super(context);
    }

    search_detail_result_requery_item(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init()
    {
        View.inflate(getContext(), AppResources.LayoutIds.search_detail_result_requery_item, this);

        mContainer = (LinearLayout)findViewById(AppResources.ViewIds.requery_container);
        mReQueryInput = (EditText)findViewById(AppResources.ViewIds.edit_requery);
        mClearBtn = (ImageView)findViewById(AppResources.ViewIds.btn_clear);
        mSearchBtn = (TextView)findViewById(AppResources.ViewIds.btn_search);

        mClearBtn.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);

        ViewUtil.setTextFilter(mReQueryInput);

        mReQueryInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                // Shows the clear button while the input has text and hides it as GONE once the
                // input is empty.
                if(!TextUtils.isEmpty(arg0.toString()))
                    isClearBtnControl(1);
                else
                    isClearBtnControl(2);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        //키보드에 enter 이벤트 적용
        mReQueryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both next and done start a search; returning true marks the action as handled,
                // so the editor's default handling is skipped.
                if(actionId ==   EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE){
                    requestSearch();
                    return true;
                }

                return false;
            }
        });

        // A row may be 285dp minus 24dp wide, which is 261dp in pixels. Chip margins and row
        // bottom margins both use 12dp.
        int padding = ScreenUtil.getDipToPixel(285f);
        mMargin = ScreenUtil.getDipToPixel(12f);
        mBottomMargin = ScreenUtil.getDipToPixel(12f);
        mViewMargin = ScreenUtil.getDipToPixel(12f);
        mDeviceWidth = padding - ScreenUtil.getDipToPixel(24f);
    }

    //터치 이벤트 감지
    @Override
    public void onClick(View v)
    {
        // Clearing only empties the input; the TextWatcher then hides the clear button.
        if(v.getId() == AppResources.ViewIds.btn_clear)
            mReQueryInput.setText("");
        else if(v.getId() == AppResources.ViewIds.btn_search)
            requestSearch();
    }

    @Override
    protected void onBind(Object data)
    {
        if(data == null)
            return;

        bean = (search_detail_result_requery_info_bean) data;
        mFragmentListener.getFilterFragment().mFilterManager.filterRefreshPosition = mCurrentPosition;

        if(bean.searchReQueryBtnWeblog != null)
        {
            mWebLogType = bean.searchReQueryBtnWeblog.webLogType;
            mWebLogCode = bean.searchReQueryBtnWeblog.webLogCode;
        }

        // Re-enables chip removal, since the chips are rebuilt below with fresh indices.
        isDelete = false;

        // Any exception while building chips is caught below and only logged under TAG, so rows
        // added before the failure stay shown.
        try
        {
            int width = 0;
            // Old rows are removed and keywordList is replaced, so a rebind starts from the bean
            // alone and drops keywords added locally since the last bind.
            mContainer.removeAllViews();
            keywordList = new ArrayList<String>();
            // With no requeryList, keywordList stays empty but non-null, so requestSearch can
            // still add to it.
            if(bean.requeryList != null)
            {
                for(int i = 0; i < bean.requeryList.size(); i++)
                    keywordList.add(bean.requeryList.get(i).requery);

                //키워드 목록을 줄 단위로 배치
                int listSize = keywordList == null ? 0 : keywordList.size();
                for(int i = 0; i < listSize; i++)
                {
                    boolean isNewLlayout = false;
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setPadding(ScreenUtil.getDipToPixel(8f), ScreenUtil.getDipToPixel(5f), ScreenUtil.getDipToPixel(8f), ScreenUtil.getDipToPixel(5f));
                    layout.setBackgroundResource(AppResources.DrawableIds.search_detail_result_requery_item);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textView = new TextView(getContext());
                    textView.setTextColor(Color.parseColor("#ffffff"));

                    LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    txtParams.rightMargin = ScreenUtil.getDipToPixel(8f);
                    textView.setLayoutParams(txtParams);

                    // An empty keyword still gets a chip, just without text.
                    if(!TextUtils.isEmpty(keywordList.get(i))) {
                        textView.setText(keywordList.get(i));
                    }

                    layout.addView(textView);

                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(AppResources.DrawableIds.icon_close_white);

                    LinearLayout.LayoutParams img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    img.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(img);

                    layout.addView(imageView);
                    // measure(0,0) passes UNSPECIFIED specs, which gives the chip's natural width
                    // before it is attached; mViewMargin is added for its right margin.
                    layout.measure(0,0);
                    int itemWidth = layout.getMeasuredWidth() + mViewMargin;    // 추가 키워드의 폭을 구한다(여백 포함)

                    // Running width of the current row. With a 261dp limit and chips of 100dp
                    // (112dp with margin), the first chip opens a row at 112 and the second stays
                    // at 224. The third reaches 336 and opens a new row at 112.
                    width += itemWidth;
                    if(i != 0)  //0번이 아니면 이전 아이템까지 합친 길이 계산
                    {
                        // Because the test is >=, a chip that would make the row exactly the limit
                        // also moves to a new row.
                        if(width >= mDeviceWidth)   //최대 폭을 벗어나면 새로운 라인 생성해야 함 
                        {
                            width = itemWidth;
                            isNewLlayout = true;
                        }
                    }
                    else
                        isNewLlayout = true;    //현재 뷰가 0번(첫 아이템)일 경우에는 새로운 라인 생성 해야 함 

                    layoutParams.rightMargin = mViewMargin;
                    layout.setLayoutParams(layoutParams);

                    final int index = i;
                    // Tapping a chip removes its keyword from keywordList and sends the GA string
                    // at the same index of bean.requeryList. deleteKeyword then rebuilds the
                    // requery filter from the remaining list.
                    layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!isDelete) {
                                keywordList.remove(index);
                                try {
                                    sendGaString(bean.requeryList.get(index).gaStr);
                                } catch (Exception e) {
                                }

                                deleteKeyword(keywordList);
                                isDelete = true;
                            }
                        }
                    });

                    layout.setFocusable(false);

                    if(isNewLlayout)    //새로운 라인 이라면 
                    {
                        // A new row gets full width and a 12dp bottom margin, is added to
                        // mContainer, and becomes the row that later chips join.
                        mReQueryContainer = new LinearLayout(getContext());
                        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        containerParams.bottomMargin = mBottomMargin;
                        mReQueryContainer.setLayoutParams(containerParams);
                        mReQueryContainer.setOrientation(LinearLayout.HORIZONTAL);
                        mReQueryContainer.addView(layout);
                        mContainer.addView(mReQueryContainer);
                    }
                    else
                        mReQueryContainer.addView(layout);
                }
            }
        }
        catch (ClassCastException e)
        {
            Logger.error(TAG, e.getMessage());
        }
        catch (NullPointerException e)
        {
            Logger.error(TAG, e.getMessage());
        }
        catch (IndexOutOfBoundsException e)
        {
            Logger.error(TAG, e.getMessage());
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
        }
    }

    //지우기 버튼 표시 제어
    private void isClearBtnControl(int type)
    {
        // 1 shows the clear button; any other value, such as the 2 passed for empty text, hides
        // it.
        switch(type)
        {
            case 1:
                mClearBtn.setVisibility(View.VISIBLE);
                break;

            default:
                mClearBtn.setVisibility(View.GONE);
                break;
        }
    }

    //검색어 첨가
    private void addKeyword(ArrayList<String> list, String addKeyword)
    {
        // 양쪽 스페이스를 제거하고 연속된 스페이스를 하나로 줄인다
        addKeyword = addKeyword.trim().replaceAll(" +", " ");

        // After cleanup, "  red   shoes " becomes "red shoes", which is split and appended as two
        // entries. Text without inner spaces is added as a single entry. Duplicates are not
        // checked.
        if(addKeyword.contains(" ")) { // 중간 공간이 있으면 공백 기준으로 분리
            String[] keywordArr = addKeyword.split(" ");
            Collections.addAll(list, keywordArr);
        } else {
            list.add(addKeyword);
        }

        // The whole list is joined with single spaces and trimmed, so the list a, red, shoes gives
        // the requery value "a red shoes".
        String requery = "";
        for(int i = 0; i < list.size(); i++) {
            requery += list.get(i) + " ";
        }
        mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("requery", requery.trim());
        // GA gets only the newly added cleaned text, not the full requery; the three reloads
        // follow.
        mFragmentListener.getFilterFragment().mSubNativeListener.sendGa(addKeyword);
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
    }

    //검색어 삭제 
    private void deleteKeyword(ArrayList<String> list)
    {
        StringBuilder sb = new StringBuilder();

        if(list.size() > 0)
        {
            for(int i = 0; i < list.size(); i++)
            {
                sb.append(list.get(i) + " ");
            }
        }


        // When no keywords remain the builder stays empty, so the requery key is removed from the
        // map rather than set to an empty string.
        if(!TextUtils.isEmpty(sb.toString()))
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("requery", sb.toString().trim());
        else
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("requery");

        mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
    }

    private void requestSearch()
    {
        // Non-empty input sends the wise log when both codes are set and sends the bean's search
        // GA string, then adds the typed text. The input field is not cleared here.
        if(!TextUtils.isEmpty(mReQueryInput.getText().toString()))
        {
            if(!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode))
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));

            try
            {
                // Any exception from sending the GA string is swallowed, so the keyword is still
                // added.
                sendGaString(bean.gaStrSearch);
            }
            catch (Exception e)
            {
            }

            addKeyword(keywordList, mReQueryInput.getText().toString());
        }
        else
        {
            // Empty input shows a dialog that can't be cancelled and closes only through its OK
            // button; nothing is added.
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getContext());
            alert_confirm.setMessage("추가할 검색어를 입력해주세요.").setPositiveButton(getResources().getString(AppResources.StringIds.popup_ok01),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).create().show();
        }
    }

}
