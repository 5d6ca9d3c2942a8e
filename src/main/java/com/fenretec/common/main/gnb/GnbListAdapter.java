/*
 * Adapts a list of navigation menu entries to a RecyclerView, optionally as an endless strip. In
 * infinite mode the adapter claims Integer.MAX_VALUE items and folds every raw position onto the
 * real list with a modulo, so binding, selection and clicks all resolve to real indexes. Each view
 * holder shows its menu either as a remote image or as plain text, and re-anchors the new badge
 * and the indicator to whichever of the two is shown. A holder styles itself as selected when its
 * index matches the application's global current position. Clicks and finished image loads are
 * reported to the GnbEventListener passed in at construction.
 */
package com.fenretec.common.main.gnb;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import resources.AppResources;
import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GnbListAdapter extends RecyclerView.Adapter<GnbListAdapter.GnbViewHolder> {

    protected int layoutMode;
    private List<menuListBean> menuItems;
    private SharedPreferences prefs;
    private int style = 0;
    /**
     * May be null; both call sites check it before use.
     */
    private final GnbEventListener listener;
    /**
     * Fixed at construction; it decides whether getItemCount reports the real size or
     * Integer.MAX_VALUE.
     */
    private boolean infinite;

    public GnbListAdapter(boolean infinite, GnbEventListener listener) {
        this.infinite = infinite;
        this.listener = listener;
    }

    /**
     * Appends to the existing entries and creates the list on first use. It does not notify the
     * adapter, so callers must trigger a refresh themselves before new entries appear. The
     * parameter is a raw List, so element types are not checked here.
     */
    public void addItems(List itemList) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.addAll(itemList);

    }

    @Override
    public int getItemCount() {
        // With no list yet the count is zero even in infinite mode, so onBindViewHolder's modulo
        // cannot run before addItems.
        if (menuItems == null) {
            return 0;
        }
        // In infinite mode the count is effectively endless; onBindViewHolder and onClick wrap
        // positions back onto the real list.
        return infinite ? Integer.MAX_VALUE : menuItems.size();
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public void onBindViewHolder(@NonNull final GnbViewHolder holder, int position) {
        // Wraps the raw position onto the real list: with 5 menus, raw position 12 binds menu 2.
        // The raw position itself still goes to updateUI so that clicks can report it.
        int actualPosition = position % menuItems.size();
        holder.updateUI(menuItems.get(actualPosition), position);
    }

    @NonNull
    @Override
    public GnbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        final View view = inflater.inflate(AppResources.LayoutIds.layout_gnb_child, parent, false);
        GnbViewHolder holder = new GnbViewHolder(view);
        return holder;
    }

    // GNB 항목 UI 레이아웃을 제어하는 뷰홀더
    protected class GnbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView titleView;
        private final TextView newTitleView;
        private final ConstraintLayout container;
        private final ImageView imageView;
        private final ImageView newBadgeView;
        private final View indicatorView;
        /**
         * Raw adapter position of the last bind, which can exceed the list size in infinite mode.
         * It is set at the end of updateUI and read by onClick and getItemPosition.
         */
        private int position;

        public GnbViewHolder(@NonNull View itemView) {
            super(itemView);

            this.container = itemView.findViewById(AppResources.ViewIds.container);
            this.titleView = itemView.findViewById(AppResources.ViewIds.gnb_title);
            this.imageView = itemView.findViewById(AppResources.ViewIds.gnb_img);
            this.newTitleView = itemView.findViewById(AppResources.ViewIds.gnb_new_title);
            this.newBadgeView = itemView.findViewById(AppResources.ViewIds.gnb_new);
            this.indicatorView = itemView.findViewById(AppResources.ViewIds.gnb_indicator);
            // Only the container receives clicks, not the whole item view.
            this.container.setOnClickListener(this);
        }

        /**
         * Copies the container's current constraints so that only the badge and indicator anchors
         * change, then points them at either the image or the title. The new badge starts at the
         * anchor's end. The indicator is pinned to both the anchor's start and its end, so it
         * spans the anchor's width. Runs after every bind and again when an image load fails, so
         * the anchors follow whichever view is showing.
         */
        private void applyNewBadgeLayout(boolean useImage) {
            ConstraintSet constraintFixSet = new ConstraintSet();
            constraintFixSet.clone(container);

            if (useImage) {
                //New 뱃지 아이콘은 이미지의 측면 공유
                constraintFixSet.connect(AppResources.ViewIds.gnb_new,
                        ConstraintSet.START,
                        AppResources.ViewIds.gnb_img,
                        ConstraintSet.END,
                        0);

                constraintFixSet.connect(AppResources.ViewIds.gnb_indicator,
                        ConstraintSet.START,
                        AppResources.ViewIds.gnb_img,
                        ConstraintSet.START,
                        0);

                constraintFixSet.connect(AppResources.ViewIds.gnb_indicator,
                        ConstraintSet.END,
                        AppResources.ViewIds.gnb_img,
                        ConstraintSet.END,
                        0);
            } else {
                //New 뱃지 아이콘은 타이틀과 공유
                constraintFixSet.connect(AppResources.ViewIds.gnb_new,
                        ConstraintSet.START,
                        AppResources.ViewIds.gnb_title,
                        ConstraintSet.END,
                        0);
                constraintFixSet.connect(AppResources.ViewIds.gnb_indicator,
                        ConstraintSet.START,
                        AppResources.ViewIds.gnb_title,
                        ConstraintSet.START,
                        0);
                constraintFixSet.connect(AppResources.ViewIds.gnb_indicator,
                        ConstraintSet.END,
                        AppResources.ViewIds.gnb_title,
                        ConstraintSet.END,
                        0);
            }
            // Applying the set replaces the container's constraints with the cloned and edited
            // copy.
            constraintFixSet.applyTo(container);
        }

        /**
         * Starts an asynchronous load of the menu image. The callback can arrive after the holder
         * has been rebound, so it compares titles before it touches any view. Exceptions are
         * logged and swallowed, so a bad entry does not stop binding.
         */
        private void loadMenuImage(final menuListBean bean, final int pos) {
            try {
                String img_url = bean.main_on_img_url;
                String img_width = bean.main_on_img_width;
                String img_height = bean.main_on_img_height;

                // Without both dimensions no image is loaded, and the menu name is shown as text
                // instead.
                if (TextUtils.isEmpty(img_width) || TextUtils.isEmpty(img_height)) {
                    Logger.d(GnbListAdapter.class.getSimpleName(), bean.menuName + "  >> gnb img hide ");
                    imageView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(bean.menuName);
                    return;
                }

                if (!TextUtils.isEmpty(img_url)) {
                    Logger.d(GnbListAdapter.class.getSimpleName(), pos + " , " + bean.menuName + "  >> gnb img load ");
                    ImageLoader2.Load(this.imageView.getContext(), img_url, this.imageView, false, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean result) {
                            try {
                                Logger.d(GnbListAdapter.class.getSimpleName(), result + " , " + bean.menuName + " : " + titleView.getText().toString());
                                // Acts only while the title text equals this bean's menu name.
                                // Otherwise the result is dropped without calling the listener or
                                // changing any view.
                                if (bean.menuName.equals(titleView.getText().toString())) {
                                    if(listener != null) {
                                        // Reported for both success and failure, before the views
                                        // are updated.
                                        listener.gnbLoadComplete();
                                    }

                                    // On failure the holder falls back to the text title and moves
                                    // the badge and indicator anchors onto it.
                                    if (!result) {
                                        Logger.d(GnbListAdapter.class.getSimpleName(), pos + " , " + bean.menuName + "  >> gnb img load fail" + titleView.getText().toString());
                                        imageView.setVisibility(View.GONE);
                                        titleView.setVisibility(View.VISIBLE);
                                        titleView.setText(bean.menuName);
                                        applyNewBadgeLayout(false);
                                    } else {
                                        imageView.setVisibility(View.VISIBLE);
                                        // INVISIBLE rather than GONE keeps the title's space in
                                        // the layout, so constraints that reference it still
                                        // resolve.
                                        titleView.setVisibility(View.INVISIBLE);

                                        Logger.d(GnbListAdapter.class.getSimpleName(), pos + " , " + bean.menuName + "  >> gnb img load success " + titleView.getText().toString());
                                    }
                                }
                            } catch (Exception e) {
                                Logger.e(GnbListAdapter.class.getSimpleName(), e.getMessage());
                            }
                        }
                    }, 0);
                }

            } catch (Exception e) {
                Logger.e(GnbListAdapter.class.getSimpleName(), e.getMessage());
            }
        }

        public int getItemPosition() {
            return position;
        }

        public String getText() {
            return this.titleView.getText().toString();
        }

        /**
         * Reports both the raw position and its index in the real list, with both update flags
         * set. With 5 menus, a click on raw position 12 sends 12 and 2.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                int actualPosition = position % menuItems.size();
                listener.setCurrentItem(position, actualPosition, true, true);
            }
        }

        public void updateUI(menuListBean info, int pos) {
            // Reset first because a recycled holder may still carry an INVISIBLE or GONE state
            // from an earlier image result.
            titleView.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)imageView.getLayoutParams();
            if (!TextUtils.isEmpty(info.main_on_img_url)) {
                imageView.setVisibility(View.VISIBLE);

                //이미지 사이즈 설정.
                if(!TextUtils.isEmpty(info.main_on_img_width) && TextUtils.isDigitsOnly(info.main_on_img_width)
                        && !TextUtils.isEmpty(info.main_on_img_height) && TextUtils.isDigitsOnly(info.main_on_img_height)) {
                    // W means the width is computed from the height using width:height, so sizes
                    // 120 and 40 give a width three times the height. If either size is missing or
                    // not all digits, the params keep whatever ratio they already hold.
                    params.dimensionRatio = "W, " + info.main_on_img_width + " : " + info.main_on_img_height;
                }

                // Clearing the title here feeds the title comparison in loadMenuImage's callback.
                titleView.setText("");
                imageView.setLayoutParams(params);
                this.loadMenuImage(info, pos);
                // Anchors the badge and the indicator to the image right away, before the load
                // result is known.
                applyNewBadgeLayout(true);
            } else {
                imageView.setVisibility(View.GONE);
                titleView.setText(info.menuName);

                // 이미지없을경우 이미지 너비를 0 으로 제한하여 이미지뷰 비활성화..
                params.width = 0;
                imageView.setLayoutParams(params);
                applyNewBadgeLayout(false);
            }

            // An emphasis title takes precedence over the dot badge. The badge is made INVISIBLE,
            // not GONE, so it keeps its space.
            if (!TextUtils.isEmpty(info.emphasisTitle)) {
                newTitleView.setText(info.emphasisTitle);
                newTitleView.setVisibility(View.VISIBLE);
                newBadgeView.setVisibility(View.INVISIBLE);
            } else {
                newTitleView.setText("");
                newTitleView.setVisibility(View.GONE);
                // Only the exact value Y shows the dot.
                if (!TextUtils.isEmpty(info.emphasis) && "Y".equals(info.emphasis)) {
                    newBadgeView.setVisibility(View.VISIBLE);
                } else {
                    newBadgeView.setVisibility(View.INVISIBLE);
                }
            }


            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


            // Both sides are reduced modulo the list size, so in infinite mode every copy of the
            // selected menu is highlighted. With 5 menus and a current position of 7, raw
            // positions 2, 7 and 12 all match.
            if (CommonApplication.getGlobalApplicationContext().mCurrentPosition % menuItems.size() == pos % menuItems.size()) {
                titleView.setTextColor(Color.parseColor("#ffffff"));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                titleView.setGravity(Gravity.CENTER);
                titleView.setAlpha(1.0f);

                newTitleView.setTextColor(Color.parseColor("#ffffff"));
                // 선택된 메뉴 이미지 높이
                imageView.getLayoutParams().height = ScreenUtil.getDipToPixel(18f);
                // The indicator shows only on the selected item.
                indicatorView.setVisibility(View.VISIBLE);

            } else {
                titleView.setTextColor(Color.parseColor("#ffffff"));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setGravity(Gravity.CENTER);
                // Unselected items get smaller text, 0.8 alpha, a pink emphasis title, a 16dp
                // image and a hidden indicator.
                titleView.setAlpha(0.8f);

                newTitleView.setTextColor(Color.parseColor("#F6AAAB"));
                // 선택되지 않은 메뉴 이미지 높이
                imageView.getLayoutParams().height = ScreenUtil.getDipToPixel(16f);
                indicatorView.setVisibility(View.GONE);
            }

            // Emphasis alpha, badge alpha and the dot drawable are reset on every bind, whether or
            // not the item is selected.
            newTitleView.setAlpha(1.0f);
            newBadgeView.setBackgroundResource(AppResources.DrawableIds.img_menu_new_dot);
            newBadgeView.setAlpha(1.0f);

            // Stored last, so a click always reports the position of the most recent bind.
            this.position = pos;
        }
    }
}
