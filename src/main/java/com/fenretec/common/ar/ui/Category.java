/*
 * Keeps a fixed table of product categories, each with a code, a Korean display name and two
 * drawable ids, and filters it against the category codes the server returns. SetCategoryVisible
 * keeps the table's order and returns the table's own shared instances. Changes made to a returned
 * Category, such as to its mTotalListBodyData, therefore persist in the static table for later
 * calls.
 */
package com.fenretec.common.ar.ui;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.ar.R;

import java.util.ArrayList;

public class Category{

    @SerializedName("category_no")
    public String mCategoryNo;
    public String mCategoryNm;
    public int mCategoryMainImgId;
    public int mCategoryListImgId;
    /**
     * Each Category gets its own instance, including the static table entries built by create.
     */
    public TotalListBodyData mTotalListBodyData = new TotalListBodyData();

    /**
     * The order here is the order of SetCategoryVisible's result, not the server's order.
     */
    private static final Category[] CATEGORIES = {
            Category.create("AR017", "대형가전", R.drawable.cate_largel_w, R.drawable.cate_large),
            Category.create("AR018", "계절가전", R.drawable.cate_household_w, R.drawable.cate_household),
            Category.create("AR019", "침실가구", R.drawable.cate_bedroom_w, R.drawable.cate_bedroom),
            Category.create("AR020", "거실가구", R.drawable.cate_livingroom_w, R.drawable.cate_livingroom),
            Category.create("AR003", "침구/침장", R.drawable.cate_bedding_w, R.drawable.cate_bedding),
            Category.create("AR004", "주방", R.drawable.cate_kitchen_w, R.drawable.cate_kitchen),
            Category.create("AR005", "컴퓨터/디카", R.drawable.cate_computer_w, R.drawable.cate_computer),
            Category.create("AR006", "식품/건강식품", R.drawable.cate_food_w, R.drawable.cate_food),
            Category.create("AR007", "도서/유아용품", R.drawable.cate_book_w, R.drawable.cate_book),
            Category.create("AR008", "여행/서비스", R.drawable.cate_travel_w, R.drawable.cate_travel),
            Category.create("AR009", "여성의류", R.drawable.cate_woman_w, R.drawable.cate_woman),
            Category.create("AR010", "언더웨어", R.drawable.cate_underwear_w, R.drawable.cate_underwear),
            Category.create("AR011", "남성의류", R.drawable.cate_man_w, R.drawable.cate_man),
            Category.create("AR012", "스포츠레저", R.drawable.cate_sports_w, R.drawable.cate_sports),
            Category.create("AR013", "화장품/이미용", R.drawable.cate_beauty_w, R.drawable.cate_beauty),
            Category.create("AR014", "패션잡화", R.drawable.cate_fashionacc_w, R.drawable.cate_fashionacc),
            Category.create("AR015", "명품/쥬얼리", R.drawable.cate_jewel_w, R.drawable.cate_jewel),
            Category.create("AR016", "생활/건강", R.drawable.cate_health_w,R.drawable.cate_health)
    };

    /**
     * 서버로 받은 목록에 포함된 카테고리만 CATEGORIES 순서대로 반환한다.
     */
    public static ArrayList<Category> SetCategoryVisible(ArrayList<Category> dataSrc) {
        // Example: a dataSrc with codes AR004, AR017 and AR099 gives [AR017, AR004]. AR099 has no
        // table entry and is dropped, and an empty dataSrc gives an empty list.
        ArrayList<Category> newData = new ArrayList<>();
        for(Category destCategory : CATEGORIES) {
            for(Category srcCategory : dataSrc) {
                // A dataSrc entry with a null mCategoryNo throws NullPointerException once this
                // comparison reaches it.
                if(srcCategory.mCategoryNo.equals(destCategory.mCategoryNo)) {
                    newData.add(destCategory);
                    // Stops at the first match, so duplicate codes in dataSrc add a table entry
                    // only once.
                    break;
                }
            }
        }
        return newData;
    }

    private static Category create(String categoryNo, String categoryNm, int mainImage, int listImage) {
        Category category = new Category();
        category.mCategoryNo = categoryNo;
        category.mCategoryNm = categoryNm;
        category.mCategoryMainImgId = mainImage;
        category.mCategoryListImgId = listImage;
        return category;
    }
}
