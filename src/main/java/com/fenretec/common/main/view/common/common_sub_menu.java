/*
 * Builds a row of sub-menu tabs from menuListBean.subMenuList, one ConstraintLayout per item
 * holding a label and an optional icon, with a divider between items. Fewer than four items share
 * a fixed row equally, and four or more go into a horizontal scroller. The selection lives in
 * bean.currentSelectIndex plus each item's isSelect. A click runs doSelectAction, which restyles
 * the old and new tabs in updateUI, reloads content through mFragmentListener and sends analytics.
 * As a CollapsibleListItem, attaching shows a second instance bound to the same bean over the
 * list, and detaching removes it.
 */
package com.fenretec.common.main.view.common;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.gnb.subMenuBean;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GlideUtils;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class common_sub_menu extends ItemBaseView implements View.OnClickListener, CollapsibleListItem {

    private static final int TXT_COLOR_BTN_SELECT = Color.parseColor("#111111");
    private static final int TXT_COLOR_BTN_UNSELECT = Color.parseColor("#AAAAAA");

    /**
     * Background drawable that marks the selected tab. Unselected tabs have no background.
     */
    private static final int BTN_SELECT_BG = DrawableIds.bg_sub_menu_selected;

    private HorizontalScrollView mScrollView;
    /**
     * mScrollContainer points at whichever of the other two containers onBind picked, and every
     * child lookup below goes through it.
     */
    private LinearLayout mScrollContainer, scrollContainer, notScrollContainer;
    /**
     * Stays 0 until scrollToIndex reads a positive container width.
     */
    private int mScrollWidth;

    /**
     * The same object is passed to the overlay instance in onAttachToList, so its selection fields
     * are read and written from both views.
     */
    private menuListBean bean;

    public common_sub_menu(Context context) {
        super(context);
    }

    public common_sub_menu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        Logger.d(TAG, "init()");
        View.inflate(getContext(), LayoutIds.layout_sub_menu, this);
        notScrollContainer = (LinearLayout) findViewById(ViewIds.not_scroll_container);
        scrollContainer = (LinearLayout) findViewById(ViewIds.scroll_position_container);
        mScrollView = (HorizontalScrollView) findViewById(ViewIds.scrollView);
        // Registers this view as its own attach listener, so the list can call onAttachToList and
        // onDetachFromList on it.
        mOnAttachListener = this;
    }

    @Override
    protected void onBind(Object obj) {
        bean = (menuListBean) obj;
        setVisibility(View.INVISIBLE);
        // With a null bean or an empty list nothing is built and the fragment listener is not told
        // about this view.
        if(bean != null && bean.subMenuList != null && bean.subMenuList.size() > 0) {
            for (int i = 0; i < bean.subMenuList.size(); i++) {
                // Clears stale isSelect flags so that only currentSelectIndex ends up selected.
                // The line after the loop needs currentSelectIndex to be a valid index, or get
                // throws.
                if (i != bean.currentSelectIndex) {
                    if (bean.subMenuList.get(i).isSelect) {
                        bean.subMenuList.get(i).isSelect = false;
                    }
                }
            }
            bean.subMenuList.get(bean.currentSelectIndex).isSelect = true;
            // Three items use the fixed row; four or more use the scroller, for example five
            // items.
            if (bean.subMenuList.size() < 4) {
                notScrollContainer.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                mScrollContainer = notScrollContainer;
            } else {
                notScrollContainer.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mScrollContainer = scrollContainer;
            }
            initScrollChildItem(bean.subMenuList);

            // Lets the fragment keep a reference to this view after each bind.
            if (mFragmentListener != null) {
                mFragmentListener.setSubMenuView(this);
            }
        }
    }

    private void initScrollChildItem(ArrayList<subMenuBean> subMenuList) {
        try {
            Logger.d(TAG, "initScrollChildItem() " + bean.menuName);
            // Rebinding clears the old tabs first, so they are not appended twice.
            mScrollContainer.removeAllViews();

            ConstraintLayout menuLayout;
            subMenuBean subMenuItem;
            MyTextView label;
            ImageView imgView;

            // With the fixed row the scroller is hidden, and its padding is cleared as well.
            if (subMenuList.size() < 4) {
                mScrollView.setPadding(0,0,0,0);
            }

            for (int i = 0; i < subMenuList.size(); i++) {
                subMenuItem = subMenuList.get(i);

                menuLayout = new ConstraintLayout(getContext());
                // In the fixed row each tab is MATCH_PARENT with weight 1, so three tabs each take
                // about a third of the width. In the scroller each tab wraps its content and gets
                // 10dp of side padding.
                menuLayout.setLayoutParams(new LinearLayout.LayoutParams((subMenuList.size() < 4) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                if (subMenuList.size() < 4) {
                    ((LinearLayout.LayoutParams) menuLayout.getLayoutParams()).weight = 1;
                }else {
                    menuLayout.setPadding(ScreenUtil.getDipToPixel(10), 0, ScreenUtil.getDipToPixel(10), 0);
                }

                label = new MyTextView(getContext());
                label.setText(subMenuItem.menuName);
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Every label gets the same color; selection is shown by the background and bold
                // text only.
                label.setTextColor(TXT_COLOR_BTN_SELECT);
                label.setGravity(Gravity.CENTER);
                label.setMaxLines(1);
                // Constraining all four sides to the parent centers the label inside its tab.
                ConstraintLayout.LayoutParams txtParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                txtParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                txtParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                txtParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                txtParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                label.setLayoutParams(txtParam);

                // The off image and its size are the default; a selected item switches to the on
                // image and its size.
                String imgUrl = subMenuItem.sub_off_img_url;
                String imgWidth = subMenuItem.sub_off_img_width;
                String imgHeight = subMenuItem.sub_off_img_height;
                if (subMenuItem.isSelect) {
                    menuLayout.setBackground(getContext().getDrawable(BTN_SELECT_BG));
                    label.setTypeface(null, Typeface.BOLD);
                    imgUrl = subMenuItem.sub_on_img_url;
                    imgWidth = subMenuItem.sub_on_img_width;
                    imgHeight = subMenuItem.sub_on_img_height;
                } else {
                    label.setTypeface(null, Typeface.NORMAL);
                }
                menuLayout.addView(label);

                // An icon is added only when both URLs exist and the chosen width and height are
                // non-empty. Otherwise the tab shows the label alone.
                if ( ( !TextUtils.isEmpty(subMenuItem.sub_on_img_url) ) && ( !TextUtils.isEmpty(subMenuItem.sub_off_img_url) ) && ( !TextUtils.isEmpty(imgWidth) ) && ( !TextUtils.isEmpty(imgHeight) ) ) {
                    imgView = new ImageView(getContext());
                    // The icon is 15dp tall; setGnbImg works out its width from this height.
                    txtParam.height = ScreenUtil.getDipToPixel(15);
                    imgView.setLayoutParams(txtParam);
                    setGnbImg(imgUrl, imgView, label, imgWidth, imgHeight);
                    menuLayout.addView(imgView);
                }

                // The tag stores the item index, which onClick reads back.
                menuLayout.setTag(i);
                menuLayout.setOnClickListener(this);
                // Adding a divider after every item but the last keeps tabs at even child
                // positions: tab i is child i*2.
                mScrollContainer.addView(menuLayout);

                // 마지막에는 구분선 추가하지 않는다.
                if (i != subMenuList.size() - 1) {
                    View divider = new View(getContext());
                    divider.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getDipToPixel(1), ScreenUtil.getDipToPixel(12)));
                    divider.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    mScrollContainer.addView(divider);
                }
            }

           // Delayed 50ms so the new children have been laid out; before layout getX returns 0 and
           // the scroll would not move.
           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                  try{
                    scrollToIndex(bean.currentSelectIndex, false);
                  } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                  }
              }
            }, 50);

        } catch(Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Scrolls the scroller to the left edge of tab index, for example index 2, which is child 4.
     * Any failure, such as an index out of range, is only logged.
     */
    private void scrollToIndex(int index, boolean isSmooth) {
        try {
            if ( mScrollWidth <= 0 ) {
                mScrollWidth = mScrollContainer.getWidth();
            }
            // menu items sit at even child positions, dividers in between
            int scrollX = (int) (mScrollContainer.getChildAt(index * 2).getX());

            if(isSmooth){
                mScrollView.smoothScrollTo(scrollX, 0);
            } else {
                mScrollView.scrollTo(scrollX, 0);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Loads an icon into ivSubGnb and switches between the icon and the text label. The label is
     * shown when there is no URL or size, or when the load fails.
     */
    private void setGnbImg(String afterImgUrl, ImageView ivSubGnb, TextView gnbTextView, String iconWidthStr, String iconHeightStr) {
        try {
            if ( ivSubGnb == null ) {
                gnbTextView.setVisibility(View.VISIBLE);
                return;
            }

            ViewGroup.LayoutParams lp = ivSubGnb.getLayoutParams();

            // Scales the width to keep the source aspect ratio at the current height using integer
            // math. For example, a 60x30 source and lp.height 45 give 45*60/30 = 90.
            if(!TextUtils.isEmpty(iconWidthStr) && TextUtils.isDigitsOnly(iconWidthStr) && !TextUtils.isEmpty(iconHeightStr) && TextUtils.isDigitsOnly(iconHeightStr)) {
                ivSubGnb.setVisibility(View.VISIBLE);
                int originalWidth   = Integer.parseInt(iconWidthStr);
                int originalHeight  = Integer.parseInt(iconHeightStr);

                lp.width = (int) ( ( lp.height * originalWidth ) / originalHeight );
                ivSubGnb.setLayoutParams(lp);
            }

            // With no URL or size, the icon is hidden and its width set to 0 so it takes no space,
            // and the label is shown.
            if(TextUtils.isEmpty(afterImgUrl) || TextUtils.isEmpty(iconWidthStr) || TextUtils.isEmpty(iconHeightStr)){
                Logger.d(TAG, "1. subGnbImg gone");
                ivSubGnb.setVisibility(View.GONE);
                gnbTextView.setVisibility(View.VISIBLE);
                if(lp != null){
                    lp.width = 0;
                    ivSubGnb.setLayoutParams(lp);
                }
                return;
            }

            // The current drawable is used as the placeholder, so the old icon stays visible while
            // the on/off image loads.
            GlideUtils.with(getContext())
                    .load(afterImgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                Logger.d(TAG, "2. subGnbImg gone");
                                ivSubGnb.setVisibility(View.GONE);
                                gnbTextView.setVisibility(View.VISIBLE);
                            }catch (Exception ex){
                                Logger.e(TAG, ex.getMessage());
                            }
                            // Returning false from either callback lets Glide go on with its
                            // normal handling of the failure or the image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                ivSubGnb.setVisibility(View.VISIBLE);
                                gnbTextView.setVisibility(View.GONE);
                            }catch (Exception ex){
                                Logger.e(TAG, ex.getMessage());
                            }
                            return false;
                        }
                    })
                    .placeholder(ivSubGnb.getDrawable())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(ivSubGnb);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick() v = " + v);
        int idx;
        try {
            // The tag is the Integer index set in initScrollChildItem; a view without one throws
            // and the exception is only logged.
            idx = (int) v.getTag();
            doSelectAction(idx);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Marks tab idx as selected, then asks the fragment to load its linkUrl and sends the
     * analytics calls. updateUI runs first so the new tab looks selected before the reload starts.
     */
    public void doSelectAction(int idx) {
        Logger.d(TAG, "doSelectAction() idx = " + idx);
        // Returns early when the list is null or its size is less than idx.
        if ( ( bean.subMenuList == null ) || ( bean.subMenuList.size() < idx ) ) {
            return;
        }
        
        String nexUrl = bean.subMenuList.get(idx).linkUrl;

        updateUI(idx);

        // Uses mFragmentListener without a null check.
        mFragmentListener.setShcutLnkNm(bean.subMenuList.get(idx).shcut_lnk_nm);
        mFragmentListener.reloadFrom(mIndexPath, getMeta(), nexUrl, null, null, true, 3, true);
        mFragmentListener.setGnbToCenter();

        if (bean.subMenuList.get(idx) != null && !TextUtils.isEmpty(bean.subMenuList.get(idx).gaStr)) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.subMenuList.get(idx).gaStr);
        }
        int gnbIdx = bean.gnbIndex;
        String tabNm = bean.subMenuList.get(idx).linkUrl;
        // The screen value joins the gnb index and linkUrl as strings, for example 2 and "abc"
        // give "2abc".
        WebManager.sharedManager().addGAScreenRequest("view", bean.subMenuList.get(idx).menuName, bean.emphasisTitle, gnbIdx + tabNm, "");
    }

    @Override
    public void onAttachToList() {
        // A second attach without a detach in between is logged and ignored.
        if(mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }

        if ( mFragmentListener != null ) {
            // Nothing happens unless there is a fragment listener and EventUtil reports the
            // context as active; in that case mIsAttached also stays false.
            if ( EventUtil.isActive(getContext()) ) {
                mIsAttached = true;

                // Creates a new view of the same type, keyed by the sid hash, and binds it with
                // the same bean, meta and listener. It is then shown full size over the list.
                ItemBaseView newView = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
                if(newView != null){
                    newView.setAttached(mIsAttached);
                    newView.bind(mIndexPath, bean, getMeta(), mFragmentListener);
                    newView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    mFragmentListener.showViewOverList(getSid(), newView, false, false, params);
                    mFragmentListener.setSubMenuAttachView(newView);
                }else{
                    Logger.e(TAG, "newView is null when attach");
                }
            }
        }
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public void onDetachFromList() {
        // Detaching while not attached is logged but still goes on with the removal below.
        if(!mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in detach");
        }

        if ( mFragmentListener != null ) {
            if ( EventUtil.isActive(getContext()) ) {
                mFragmentListener.hideViewOverListOnlySid(getSid());
                mFragmentListener.setSubMenuAttachView(null);
                // Cleared only after the overlay is removed, and only when there is a listener and
                // the context is active.
                mIsAttached = false;
            }
        }
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public void movePositionTo(int position) {
        // Moves the list only while the overlay is shown.
        if ( mIsAttached ) {
            mFragmentListener.moveListPositionTo(position, 0);
        }
    }

    @Override
    public void onNotifyAttached(String sid) {

    }

    @Override
    public void collapsing() {}

    /**
     * The fixed height and the view height are both 50dp.
     */
    @Override
    public int getFixedHeight() {
        return ScreenUtil.getDipToPixel(50);
    }

    @Override
    public int getViewHeight() {
        return ScreenUtil.getDipToPixel(50);
    }

    /**
     * Reads bean.currentSelectIndex as the old selection before overwriting it, so this order must
     * stay. The old tab loses its background, its bold text and its isSelect flag, and the new tab
     * gains all three.
     */
    private void updateUI(int idx) {
        try {
            ConstraintLayout selectLayout = (ConstraintLayout)mScrollContainer.getChildAt(bean.currentSelectIndex * 2);
            selectLayout.setBackground(null);
            TextView selectText = (TextView)selectLayout.getChildAt(0);
            selectText.setTypeface(null, Typeface.NORMAL);
            bean.subMenuList.get(bean.currentSelectIndex).isSelect = false;

            selectLayout = (ConstraintLayout)mScrollContainer.getChildAt(idx * 2);
            selectLayout.setBackground(getContext().getDrawable(BTN_SELECT_BG));
            TextView newSelectText = (TextView)selectLayout.getChildAt(0);
            newSelectText.setTypeface(null, Typeface.BOLD);

            bean.subMenuList.get(idx).isSelect = true;

            // If the old tab has both images, it switches back to its off image. getChildAt(1) is
            // the icon, because the label was added before it.
            if(!TextUtils.isEmpty(bean.subMenuList.get(bean.currentSelectIndex).sub_off_img_url) && !TextUtils.isEmpty(bean.subMenuList.get(bean.currentSelectIndex).sub_on_img_url)){
                ImageView imgView = (ImageView)((ConstraintLayout)mScrollContainer.getChildAt(bean.currentSelectIndex * 2)).getChildAt(1);
                setGnbImg(bean.subMenuList.get(bean.currentSelectIndex).sub_off_img_url, imgView, selectText, bean.subMenuList.get(bean.currentSelectIndex).sub_off_img_width, bean.subMenuList.get(bean.currentSelectIndex).sub_off_img_height);
            }

            // If the new tab has both images, it switches to its on image.
            if(!TextUtils.isEmpty(bean.subMenuList.get(idx).sub_on_img_url) && !TextUtils.isEmpty(bean.subMenuList.get(idx).sub_off_img_url)){
                ImageView imgView = (ImageView)((ConstraintLayout)mScrollContainer.getChildAt(idx * 2)).getChildAt(1);
                setGnbImg(bean.subMenuList.get(idx).sub_on_img_url, imgView, newSelectText, bean.subMenuList.get(idx).sub_on_img_width, bean.subMenuList.get(idx).sub_on_img_height);
            }

            bean.currentSelectIndex = idx;

            // Jumps the scroller to the new tab straight away, without smooth scrolling.
            scrollToIndex(idx, false);
        }catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
