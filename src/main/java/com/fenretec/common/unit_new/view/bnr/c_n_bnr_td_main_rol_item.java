/*
 * Renders one banner item in a rolling list, either as a view instance or through the static pair
 * that works on an already inflated layout. On the instance path, init inflates the layout and
 * looks up the second title line, and onBind hands the image to the base banner view before
 * filling the title. The static init inflates the same layout. The static onBind then finds each
 * child by id under the given root and binds the image, title and ad badge itself. Both paths
 * split the title on "<br>" into two lines and pick one of two colour schemes from
 * contsTitNmRvsTp.
 */
package com.fenretec.common.unit_new.view.bnr;

import app.AppResources.DrawableIds;
import app.AppResources.LayoutIds;
import app.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.unit.view.bnr.c_bnr_sub;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;
import com.fenretec.common.unit_new.view.common.common_new_banner_view;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_n_bnr_td_main_rol_item extends common_new_banner_view {
    public static String TAG = c_bnr_sub.class.getSimpleName();
    private MyTextView bannerTit2;
    private ConstraintLayout bannerTitContainer;
    private common_new_banner_bean bean;

    public c_n_bnr_td_main_rol_item(Context context) {
        super(context);
    }

    public c_n_bnr_td_main_rol_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated first, so its child views exist before super.init() and the
        // lookups below run.
        inflate(getContext(), LayoutIds.c_n_bnr_td_main_rol_item, this);

        super.init();

        bannerTitContainer = findViewById(ViewIds.bannerTitContainer);
        bannerTit2 = findViewById(ViewIds.bannerTit2);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null)
            return;
        // The base class binds the shared banner parts, with img_no_sq_l as the placeholder image.
        // A data object that is not a common_new_banner_bean fails the cast below and is only
        // logged.
        super.onBind(data, DrawableIds.img_no_sq_l);
        try {
            bean = (common_new_banner_bean) data;

			if (!TextUtils.isEmpty(bean.bannerTit)) {
				bannerTit.setVisibility(View.VISIBLE);
				// Only the first two pieces are used. "Spring<br> Sale " gives "Spring" and
				// "Sale". "A<br>" splits to a single piece because trailing empty strings are
				// dropped, so the second line is hidden.
				String[] splitedText = bean.bannerTit.split("<br>");
				bannerTit.setText(splitedText[0].trim());
				if (splitedText.length > 1) {
					bannerTit2.setVisibility(View.VISIBLE);
					bannerTit2.setText(splitedText[1].trim());
				} else {
					bannerTit2.setVisibility(View.GONE);
				}
				// Only the exact value "10" gives white text on a #111111 background. Any other
				// value, null included, gives #111111 text on white, and both lines always get the
				// same pair.
				if ("10".equals(bean.contsTitNmRvsTp)) {
					bannerTit.setTextColor(Color.parseColor("#ffffff"));
					bannerTit2.setTextColor(Color.parseColor("#ffffff"));
					bannerTit.setBackgroundColor(Color.parseColor("#111111"));
					bannerTit2.setBackgroundColor(Color.parseColor("#111111"));
				} else {
					bannerTit.setTextColor(Color.parseColor("#111111"));
					bannerTit2.setTextColor(Color.parseColor("#111111"));
					bannerTit.setBackgroundColor(Color.parseColor("#ffffff"));
					bannerTit2.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			} else {
				// A null or empty title hides both lines, and the colours are left as they were.
				bannerTit.setVisibility(View.GONE);
				bannerTit2.setVisibility(View.GONE);
			}
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

	public static ViewGroup init(LayoutInflater inflater) {
		// Passing a null parent returns the inflated root unattached, and the caller must add it
		// to a container.
		ViewGroup view = (ViewGroup) inflater.inflate(LayoutIds.c_n_bnr_td_main_rol_item, null);
		return view;
	}

	public static void onBind(ViewGroup root, Object data) {
		if (data == null)
			return;
		try {
			common_new_banner_bean bean = (common_new_banner_bean) data;
			// Every lookup may return null. The image and title steps are skipped when their view
			// is missing, and any exception is swallowed without logging.
			ImageView bannerImgUrl = (ImageView) root.findViewById(ViewIds.bannerImgUrl);
			ConstraintLayout bannerTitContainer = (ConstraintLayout) root
					.findViewById(ViewIds.bannerTitContainer);
			MyTextView bannerTit = (MyTextView) root.findViewById(ViewIds.bannerTit);
			MyTextView bannerTit2 = (MyTextView) root.findViewById(ViewIds.bannerTit2);
			ImageView adYn = (ImageView) root.findViewById(ViewIds.adYn);

			if (bannerImgUrl != null) {
				ImageLoader2.Load(root.getContext(), bean.bannerImgUrl, bannerImgUrl, DrawableIds.img_no_sq_l);
				// An empty title still sets an empty description, so a value from an earlier bind
				// is not kept.
				bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
			}
			if (bannerTit != null) {
				bannerTit.setVisibility(View.VISIBLE);
				// Unlike the instance onBind, an empty title here also clears the text, and the
				// colours below are applied even when both lines are hidden.
				if (!TextUtils.isEmpty(bean.bannerTit)) {
					String[] splitedText = bean.bannerTit.split("<br>");
					bannerTit.setText(splitedText[0].trim());
					if (splitedText.length > 1) {
						bannerTit2.setVisibility(View.VISIBLE);
						bannerTit2.setText(splitedText[1].trim());
					} else {
						bannerTit2.setVisibility(View.GONE);
					}
				} else {
					bannerTit.setVisibility(View.GONE);
					bannerTit2.setVisibility(View.GONE);
					bannerTit.setText("");
				}
				if ("10".equals(bean.contsTitNmRvsTp)) {
					bannerTit.setTextColor(Color.parseColor("#ffffff"));
					bannerTit2.setTextColor(Color.parseColor("#ffffff"));
					bannerTit.setBackgroundColor(Color.parseColor("#111111"));
					bannerTit2.setBackgroundColor(Color.parseColor("#111111"));
				} else {
					bannerTit.setTextColor(Color.parseColor("#111111"));
					bannerTit2.setTextColor(Color.parseColor("#111111"));
					bannerTit.setBackgroundColor(Color.parseColor("#ffffff"));
					bannerTit2.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			}
			// The ad badge is shown only for exactly "Y". Null or any other value hides it.
			adYn.setVisibility("Y".equals(bean.adYn) ? View.VISIBLE : View.GONE);
		} catch (Exception e) {}
	}
}
