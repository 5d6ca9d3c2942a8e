/*
 * Builds and draws the rows of a search autocomplete list from a server result plus locally stored
 * recent keywords. setItems filters the server items and then fills the shared items list in one
 * of two ways. buildItemsWithBrands adds up to three brand rows, up to two matching recent rows,
 * then every other eligible item; addRecentItems is used when no server item survives. getView
 * reuses row views through AutoItemHolder, resets them, and styles each row by its itemType,
 * colouring the typed text red. Each row's right button carries its position as a tag and forwards
 * clicks to the constructor's listener.
 */
package com.fenretec.common.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.search.bean.AutoBean;
import com.fenretec.common.search.korean.KoreanMatcher;
import com.fenretec.common.search.korean.PatternMatch;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

import res.R;

public class AutoCompleteAdapter extends BaseAdapter {
    private final String logTag = this.getClass().getSimpleName();
    private  LayoutInflater inflater;
    /**
     * Rows shown by the list, in display order. Both builders add only when it is empty on entry,
     * which is why setItems clears it before rebuilding.
     */
    private ArrayList<AutoBean.ItemsBean> items = new ArrayList<AutoBean.ItemsBean>();

    /**
     * itemType values stamped on rows by the builders; getView chooses which views to show from
     * them.
     */
    public static final int ITEM_TYPE_BRAND = 0;
    public static final int ITEM_TYPE_RECENT = 1;
    public static final int ITEM_TYPE_NORMAL = 2;
    public static final int BRAND_SUB_TYPE_MOVE = 0;
    public static final int BRAND_SUB_TYPE_BRAND = 1;
    public static final int BRAND_SUB_TYPE_CAT = 2;

    /**
     * Attached to every row's right button in getView; it can read the row position from the
     * button tag.
     */
    private View.OnClickListener rightClickListener = null;
    /**
     * Cap on brand rows. The brand loop also checks items.size() < 3, which holds the same limit
     * because brand rows are the first ones added.
     */
    private final int maxBrandCount = 3;
    /**
     * Cap on recent-keyword rows in either builder.
     */
    private final int maxRecentCount = 2;

    public AutoCompleteAdapter(Activity act, View.OnClickListener rightClickListener){
        this.inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rightClickListener = rightClickListener;
    }

    // 자동완성 결과가 있는 경우 호출된다.
    private void buildItemsWithBrands(ArrayList<AutoBean.ItemsBean> totalItems,
                                      ArrayList<RecentKeyword> recentItems,
                                      String inputKeyWord){

        // Runs only on a fresh build. If totalItems is null or empty, or items already holds rows,
        // it logs an error and adds nothing. The passed ItemsBean objects themselves get their
        // isDevided and itemType fields set.
        if(totalItems != null && totalItems.size() >0 && items != null && items.size() == 0){
            int brandTypeCount = 0;
            int recentCount = 0;

            // 브랜드 타입
            for(AutoBean.ItemsBean item : totalItems){
                // Type "3" marks a brand item. The loop stops at the fourth brand, so
                // brandTypeCount ends as the number of brands seen, at most four.
                if("3".equals(item.type)){
                    brandTypeCount++;

                    if(brandTypeCount <= maxBrandCount && items.size() < 3) {
                        // 맨 첫번째에 구분 라인을 추가한다.
                        if(items.size() == 0){
                            // Only the first brand row is flagged for a divider.
                            item.isDevided = true;
                        }
                        // 브랜드만 bold 처리한다.
                        item.itemType = ITEM_TYPE_BRAND;
                        items.add(item);
                    }
                    else
                        break;
                }
            }

            Logger.debug(logTag, "brand type count = 0, total = " + items.size());
            // 최근검색 삽입
            if (recentItems != null && recentItems.size() > 0) {
                // A recent keyword is kept only when it is non-empty and the matcher built from
                // the typed keyword reports success for it.
                KoreanMatcher matcher = new KoreanMatcher(inputKeyWord);
                for (RecentKeyword recentItem : recentItems) {
                    if(!TextUtils.isEmpty(recentItem.keyword) && matcher.match(recentItem.keyword).success()){

                        AutoBean.ItemsBean recent = new AutoBean.ItemsBean();
                        // 맨 첫번째에 구분 라인을 추가한다.
                        if(recentCount == 0){
                            recent.isDevided = true;
                        }

                        // The count rises before the cap check, so the third match sets it to 3
                        // and ends the loop without adding a row.
                        recentCount++;
                        if(recentCount <= maxRecentCount) {

                            // 최근 검색 타입으로 바꾸기.
                            recent.itemType = ITEM_TYPE_RECENT;
                            recent.recentItem = recentItem;
                            recent.inputKeyWord = inputKeyWord;
                            // Records how many brands were counted. With two brands in totalItems
                            // this is 2; with five it is 4, because the brand loop stopped at the
                            // fourth.
                            recent.moveItemCount = brandTypeCount;
                            Logger.debug(logTag, "recentItem = " + recentItem.keyword + ", date = " + recentItem.today_Date);
                            items.add(recent);
                        }
                        else {
                            break;
                        }
                    }

                }
            }
            Logger.debug(logTag, "recentCnt type count = " + recentCount  + ", total = " + items.size());

            // 일반 항목 (구분 라인 여부는 최근검색 개수에 이어서 센다)
            for(AutoBean.ItemsBean item : totalItems){
                // Every item whose type is non-empty and is neither "3" nor "5" becomes a normal
                // row, in source order and with no cap.
                if(!TextUtils.isEmpty(item.type) && !item.type.equals("3") && !item.type.equals("5")){
                    // recentCount carries over from the recent loop, so the first normal row is
                    // flagged for a divider only when no recent keyword matched. With one matching
                    // recent row, recentCount is already 1 here and no normal row is flagged.
                    if(recentCount == 0){
                        item.isDevided = true;
                    }

                    recentCount++;
                    item.itemType = ITEM_TYPE_NORMAL;
                    items.add(item);
                }
            }

            Logger.debug(logTag, "total added count = " + items.size());
        }
        else{
            Logger.error(logTag, "invalid array!! totalItems = " + totalItems + ", autoItems = " + items);
        }

    }

    // 자동완성 결과가 없는 경우 호출된다.
    private void addRecentItems(ArrayList<RecentKeyword> recentItems,
                                String inputKeyWord) {
        // Used when the server gave no usable item. It keeps up to two recent keywords that the
        // matcher accepts, flags the first for a divider, and sets moveItemCount to 0 because no
        // brand rows come before them. Like the other builder, it adds nothing unless items is
        // empty.
        if (recentItems != null && recentItems.size() > 0 && items != null && items.size() == 0) {

            // 최근검색 삽입
            if (recentItems.size() > 0) {
                KoreanMatcher matcher = new KoreanMatcher(inputKeyWord);
                int recentCount = 0;
                for (RecentKeyword recentItem : recentItems) {
                    if(!TextUtils.isEmpty(recentItem.keyword) && matcher.match(recentItem.keyword).success()){
                        AutoBean.ItemsBean recent = new AutoBean.ItemsBean();
                        // 맨 첫번째에 구분 라인을 추가한다.
                        if(recentCount == 0){
                            recent.isDevided = true;
                        }

                        // Counted before the cap check, so the third match ends the loop without
                        // adding a row.
                        recentCount++;
                        if(recentCount <= maxRecentCount) {

                            // 최근 검색 타입으로 바꾸기.
                            recent.itemType = ITEM_TYPE_RECENT;
                            recent.recentItem = recentItem;
                            recent.inputKeyWord = inputKeyWord;
                            recent.moveItemCount = 0;
                            Logger.debug(logTag, "recentItem = " + recentItem.keyword + ", date = " + recentItem.today_Date);
                            items.add(recent);
                        }
                        else {
                            break;
                        }
                    }

                }
            }

            Logger.debug(logTag, "total added count = " + items.size());
        }
        else{
            Logger.error(logTag, "invalid array!! recentItems = " + recentItems + ", autoItems = " + items);
        }
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's ItemsBean; a position outside the list throws from ArrayList.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift for later rows after removeItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoItemHolder holder;
        // A view is reused only if it carries a holder tag; otherwise a new row is inflated and
        // its child views are looked up once and cached in the tag.
        if (convertView != null && convertView.getTag() != null) {
            holder = (AutoItemHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.search_auto_list_item, null);
            holder = new AutoItemHolder();
            holder.divider = (LinearLayout)convertView.findViewById(R.id.divider_start);
            holder.itemContainer = (LinearLayout)convertView.findViewById(R.id.search_auto_item_container);
            holder.keywordText = (TextView)convertView.findViewById(R.id.search_auto_keyword_text);
            holder.dateText = (TextView)convertView.findViewById(R.id.search_auto_date);
            holder.rightButton = (LinearLayout)convertView.findViewById(R.id.search_auto_right_btn);
            holder.closeImage = (ImageView)convertView.findViewById(R.id.search_auto_btn_img_close);
            holder.shopContainer = (LinearLayout)convertView.findViewById(R.id.search_auto_shop_container);
            holder.shopText = (TextView)convertView.findViewById(R.id.search_auto_shop_text);

            convertView.setTag(holder);
        }

        // 레이아웃 초기화하기.
        holder.divider.setVisibility(View.GONE);
        // Recycled rows keep whatever the previous position set, so every view the branches below
        // may change is reset first.
        holder.itemContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.keywordText.setText("");
        holder.dateText.setVisibility(View.GONE);
        holder.rightButton.setVisibility(View.GONE);
        holder.closeImage.setVisibility(View.GONE);
        holder.shopContainer.setVisibility(View.GONE);

        try {
            final AutoBean.ItemsBean curItem = items.get(position);
            // The divider shows only at position 0. A divider flag on a later row, such as the
            // first recent row after brands, has no visible effect here.
            if(curItem.isDevided && position == 0){
                holder.divider.setVisibility(View.VISIBLE);
            }

            String inputKeyword = curItem.inputKeyWord;
            // When hkeyword wraps part of the text in strong tags, that inner text replaces the
            // typed keyword for highlighting. For "<strong>run</strong>ning shoes" the highlight
            // target becomes "run". If either tag is missing, or the inner text is empty, the
            // typed keyword is used.
            if (!TextUtils.isEmpty(curItem.hkeyword)) {
                try {
                    String str;
                    int startIndex = curItem.hkeyword.indexOf("<strong>");
                    int endIndex = curItem.hkeyword.indexOf("</strong>");
                    if (startIndex >= 0 && endIndex >= 0) {
                        str = curItem.hkeyword.substring(startIndex + "<strong>".length(), endIndex);
                        if (!TextUtils.isEmpty(str)) {
                            Logger.debug(logTag, "str = " + str);
                            inputKeyword = str;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            }

            // Recent rows show their saved date if present, the close image and the right button.
            // Their keyword is coloured by every match the matcher finds.
            if(curItem.itemType == ITEM_TYPE_RECENT){
                if(curItem.recentItem != null && !TextUtils.isEmpty(curItem.recentItem.keyword) && inputKeyword != null){

                    // 날짜 표시하기
                    if(!TextUtils.isEmpty(curItem.recentItem.today_Date)){
                        holder.dateText.setText(curItem.recentItem.today_Date);
                        holder.dateText.setVisibility(View.VISIBLE);
                    }
                    holder.closeImage.setVisibility(View.VISIBLE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    highlightMatches(holder, curItem.recentItem.keyword, inputKeyword);
                }
            }
            else if(curItem.itemType == ITEM_TYPE_BRAND){
                holder.shopContainer.setVisibility(View.VISIBLE);
                if("EVENT".equals(curItem.linkname)) {
                    holder.shopText.setText("이벤트");
                }
                else if ("SERVICE".equals(curItem.linkname)) {
                    holder.shopText.setText("혜택·서비스");
                }
                else if ("PROGRAM".equals(curItem.linkname)) {
                    holder.shopText.setText("프로그램");
                }
                else if ("BRAND".equals(curItem.linkname)) {
                    holder.shopText.setText("브랜드");
                }

                holder.rightButton.setVisibility(View.VISIBLE);
            }
            else if(curItem.itemType == ITEM_TYPE_NORMAL){
                holder.rightButton.setVisibility(View.VISIBLE);
            }

            // With no keyword to compare against, no text is bound and the right button gets no
            // listener.
            if (inputKeyword != null) {
                if (!TextUtils.isEmpty(curItem.keyword)) {
                    // Brand rows are bound in bold with no colouring. Other rows colour the first
                    // plain occurrence of the keyword.
                    if(curItem.itemType == ITEM_TYPE_BRAND)
                        bindKeywordText(holder, curItem.keyword, null, curItem.itemType);
                    else
                        bindKeywordText(holder, curItem.keyword, inputKeyword, curItem.itemType);
                }

                // The position is stored under a resource-id key so the shared listener can tell
                // which row was clicked.
                holder.rightButton.setTag(R.string.search_auto_right_click_btn_tag, position);
                holder.rightButton.setOnClickListener(rightClickListener);
            }
        }
        catch (Exception ex){
            Logger.error(logTag, ex.getMessage());
        }
        return convertView;
    }

    /**
     * Sets the row text and colours only the first exact occurrence of typedText. A null typedText
     * shows plain text.
     */
    private void bindKeywordText(AutoItemHolder holder, String text, String typedText, int itemType) {
        if (text == null) {
            return;
        }

        if (typedText != null) {
            // For text "blue jeans" and typedText "jeans", indexOf gives 5 and the span covers 5
            // to 10. When there is no match the index is -1 and no span is set.
            int matchedStartIndex = text.indexOf(typedText);
            int matchedEndIndex = matchedStartIndex + typedText.length();
            String matchedText = "" + text;
            SpannableString spannableText = new SpannableString(matchedText);
            // 검색어와 일치하는 부분의 색상을 변경한다.
            if (matchedStartIndex >= 0)
                spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4932")), matchedStartIndex, matchedEndIndex, 0);
            holder.keywordText.setText(spannableText);
        } else {
            holder.keywordText.setText(text);
        }

        // 브랜드 타입만 bold 처리해야 한다.
        if(itemType == ITEM_TYPE_BRAND)
            holder.keywordText.setTypeface(Typeface.DEFAULT_BOLD);
        else
            holder.keywordText.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Shows a value of the form keyword`type as a prefix label followed by the keyword, with the
     * keyword part coloured.
     */
    private void bindCategoryText(AutoItemHolder holder, String text) {
        if (text == null) {
            return;
        }

        // 키워드를 분리한다.
        String[] strArr = text.split("`");

        // strArr 0 번째는 키워드, 1번째는 숫자(타입).
        String bind1 = "";
        String bind2 = "";
        if (strArr != null) {
            int type = 0;
            try {
                if(strArr.length > 1){
                    type = Integer.parseInt(strArr[1]);
                }
            }
            catch(Exception ex){
                Logger.error(logTag, ex.getMessage());
            }
            // Types 1, 2 and 6 get fixed labels. Any other value is used as the prefix text
            // itself: "coat`9" becomes "9 > coat", with the span over "coat" from 4 to 8. With no
            // backtick, "coat" becomes " > coat". A non-numeric type such as "coat`x" fails to
            // parse, leaves type at 0, and becomes "x > coat".
            switch (type) {
                case 1:
                    bind1 = "롯데아이몰 > ";
                    break;
                case 2:
                    bind1 = "롯데백화점 > ";
                    break;
                case 6:
                    bind1 = "TV쇼핑 > ";
                    break;
                default:
                    bind1 = strArr.length > 1 ? strArr[1] + " > " : " > ";
                    break;
            }
        }

        bind2 = strArr != null && strArr.length > 0 ? strArr[0] : "";
        String target = bind1 + bind2;
        if (target != null) {
            int matchedStartIndex = -1;
            int matchedEndIndex = 0;
            if(bind2 != null){
                // indexOf searches the whole target, so it finds the first place the keyword text
                // appears, prefix included.
                matchedStartIndex = target.indexOf(bind2);
                matchedEndIndex = matchedStartIndex + bind2.length();
            }

            String matchedText = target;
            SpannableString spannableText = new SpannableString(matchedText);
            // 키워드 부분의 색상을 변경한다.
            if (matchedStartIndex >= 0)
                spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4932")), matchedStartIndex, matchedEndIndex, 0);
            holder.keywordText.setText(spannableText);
        } else {
            holder.keywordText.setText(target);
        }
    }

    private void highlightMatches(AutoItemHolder holder, String content, String searchKeyword) {
        if (content != null && searchKeyword != null) {
            // SPANNABLE makes getText return a Spannable, which the next line casts to and adds
            // spans onto.
            holder.keywordText.setText(content, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable)holder.keywordText.getText();

            // Each match from the matcher is coloured from its index over its length characters.
            for (PatternMatch match: new KoreanMatcher(searchKeyword).matches(content)) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4932")),
                        match.index(),
                        match.index() + match.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Rebuilds the rows for a new server response. This method does not call notifyDataSetChanged,
     * so the list redraws only when the caller does.
     */
    public void setItems(AutoBean newItem, ArrayList<RecentKeyword> recentItems){
        // An empty input keyword returns before items is cleared, so the previous rows stay.
        if(TextUtils.isEmpty(newItem.body.inputkeyword)){
            Logger.warn(logTag, "inputkeyword is empty!");
            return;
        }

        if (items == null) {
            items = new ArrayList<AutoBean.ItemsBean>();
        }

        items.clear();
        if(newItem.body != null && newItem.body.result != null && newItem.body.result.size() > 0){
            ArrayList<AutoBean.ItemsBean> totalItems = new ArrayList<AutoBean.ItemsBean>();
            int totalCount = 0;
            int addedCount = 0;
            int inputCount = 0;

            // totalCount is declared outside the loop. A result whose totalcount fails to parse is
            // therefore judged by the previous result's count, or by 0 for the first result.
            for(AutoBean.ResultBean result : newItem.body.result){
                try {
                    totalCount = Integer.parseInt(result.totalcount);
                }
                catch(Exception ex){
                    Logger.error(logTag, ex.getMessage());
                }

                if(totalCount > 0 && result.items != null && result.items.size() > 0){
                    for(AutoBean.ItemsBean innerItem : result.items){
                        // Items missing a keyword or type are logged and dropped. Kept items are
                        // stamped with the input keyword for highlighting later.
                        if(!TextUtils.isEmpty(innerItem.keyword) && !TextUtils.isEmpty(innerItem.type)) {

                            innerItem.inputKeyWord = newItem.body.inputkeyword;
                            totalItems.add(innerItem);
                            addedCount++;
                        }
                        else{
                            Logger.error(logTag, "[" + inputCount + ", " + addedCount + "] keyword or type is empty! type = " + innerItem.type);
                        }
                    }
                }
                // Index of the current result, used only in log messages.
                inputCount++;
            }

            // Server items take priority; recent keywords alone are used only when no server item
            // survived the filter.
            if(totalItems.size() > 0){
                buildItemsWithBrands(totalItems, recentItems, newItem.body.inputkeyword);
            }
            else if(recentItems != null && recentItems.size() > 0){
                addRecentItems(recentItems, newItem.body.inputkeyword);
            }
            Logger.debug(logTag, "setItems() added size = " + items.size());
        }
        else {
            Logger.warn(logTag, "newItem is empty!");
            if (recentItems != null && recentItems.size() > 0) {
                addRecentItems(recentItems, newItem.body.inputkeyword);
            }
        }
    }

    /**
     * ArrayList.remove drops the first element equal to item. The list is redrawn even if nothing
     * was removed.
     */
    public void removeItem(AutoBean.ItemsBean item){
        try {
            items.remove(item);
            this.notifyDataSetChanged();
        }
        catch(Exception ex){
            Logger.error(logTag, ex.getMessage());
        }
    }
    /**
     * Child views of one row, cached in the row's tag so getView avoids repeated findViewById
     * calls.
     */
    private static class AutoItemHolder {
        LinearLayout divider;
        LinearLayout extraLayout;
        LinearLayout itemContainer;
        TextView keywordText;

        TextView dateText; // 최근 검색인 경우, 날짜 표시
        LinearLayout rightButton; // 우측 버튼
        ImageView closeImage; // 최근 검색인 경우, 닫기 이미지 버튼.
        LinearLayout shopContainer;
        TextView shopText; // 브랜드 검색의 경우, shop text 명
    }
}
