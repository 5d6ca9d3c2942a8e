/*
 * Shows a single banner image for a category band, taken from the first entry in the bean's list.
 * A tap on the container logs the entry's tracking string and opens its link. The entry picked in
 * `onBind` is kept in `bean` for `onClick`; null data hides the container.
 */
package com.fenretec.common.unit_new.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnr.l_category_bnr_band_info_bean;
import com.fenretec.common.util.EventUtil;

public class l_category_bnr_band_info extends ItemBaseView implements View.OnClickListener {
	/**
	 * `pBean` holds the whole bound bean; `bean` holds its first list entry, which is the only
	 * entry shown and clicked.
	 */
	private l_category_bnr_band_info_bean pBean;
	private l_category_bnr_band_info_bean.list_bean bean;
	private ImageView bannerImgUrl;
	private ViewGroup itemContainer;


	public l_category_bnr_band_info(Context context) {
		super(context);
	}
	public l_category_bnr_band_info(Context context, AttributeSet attrs) { super(context, attrs); }

	protected void init(){
		View.inflate(getContext(), AppResources.LayoutIds.l_category_bnr_band_info, this);
		bannerImgUrl = (ImageView)findViewById(AppResources.ViewIds.bannerImgUrl);

		itemContainer = (ViewGroup)findViewById(AppResources.ViewIds.itemContainer);
		// The container, not the image, is the click target; the null checks keep the view usable
		// if the layout lacks it.
		if(itemContainer != null) itemContainer.setOnClickListener(this);


	}

	protected void onBind(Object data) {
		try {

			if(data == null){
				if(itemContainer != null) itemContainer.setVisibility(GONE);
				return;
			}

			pBean = (l_category_bnr_band_info_bean)data;
			// Only the first entry is used; a null or empty list leaves the view and `bean` as
			// they were.
			if(pBean.list != null && pBean.list.size()>0) {
				bean = pBean.list.get(0);

				if(bannerImgUrl != null){
					// The container is made visible only when an image URL exists, but the load
					// below runs either way, with the banner placeholder.
					if(!TextUtils.isEmpty(bean.bannerImgUrl)){
						if(itemContainer != null) {
							itemContainer.setVisibility(View.VISIBLE);
						}
					}

					Load(getContext(),bean.bannerImgUrl, bannerImgUrl , AppResources.DrawableIds.img_no_sq_banner);
					// A missing description becomes an empty content description rather than null.
					bannerImgUrl.setContentDescription(
											TextUtils.isEmpty(bean.bannerDesc) ?
												"" : bean.bannerDesc
					);
				}

			}
		} catch (Exception e) {
		}
	}

	public void onClick(View v) {
		if(v.getId() == AppResources.ViewIds.itemContainer){
			// `bean` is null until a bind with a non-empty list, so taps before that, or on
			// entries without a link, do nothing.
			if(bean == null || TextUtils.isEmpty(bean.linkUrl)) return;
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
			EventUtil.openUrl(getContext(), bean.linkUrl);
		}
	}
}
