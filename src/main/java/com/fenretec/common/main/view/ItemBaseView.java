/*
 * Provides an abstract base for item views in a sectioned list. A family of final bind overloads
 * stores the index path, position, metadata and one or more callbacks in protected fields, then
 * passes the item to the subclass's onBind. Before binding, the meta-based overloads ask the
 * MainActionListener to reload the unit when the meta has an asyncUrl, and they clear isAsyncLoad.
 * Subclasses supply init, which runs from the constructor, and onBind. Shared helpers load images
 * through ImageLoader2, using the ImageRequests instance when one is set, and read the volume
 * preferences.
 */
package com.fenretec.common.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.drawer.DrawerCallback;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.ExpandCollapseListener;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.MainTabCallback;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.list.MainEventListener;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.popup.PopupTabListener;
import com.fenretec.common.main.popup.ToastCallback;
import com.fenretec.common.player.PlayerControllerListener;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.ImageRequests;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

public abstract class ItemBaseView extends LinearLayout {
    /**
     * Holds the runtime subclass's simple name, so log lines from every subclass carry their own
     * class name.
     */
    protected String  TAG              = getClass().getSimpleName();

	/**
	 * Only read here, through getAttachListener; this class never assigns it.
	 */
	protected CollapsibleListItem          mOnAttachListener; 

    protected IndexPath                 mIndexPath;
    protected String                    mSid;
    /**
     * One Rect per view, created once and returned as the same instance by getRect, so a caller
     * that changes it changes the view's copy.
     */
    protected Rect                      mRect = new Rect();

    /**
     * None of these listener fields is assigned in this class, so each getter returns null unless
     * a subclass sets the field.
     */
    protected VideoPlayable             mOnVideoListener;
    protected VodStoppable              mOnVideoStopListener;
    protected ShowCountProvider         mOnCutOutShowListener;
    protected ScrollVisibilityListener  mOnPositionListener;
    protected MainEventListener         mOnMainEventListener;

    protected CategoryValueProvider             mCategorizable;

    /**
     * Public and set through setReuqest; when it is non-null, the Load helpers pass it to
     * ImageLoader2 instead of calling the context-only overload.
     */
    public    ImageRequests             mRequest;

    /**
     * Stays 0 unless a subclass changes it; read through getInterMargin.
     */
    protected int                       mInterMargin = 0;
    protected MetaBean                  mMeta;
    /**
     * The hashCode of the sid string, taken in setMeta; for example, sid "A" gives 65.
     */
    protected int                       mSidInt;
    protected String                    mUid;
    protected String                    mUnitNm;    
    protected MainActionListener        mFragmentListener;
    protected MainTabCallback           mTvFScheduleFragmentListener;
    protected ExpandCollapseListener    mExpandListener;
    protected CategoryListener          mHorizontalListener;
    protected RefreshListener           refreshListener;
    protected PopupTabListener          mBaroOrderListener;
    protected ToastCallback             mPrdListPopupListener;
    protected PlayerControllerListener  mVideoCallBack;

    boolean  isAsyncLoad = true;            // asyncUrl 로 재요청한 경우 false
    protected boolean  isAutoPlay  = false;
    protected boolean mIsFirstColumn;
    protected boolean mIsLastColumn;
    protected boolean mIsFirstSectionItem;
    protected boolean mIsLastSectionItem;
    protected boolean mIsFirstSection;
    protected boolean mIsLastSection;

    @Deprecated
    protected int mCurrentPosition=-1;

    /**
     * Only the position-taking overload writes this, and the two overloads that delegate to it
     * pass 0.
     */
    protected int    mRealCurrentPosition;

    /**
     * Written only by bind(int, int), which does not call onBind, so subclasses see the counts on
     * their next onBind.
     */
    protected int mSelectVodCnt, mTotalVodCnt;

    protected boolean isAttachView = false;

    /**
     * Delegates with null attrs so that init runs exactly once, from the two-argument constructor.
     */
    public ItemBaseView(Context context) {
        this(context, null);
    }

    /**
     * init is called during the superclass constructor, before subclass field initializers and
     * constructor bodies run, so inside init a subclass field declared with an initializer still
     * holds its default value.
     */
    public ItemBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // DO NOT DELETE THIS!! 
        init();
    }
    



    
    /*
     * lazy loading 구현
     */
    public final void bind(IndexPath indexPath, Object item, MetaBean meta, MainActionListener listener, boolean isFirstSectionItem, boolean isLastSectionItem, boolean isFirstSection, boolean isLastSection, boolean isFirstColumn, boolean isLastColumn) {
        // Only this overload stores the column flags. Other overloads leave them unchanged, so a
        // reused view keeps the values from its last column-aware bind.
        mIsFirstColumn = isFirstColumn;
        mIsLastColumn = isLastColumn;

        // Passes position 0, which sets mRealCurrentPosition to 0.
        bind(0, indexPath, item, meta, listener, isFirstSectionItem, isLastSectionItem, isFirstSection, isLastSection);
    }

    public final void bind(IndexPath indexPath, Object item, MetaBean meta, MainActionListener listener, boolean isFirstSectionItem, boolean isLastSectionItem, boolean isFirstSection, boolean isLastSection) {
        bind(0, indexPath, item, meta, listener, isFirstSectionItem, isLastSectionItem, isFirstSection, isLastSection);
    }

    /**
     * The reload request is sent before the null check, so a unit with an asyncUrl is still
     * requested even when item is null, provided listener is set.
     */
    public final void bind(int position, IndexPath indexPath, Object item, MetaBean meta, MainActionListener listener, boolean isFirstSectionItem, boolean isLastSectionItem, boolean isFirstSection, boolean isLastSection) {

        if( !TextUtils.isEmpty(meta.asyncUrl) ) {
            isAsyncLoad = false;
            IndexPath index = new IndexPath(indexPath.section, indexPath.item);
            if(listener != null)
                listener.reloadUnit(index, meta, meta.asyncUrl, null, null, true, 1, false);
        }

        // 데이터 있을 경우에만 세팅
        if (item == null || listener == null) {
            // The message says the bean is null even when only listener is null. In either case no
            // field is updated and onBind is skipped, so the view keeps its previous binding.
            Logger.e(TAG, "bean is null : " + item);
            return;
        }

        // indexPath 와 리스너 저장
        mIndexPath = indexPath;
        // Records the section, not the item, as the current position.
        mCurrentPosition = mIndexPath.section;
        mRealCurrentPosition = position;

        mFragmentListener = listener;
        mIsFirstSectionItem = isFirstSectionItem;
        mIsLastSectionItem = isLastSectionItem;
        mIsFirstSection = isFirstSection;
        mIsLastSection = isLastSection;
        // setMeta runs before onBind, so subclasses can read mMeta, mSid, mUid and mUnitNm inside
        // onBind.
        setMeta(meta);

        onBind(item);
    }

    /**
     * Same flow as the position-taking overload, but the section/item flags and
     * mRealCurrentPosition keep their earlier values.
     */
    public final void bind(IndexPath indexPath, Object item, MetaBean meta, MainActionListener listener) {

        if( !TextUtils.isEmpty(meta.asyncUrl) ) {
            isAsyncLoad = false;
            IndexPath index = new IndexPath(indexPath.section, indexPath.item);
            if(listener != null)
                listener.reloadUnit(index, meta, meta.asyncUrl, null, null, true, 1, false);
        }

        // 데이터 있을 경우에만 세팅
        if (item == null || listener == null) {
            Logger.e(TAG, "bean is null : " + item);
            return;
        }

        mIndexPath = indexPath;
        mCurrentPosition = mIndexPath.section;
        mFragmentListener = listener;
        setMeta(meta);

        onBind(item);
    }

    /**
     * Unlike the overloads above, there is no null check here, so onBind is called even when item
     * or listener is null, and the current position is the item index.
     */
    public final void bind(IndexPath indexPath, Object item, MetaBean meta, MainActionListener listener, ExpandCollapseListener expandListener) {
        Logger.d(TAG, "bind() indexPath.section = " + indexPath.section + ", sid = " + meta.sid);

        if( !TextUtils.isEmpty(meta.asyncUrl) ) {
            isAsyncLoad = false;
            IndexPath index = new IndexPath(indexPath.section, indexPath.item);
            if(listener != null)
                listener.reloadUnit(index, meta, meta.asyncUrl, null, null, true, 1, false);
        }

        mIndexPath = indexPath;
        mCurrentPosition = mIndexPath.item;
        mFragmentListener = listener;
        mExpandListener = expandListener;
        setMeta(meta);

        onBind(item);
    }

    /**
     * Follows the same flow as the expand variant but keeps a CategoryListener instead;
     * mExpandListener keeps its earlier value.
     */
    public final void bind(IndexPath indexPath, Object item, MetaBean meta, MainActionListener listener, CategoryListener horizontalListener) {
        Logger.d(TAG, "bind() indexPath.section = " + indexPath.section + ", sid = " + meta.sid);

        if( !TextUtils.isEmpty(meta.asyncUrl) ) {
            isAsyncLoad = false;
            IndexPath index = new IndexPath(indexPath.section, indexPath.item);
            if(listener != null)
                listener.reloadUnit(index, meta, meta.asyncUrl, null, null, true, 1, false);
        }

        mIndexPath = indexPath;
        mCurrentPosition = mIndexPath.item;
        mFragmentListener = listener;
        mHorizontalListener = horizontalListener;
        setMeta(meta);

        onBind(item);
    }

    /**
     * Same as the category variant, and it also replaces refreshListener.
     */
    public final void bind(IndexPath indexPath, Object item, MetaBean meta, MainActionListener listener, CategoryListener horizontalListener, RefreshListener refreshListener) {
        Logger.d(TAG, "bind() indexPath.section = " + indexPath.section + ", sid = " + meta.sid);

        if( !TextUtils.isEmpty(meta.asyncUrl) ) {
            isAsyncLoad = false;
            IndexPath index = new IndexPath(indexPath.section, indexPath.item);
            if(listener != null)
                listener.reloadUnit(index, meta, meta.asyncUrl, null, null, true, 1, false);
        }

        mIndexPath = indexPath;
        mCurrentPosition = mIndexPath.item;
        mFragmentListener = listener;
        mHorizontalListener = horizontalListener;
        this.refreshListener = refreshListener;
        setMeta(meta);

        onBind(item);
    }


    /**
     * On null meta, every meta-derived field keeps its earlier value; otherwise all four are
     * overwritten together, along with the derived mSidInt.
     */
    private void setMeta(MetaBean meta) {
        if (meta == null) {
            Logger.e(TAG, "setMeta() meta is null");
            return;
        }

        mMeta = meta;
        mUnitNm = meta.unitNm;
        mUid = meta.uid;
        mSid = meta.sid;
        mSidInt = meta.sid.hashCode();
    }

    /*
     * Sub classes
     */
    protected abstract void init();

    /**
     * Called by every bind overload except bind(int, int). It can receive null: bind(boolean)
     * always passes null, and several overloads forward item unchecked.
     */
    protected abstract void onBind(Object item);

    /*
     * 플레이어 연동관련
     */
    public void checkPlayerStop() {}

    /**
     * This hook and its stop counterpart do nothing here; subclasses with players override them.
     */
    public void checkPlayerStart() {}



    /**
     * Empty hook, only ever run by outside callers.
     */
    public void onViewDetachedFromWindow() {}

    /**
     * Despite the query-like name, this is a setter for isAttachView; it is separate from
     * mIsAttached, which setAttached writes.
     */
    public void isAttachView(boolean isAttachView) {
        this.isAttachView = isAttachView;
    }



    /*
     * Getter
     */
	public CollapsibleListItem getAttachListener() {
		return this.mOnAttachListener;
	}

    /**
     * Null until a bind overload that stores an index path has run.
     */
    public final IndexPath getIndexPath() {
        return mIndexPath;
    }

    public final String getSid() {
        return mSid;
    }

    public ShowCountProvider getOnCutOutShowListener() {
        return mOnCutOutShowListener;
    }

    public VideoPlayable getVideoListener() {
        return mOnVideoListener;
    }

    public VodStoppable getVideoStopListener() {
        return mOnVideoStopListener;
    }

    public ScrollVisibilityListener getPositionListener() {
        return mOnPositionListener;
    }

    public final int getInterMargin() {
        return mInterMargin;
    }

    public final Rect getRect() {
        return mRect;
    }

    public final MetaBean getMeta() {
        return mMeta;
    }
    
    /**
     * Affects only later calls to the Load helpers; images already requested are not reloaded.
     */
    public void setReuqest(ImageRequests request) {
        this.mRequest = request;
    }

    /**
     * Changes the flag without rebinding, so onBind does not see the change until the next bind.
     */
    public void setLastSection(boolean islastSection) {
        this.mIsLastSection = islastSection;
    }

    public MainEventListener getMainEventListener() {
        return mOnMainEventListener;
    }
    
    /**
     * Changes only mSid; mSidInt and mMeta.sid keep the values from the last setMeta.
     */
    public final void setSid(String sid) {
        mSid = sid;
    }

    /**
     * Meaningful only after the position-taking bind; the other overloads leave it unchanged or
     * set it to 0.
     */
    public int getRealCurrentPosition(){
        return mRealCurrentPosition;
    }

    public int getCurrentPosition(){
        return mCurrentPosition;
    }
    
    public CategoryValueProvider getCategorizable() {
        return mCategorizable;
    }
    
    /**
     * A no-op by default; requireDividerSet returns false unless a subclass overrides both.
     */
    public void setDivider(boolean isFirstSection, boolean isLastSection) {}

    public boolean requireDividerSet() {
        return false;
    }


    
    /**
     * Reads disp_no from the listener's menu URL. For example, a URL ending in "?disp_no=123"
     * gives "123". With no listener or an empty URL, it returns "". If the parameter is absent,
     * Uri.getQueryParameter returns null, and that null is returned.
     */
    public String getDispNo() {
        if (mFragmentListener == null) return "";
        String url = mFragmentListener.getMenuUrl();
        String dispNo = "";
        if (!TextUtils.isEmpty(url)) {
            dispNo = Uri.parse(url).getQueryParameter("disp_no");
        }
        Logger.d(TAG, "getDispNo " + dispNo + " , " + url);
        return dispNo;
    }

    /**
     * When the URL is empty and a default resource exists, the default is set directly without
     * calling the loader. An empty URL with defaultImg 0 still goes to ImageLoader2.
     */
    public void Load(Context context, String url, ImageView imageView, int defaultImg) {
        if (TextUtils.isEmpty(url) && defaultImg != 0) {
            imageView.setImageResource(defaultImg);
        }
        else {
            if (mRequest == null) {
                Logger.i(TAG, "request Glide is null");
                ImageLoader2.Load(context, url, imageView, true, null, defaultImg);
            } else {

                ImageLoader2.Load(mRequest, context, url, imageView, true, null, defaultImg);

            }
        }
    }

    /**
     * Same routing as the three-argument Load, except that the caller's load listener is
     * forwarded.
     */
    @SuppressWarnings("unchecked")
    public void Load(Context context, String imagUrl, ImageView imageView, ImageLoader2.ImageLoadListener imageLoadListener, int defaultImg) {
        if (TextUtils.isEmpty(imagUrl) && defaultImg != 0) {
            imageView.setImageResource(defaultImg);
        }
        else if (mRequest == null) {
            Logger.i(TAG, "request Glide is null");
            ImageLoader2.Load(context, imagUrl, imageView, true, imageLoadListener, defaultImg);
        } else {

            ImageLoader2.Load(mRequest, context, imagUrl, imageView, true, imageLoadListener, defaultImg);

        }
    }

    /**
     * Mirrors Load but calls ImageLoader2.LoadNoCache on both the mRequest and the context-only
     * paths.
     */
    @SuppressWarnings("unchecked")
    public void LoadNoCache(Context context, String url, ImageView imageView, int defaultImg) {
        if (TextUtils.isEmpty(url) && defaultImg != 0) {
            imageView.setImageResource(defaultImg);
        }
        else {
                if (mRequest == null) {
                    Logger.i(TAG, "request Glide is null");
                    ImageLoader2.LoadNoCache(context, url, imageView, true, null, defaultImg);
                } else {

                    ImageLoader2.LoadNoCache(mRequest, context, url, imageView, true, null, defaultImg);
                }
        }
    }

    /**
     * Always uses the context-based loader and ignores mRequest. defaultImg is only used for the
     * empty-URL case and is not passed to the loader.
     */
    @SuppressWarnings("unchecked")
    public void LoadApng(Context context, String url, ImageView imageView, ImageLoader2.ImageLoadListener listener, int defaultImg) {
        if (TextUtils.isEmpty(url) && defaultImg != 0) {
            imageView.setImageResource(defaultImg);
        }
        else {
            ImageLoader2.LoadApng(context, url, imageView, listener);
        }
    }

    /**
     * Ignores a null view. The int is a View visibility constant such as View.GONE, despite its
     * boolean-style name.
     */
    protected void setViewVisibility(View view, int isVisible){
        if(view != null){
            view.setVisibility(isVisible);
        }
    }

    /**
     * Shows a null value as an empty string, so the view never keeps stale text from an earlier
     * bind.
     */
    protected void setTextValue(TextView tv, String value){
        if(tv != null){
            tv.setText(value == null ? "" : value);
        }
    }

    public void setAttached(boolean isAttached) {
        this.mIsAttached = isAttached;
    }

    protected boolean mIsAttached;




    /**
     * This overload and the popup and toast overloads below each store one callback and call
     * onBind, without touching the index path, the meta or the position.
     */
    public final void bind(Object item, MainTabCallback baroOrderListener) {
        mTvFScheduleFragmentListener = baroOrderListener;
        onBind(item);
    }

    /**
     * Updates the counts without calling onBind.
     */
    public final void bind(int selectCnt, int totalCnt) {
        mSelectVodCnt = selectCnt;
        mTotalVodCnt = totalCnt;
    }
    public final void bind(Object item, PopupTabListener baroOrderListener) {
        mBaroOrderListener = baroOrderListener;
        onBind(item);
    }

    public final void bind(Object item, ToastCallback prdListPopupListener) {
        mPrdListPopupListener = prdListPopupListener;
        onBind(item);
    }

    /**
     * Used for drawer items. There is no asyncUrl reload and no null check, and the current
     * position is the item index.
     */
    public final void bind(IndexPath indexPath, Object item, MetaBean meta, DrawerCallback callback, boolean isLastSectionItem) {
        mIndexPath = indexPath;
        mCurrentPosition = mIndexPath.item;
        mDrawerListener = callback;
        mIsLastSectionItem = isLastSectionItem;
        setMeta(meta);
        onBind(item);
    }

    /**
     * Updates only the last-item flag, then calls onBind with null.
     */
    public final void bind(boolean isLastSectionItem) {
        mIsLastSectionItem = isLastSectionItem;
        onBind(null);
    }

    public final void bind(Object item) {
        onBind(item);
    }

    /**
     * The position is ignored, so this behaves exactly like bind(Object).
     */
    public final void bind(int position, Object item) {
        onBind(item);
    }

    /**
     * Stores the index path without updating mCurrentPosition or the meta, so both keep the values
     * from an earlier bind.
     */
    public final void bind(IndexPath indexPath, Object item, MainActionListener listener, RefreshListener refreshListener) {

        mIndexPath = indexPath;
        mFragmentListener = listener;
        this.refreshListener = refreshListener;
        onBind(item);
    }




    /**
     * Starts at 1 and is left for subclasses to advance.
     */
    protected int mRollBannerIndex = 1;

    /**
     * If the volume_control preference is off, the result is just !isVideo: false for video, true
     * otherwise. If it is on, the result equals volume_on_off, whatever isVideo is.
     */
    public boolean isVolume(boolean isVideo) {
        boolean isSettingVolume = !isVideo;
        boolean volume_A = AppPreferences.getInstance(getContext()).getVolume("volume_control");
        boolean volume_B = AppPreferences.getInstance(getContext()).getVolume("volume_on_off");
        if(volume_A) {
            isSettingVolume = volume_B;
        }
        Logger.d(TAG, "volume >>> " + volume_A + " , " + volume_B + " , " + isSettingVolume);
        return isSettingVolume;
    }

    /**
     * Skips empty URLs, and any exception thrown while queuing the tracking call is caught and
     * dropped, so it never reaches the caller.
     */
    public void sendGaString(String sendUrl){
        try {
            if(!TextUtils.isEmpty(sendUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(sendUrl);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set only by the DrawerCallback bind overload; every other overload leaves it as it was.
     */
    protected DrawerCallback mDrawerListener;
}
