/*
 * Renders up to eight brand tiles from a l_category_best_brand_info_list_bean. init inflates the
 * layout and fills three parallel arrays of containers, images and texts, indexed 0 to 7. Slots 0
 * and 1 come from two included layouts that share view ids, and slots 2 to 7 come from distinct
 * ids. onBind writes into those arrays, so it relies on init having filled them. The first two
 * brands get a larger image rounded on all corners, later brands get corner-specific rounding, and
 * each tile opens its brand link when tapped.
 */
package com.fenretec.common.subnative.category.lcategory.view;

import app.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_best_brand_info_list_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class l_category_best_brand_info_list extends ItemBaseView {
 
	private ConstraintLayout[] mContainer;
    private ImageView[] mBrandImage;
    private TextView[] mBrandText;

    private l_category_best_brand_info_list_bean bean;

    private LinearLayout brandItem1, brandItem2;

	/**
	 * Number of leading brands shown in the two large top slots. onBind sets no text or image
	 * unless the list has at least this many entries.
	 */
	private final int TOP_BRAND_CNT = 2;

    /**
     * Size of the view arrays and the cap on how many entries are drawn or made clickable, so
     * entries past index 7 are ignored.
     */
    private final int MAX_CNT = 8;

    l_category_best_brand_info_list(Context context) {
        super(context);
    }

    l_category_best_brand_info_list(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {

        inflate(getContext(), R.layout.l_category_best_brand_info_list, this);

        mContainer = new ConstraintLayout[MAX_CNT];
        mBrandImage = new ImageView[MAX_CNT];
        mBrandText = new TextView[MAX_CNT];


		// The two top slots are included layouts with identical child ids, so their children must
		// be looked up inside each parent rather than from this view.
		brandItem1 = (LinearLayout) findViewById(R.id.brand_item1);
		brandItem2 = (LinearLayout) findViewById(R.id.brand_item2);

        // 첫번째 라인
        mContainer[0] = (ConstraintLayout) brandItem1.findViewById(R.id.container_brand);
        mContainer[1] = (ConstraintLayout) brandItem2.findViewById(R.id.container_brand);

        // 두번째 라인
        mContainer[2] = (ConstraintLayout) findViewById(R.id.container_brand3);
        mContainer[3] = (ConstraintLayout) findViewById(R.id.container_brand4);
        mContainer[4] = (ConstraintLayout) findViewById(R.id.container_brand5);
        mContainer[5] = (ConstraintLayout) findViewById(R.id.container_brand6);
        mContainer[6] = (ConstraintLayout) findViewById(R.id.container_brand7);
        mContainer[7] = (ConstraintLayout) findViewById(R.id.container_brand8);


        mBrandImage[0] = (ImageView) brandItem1.findViewById(R.id.iv_brand);
        mBrandImage[1] = (ImageView) brandItem2.findViewById(R.id.iv_brand);


        mBrandImage[2] = (ImageView) findViewById(R.id.iv_brand3);
        mBrandImage[3] = (ImageView) findViewById(R.id.iv_brand4);
        mBrandImage[4] = (ImageView) findViewById(R.id.iv_brand5);
        mBrandImage[5] = (ImageView) findViewById(R.id.iv_brand6);
        mBrandImage[6] = (ImageView) findViewById(R.id.iv_brand7);
        mBrandImage[7] = (ImageView) findViewById(R.id.iv_brand8);

        mBrandText[0] = (TextView) brandItem1.findViewById(R.id.tv_brand);
        mBrandText[1] = (TextView) brandItem2.findViewById(R.id.tv_brand);
        mBrandText[2] = (TextView) findViewById(R.id.tv_brand3);
        mBrandText[3] = (TextView) findViewById(R.id.tv_brand4);
        mBrandText[4] = (TextView) findViewById(R.id.tv_brand5);
        mBrandText[5] = (TextView) findViewById(R.id.tv_brand6);
        mBrandText[6] = (TextView) findViewById(R.id.tv_brand7);
        mBrandText[7] = (TextView) findViewById(R.id.tv_brand8);
    }


    @Override
    protected void onBind(Object object) {
        if (object == null) {
            return;
        }

        bean = (l_category_best_brand_info_list_bean) object;

        // With fewer than two entries no text or image is set, but the click loop below still runs
        // for the entries that are present.
        if (bean.list != null && bean.list.size() >= TOP_BRAND_CNT ) {
            
			// 1,2위 브랜드 고정 처리
            for (int i = 0; i < TOP_BRAND_CNT; i++) {
            	
                if (!TextUtils.isEmpty(bean.list.get(i).brandNm)) {
                    mBrandText[i].setText(bean.list.get(i).brandNm);
                }

				// 1,2위 브랜드 이미지에 라운드(9dp) 적용
                if (!TextUtils.isEmpty(bean.list.get(i).brandImgUrl)) {

					// Center-crops first, then rounds all corners by 9dp converted to pixels, with
					// the placeholder drawable shown until the image loads.
					Glide.with(getContext()).load(bean.list.get(i).brandImgUrl)
							.transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtil.getDipToPixel(9)))
							.placeholder(R.drawable.img_no_brand_big).into(mBrandImage[i]);
                }
            }



            // Slots 2 to 7 fill the grid below the top pair. With 10 entries the loop breaks at i
            // = 8, so entries 8 and 9 are never drawn.
            for (int i = TOP_BRAND_CNT; i < bean.list.size(); i++) {
                if (i == MAX_CNT) {
                    break;
                }
				// 3~8위 브랜드 원하는 위치에 roundCorner 적용
                if (!TextUtils.isEmpty(bean.list.get(i).brandImgUrl)) {

					// Only slots 2, 4, 5 and 7 get a corner type: top-left, top-right, bottom-left
					// and bottom-right respectively. Slots 3 and 6 keep a null type and take the
					// other loader.
					RoundedCornersTransformation.CornerType type = null;
					if(i == 2){
						type = RoundedCornersTransformation.CornerType.TOP_LEFT;
					}else if(i==4){
						type = RoundedCornersTransformation.CornerType.TOP_RIGHT;
					}else if(i==5){
						type = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
					}else if(i==7){
						type = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
					}

					if(type != null){
						ImageLoader2.LoadRoundScale(getContext(), bean.list.get(i).brandImgUrl, mBrandImage[i], type, 0);
					}else{
						Load(getContext(), bean.list.get(i).brandImgUrl, mBrandImage[i], 0);
					}

                }

                // An empty name leaves the TextView's current text as it is.
                if (!TextUtils.isEmpty(bean.list.get(i).brandNm)) {
                    mBrandText[i].setText(bean.list.get(i).brandNm);
                }
            }
        }

		// 클릭리스너는 bean.list size에 따라 다르게 추가(최대 8개)
        if (bean.list != null) {
            // Listeners are attached for each entry up to eight, independent of the size check
            // above, so a one-entry list still gets a clickable first slot.
            for (int i = 0; i < bean.list.size(); i++) {
                // Copied into a final local so the anonymous listener can capture it. The link
                // itself is read from bean at tap time, not at bind time.
                final int index = i;
                if (i == MAX_CNT) {
                    break;
                }

                mContainer[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.openUrl(getContext(), bean.list.get(index).brandLinkUrl);
                    }
                });
            }
        }
    }
}
