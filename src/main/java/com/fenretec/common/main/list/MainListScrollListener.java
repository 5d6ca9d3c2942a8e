/*
 * Drives the main RecyclerView's reactions to scrolling, using first/last visible positions from
 * the GridPositionHelper. On each onScrolled it notifies newly visible items, tracks which
 * registered section view is current for attach/detach, and pushes a category value into that
 * view. It also shows or hides the activity containers and pull-to-refresh. Scroll stops and drag
 * starts pick one video to play, pause or stop, and record the baseline for the scroll offset. The
 * previous first/last positions, current/prev/next section views and the attachedItems list with
 * its two index maps are shared between calls. These must be updated in the order onScrolled uses.
 */
package com.fenretec.common.main.list;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.WebViewCallback;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.main.SectionItemAdapter.ItemViewHolder;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.SafeHandler;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 메인에서 사용하는 List에 걸어주는 스크롤 리스너.
 */
public class MainListScrollListener extends RecyclerView.OnScrollListener {

    /**로그 태그.*/
    private final String logTag = this.getClass().getSimpleName();

    /**컨테이너 표시/숨김 처리를 위한 최소 스크롤 변화량(5dp)*/
    private final int minScrollDeltaPx = DisplayUtil.getDipToPixel(5.0f);

    /**현재 스크롤값이 기준값 이상이면 당겨서 새로고침 활성화 시키기위한 기준값(10dp)*/
    private final int pullToRefreshThresholdPx = DisplayUtil.getDipToPixel(10.0f);

    /**리스너 동작 후 처리 하기 위해 메인쪽 참조.*/
    private com.fenretec.common.main.MainActionListener mainFragmentListener;
    /**액티비티를 이벤트 등을 보내기 위해 메인 쪽 리스너 참조.*/
    private WebViewCallback mainActivityListener;

    /**리사이클러 뷰에서 어떤게 화면에 보여지는지 체크하는 Helper*/
    private GridPositionHelper positionHelper;

    /**이전 최상단 Child View 위치 (중복 이벤트를 막기위한 변수)*/
    private int lastFirstVisible = -1;

    /**이전 최하단 Chld View 위치 (중복 이벤트를 막기위한 변수)*/
    private int lastLastVisible = -1;

    /**현재 Vod를 플레이중인 아이템 위치.(1개만 플레이되면 되므로 1개만 갖고있으면 됨.*/
    private int currentPlayPosition = -1;

    /**스크롤 시 이전, 다음, 현재 attach 섹션 뷰*/
    private ItemBaseView prevItemView, nextItemView, currentItemView;

    /** 검색창 포커스 요청 여부 */
    private boolean thkdealSearchFocused;

    /** 스크롤 진행 여부 */
    private boolean userScrolled = false;

    /** 총 스크롤 이동거리 */
    private int totalScrollY = 0;

    /** 직전 스크롤 멈춤 또는 드래그 시작 때의 스크롤 위치 */
    private int scrollYAtStop = 0;

    /** 스크롤하면서 변경되는 오프셋값 */
    private int scrollOffset = 0;

    /** attach/detach 메시지를 보내는 핸들러 */
    private SafeHandler messageHandler;

    /** 스크롤시 자동으로 키보드를 숨겨주기 위한 컨트롤러 */
    private InputMethodManager inputMethodManager;

    /** 처리할 최대 스크롤 변화량 기준이 되는 화면 높이 */
    private int screenHeight = 0;

    private String pageName;

    /** 디버그용 sid 목록에서 제외할 sid */
    private String[] skipSids = {"f_etc_blank_gray", "common_not_found", "c_tit_txt", "common_footer", "common_normal_empty_space_10"};
    /** 디버그용 sid 목록에서 <비동기> 표시를 붙일 sid 키 */
    private String[] partialSidKeys = {"c_dvpr_img_2row", "c_dvpr_img_wide", "c_dvpr_imgtxt_2row", "c_dvpr_imgtxt_wide", "c_dvpr_txt_2row", "c_dvpr_txt_wide", "f_dvpr_best_recom", "f_prd_deal_best", "f_prd_deal", "f_vd_highlight", "f_prd_bdct"};
    /**
     * Section views registered through notifyAttachOnScroll(RecyclerView, ItemBaseView), in
     * registration order. It is created lazily on the first registration. The prev/next neighbours
     * of currentItemView are taken by their index in this list, so list order decides which
     * section becomes current next.
     */
    private ArrayList<ItemBaseView> attachedItems;
    /**
     * The stored value is an index into attachedItems. removeAttachListFrom and
     * attachViewListClear rebuild it so no key points past the end after items are removed.
     */
    private HashMap<Integer, Integer> sectionIndexMap;  // section: key, arraylist position: data
    /**
     * Maps each sid to the section it was last registered with. A view arriving with a known sid
     * but a new section then replaces the old slot instead of adding a second entry.
     */
    private HashMap<String, Integer> sidSectionMap;


    /**
     * messageHandler may be null, and attach/detach messages are then dropped. Most methods return
     * early when helper is null.
     */
    public MainListScrollListener(
            Context context,
            com.fenretec.common.main.MainActionListener mainFragmentListener,
            WebViewCallback mainActivityListener,
            GridPositionHelper helper,
            String currentPageName,
            SafeHandler messageHandler){
        this.mainFragmentListener = mainFragmentListener;
        this.mainActivityListener = mainActivityListener;
        this.positionHelper = helper;
        this.pageName = currentPageName;
        // Read once here. onScrolled ignores any single dy larger than this height.
        this.screenHeight = DisplayUtil.getScreenHeight();
        this.messageHandler = messageHandler;

        // The context is used only to get this manager, which closes the soft keyboard when a drag
        // starts.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 비디오 오토플레이 수행
     * @param recyclerView .
     * @param firstPosition .
     * @param lastPosition .
     */
    private void startAutoPlay(RecyclerView recyclerView, int firstPosition, int lastPosition, boolean pause) {
        // Nothing is started, paused or stopped while either picture-in-picture flag is set.
        if (CommonApplication.getGlobalApplicationContext().isShowPip || CommonApplication.getGlobalApplicationContext().isShowMobileTVPip) {
            return;
        }
        AppPreferences appPreferences = AppPreferences.getInstance(recyclerView.getContext());
        // The autoplay option and network type are read on every call, so a changed setting takes
        // effect at the next scroll stop or tab change.
        int autoPlayOption = appPreferences.getAutoPlay();

        GPNetworkManager networkManager = GPNetworkManager.sharedManager(recyclerView.getContext());
        int currentNetworkType = networkManager.checkNetwork();

        boolean autoPlay = false;
        try {
            // If reading the drag-panel flag throws, the exception is only logged and the method
            // continues.
            if (CommonApplication.getGlobalApplicationContext().isDragPanelOpen)
                return;
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
        // 자동 재생 설정값과 네트워크 상태로 자동 재생 여부 결정
        if (autoPlayOption == 10000) {
            // Only option 10000 enables autoplay on its own. Option 10001 enables it only when the
            // network type is 1001, and any other combination leaves it off.
            autoPlay = true;
        } else if (autoPlayOption == 10001 && currentNetworkType == 1001) {
            autoPlay = true;
        }

        // With autoplay on, an outgoing video is stopped rather than paused. For example,
        // onScrollStateChanged passes pause=true, but the result is onStop when autoplay is
        // enabled.
        if (autoPlay)
            pause = false;

        int visibleIndex = findMostVisibleVideoPosition(recyclerView, firstPosition, lastPosition);
        if (visibleIndex == -1) {
            // With no candidate, the recorded item is paused or stopped if its holder is still
            // bound. currentPlayPosition keeps its value, so the same item is looked up again next
            // time.
            if (currentPlayPosition != -1) {
                VideoPlayable callback = findVideoListener(recyclerView, currentPlayPosition);
                if (callback != null) {
                    if (pause)
                        callback.onPaused();
                    else
                        callback.onStop();
                }
            }
        } else {
            if (currentPlayPosition != -1) {
                VideoPlayable callback = findVideoListener(recyclerView, currentPlayPosition);
                // The recorded video is left alone when it is the new candidate, so a video that
                // keeps the most visibility keeps playing.
                if (visibleIndex != currentPlayPosition && callback != null) {
                    if (pause)
                        callback.onPaused();
                    else
                        callback.onStop();
                }
            }

            VideoPlayable callback = findVideoListener(recyclerView, visibleIndex);
            // Items already playing are skipped. A forced-autoplay item plays even when the
            // settings give autoPlay=false.
            if (callback != null && !callback.isPlaying()) {
                boolean autoplaying = callback.isForcedAutoPlaying() ? true : autoPlay;
                if (autoplaying) {
                    // currentPlayPosition changes only after onPlay, so a candidate that is not
                    // started while the main activity is inactive is not remembered.
                    if (mainActivityListener != null && mainActivityListener.isMainActivityActive()) {
                        callback.onPlay();
                        Logger.d(logTag, "startVod pos = " + currentPlayPosition);
                        currentPlayPosition = visibleIndex;
                    }
                }
            }
        }
    }

    /**
     * 비디오가 가장 영역 많은이 차지하는 아아템의 위치 값을 riturn
     * @param recycelrView .
     * @param firstPosition .
     * @param lastPosition .
     * @return .
     */
    private int findMostVisibleVideoPosition(RecyclerView recycelrView, int firstPosition, int lastPosition) {
        if(positionHelper == null) {
            return -1;//Playable에서 비디오는 없는 아이템이라는 의미로 -1 리턴(포지션 값이 아님)
        }

        // 전체 화면이 가시 영역안에 들어와 있는 아이템 있는지 확인하여 그중 재생중 아이템이 있으면 우선적으로 해당 아이템 선택
        int visibleIndex = -1;
        // First pass covers only fully visible items. A video that is already playing wins
        // immediately; otherwise the last fully visible video is kept. For example, fully visible
        // 3..5 with idle videos at 3 and 5 gives 5.
        int firstVisiblePosition = positionHelper.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePosition = positionHelper.findLastCompletelyVisibleItemPosition();
        if (firstVisiblePosition != -1 && lastVisiblePosition != -1) {
            for (int index = firstVisiblePosition; index <= lastVisiblePosition; index++) {
                VideoPlayable callback = findVideoListener(recycelrView, index);
                if (callback != null) {
                    if (callback.isPlaying())
                        return index;
                    visibleIndex = index;
                }
            }
        }

        // 전체가 들어와 있는 아이템이 없으면 70% 이상 보이는 비디오 아이템 중 가장 많이 보이는 아이템 결정
        if (visibleIndex == -1) {
            float maxVisibleRatio = 0f;//최대 보여지고 있는 비디오 아이템 비율이 설정한 보여짐 기준(70%) 이상인 경우만 처리하기 위한 변수.
            float visibleLimitRatio = 0.7f;//대상이 되기 위한 최소 가시권 비율
            // The adapter position is mapped to a child index by subtracting firstPosition, so
            // child 0 is taken as the item at firstPosition.
            for (int index = firstPosition; index <= lastPosition; index++) {
                VideoPlayable callback = findVideoListener(recycelrView, index);
                if (callback == null || callback.getVideoView() == null)
                    continue;
                if (recycelrView.getChildAt(index - firstPosition) == null)
                    continue;
                ViewGroup child = (ViewGroup) recycelrView.getChildAt(index - firstPosition);
                float ratio = getVisibleRatio(recycelrView, child, index - firstPosition);
                // A video must reach 70% visibility and beat the best so far, and on a tie the
                // earlier item stays. For example, ratios 0.75 at 4 and 0.9 at 5 give 5, while a
                // single 0.6 gives -1.
                if (ratio >= visibleLimitRatio && ratio > maxVisibleRatio) {
                    visibleIndex = index;
                    maxVisibleRatio = ratio;
                }
            }
        }
        return visibleIndex;
    }

    /**
     *
     * @param recyclerView .
     * @param position .
     * @return .
     */
    private CategoryValueProvider findCategorizable(RecyclerView recyclerView, int position) {
        // Returns null when the position has no bound holder or the item view offers no category
        // provider.
        ItemViewHolder holder = (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemBaseView == null || holder.itemBaseView.getCategorizable() == null)
            return null;
        return holder.itemBaseView.getCategorizable();
    }

    /**
     *
     * @param recyclerView .
     * @param position .
     * @return .
     */
    private MainEventListener findMainEventListener(RecyclerView recyclerView, int position) {
        // Same lookup as findCategorizable, but for the item's main-event receiver.
        ItemViewHolder holder = (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemBaseView == null || holder.itemBaseView.getMainEventListener() == null)
            return null;
        return holder.itemBaseView.getMainEventListener();
    }

    /**
     * 아이템 뷰별 가시 영역 비율을 반환하는 함수
     * @param parent 부모 RecyclerView
     * @param child 아이템뷰
     * @param index 해당 아이템의 인덱스
     * @return 0~1 사이의 값을 반환함.(1이 가시 영역 100%)
     */
    private float getVisibleRatio(RecyclerView parent, ViewGroup child, int index) {
        // Height comes from the item's first inner child, not the item container itself.
        double childHeight = child.getChildAt(0).getHeight();//자식 뷰 높이
        double visibleHeight = 0.0;//자식 뷰에 보여지는 높이
        double visibleTop = 0; //자식 뷰의 가시영역 하단 위치
        // For the top child, visible height is its bottom edge, top plus height. For example, top
        // -100 and height 400 give 300, a ratio of 0.75. Other children use the distance from
        // their top to the list bottom, so parent height 1000, top 800 and height 400 give 200, a
        // ratio of 0.5.
        if(index == 0){//List 기준 첫번째 아이템
            visibleTop = child.getTop() + childHeight;
            visibleHeight = Math.abs(visibleTop);
        }else{//List 기준 2번째 아이템 이상
            visibleHeight = Math.abs(parent.getHeight() - child.getTop());
        }
        if(visibleHeight > childHeight){//보여지고 있는 가시 영역의 크기가 자식 뷰 높이보다 클 수는 없음
            visibleHeight = childHeight;
        }
        float widthRadio = 1f;//상하 스크롤 되는 리스트에서 가로에 대한 영향력은 고려하지 않음.
        float heightRadio = (float) (visibleHeight/childHeight);
        return widthRadio * heightRadio;
    }

    /**
     * 필요 시점에 따라 포지션 리스너를 찾아서 반환함
     * @param recyclerView .
     * @param position .
     * @return .
     */
    private ScrollVisibilityListener findPositionListener(RecyclerView recyclerView, int position) {
        // Returns null for unbound positions or item views that do not react to visibility
        // changes.
        ItemViewHolder holder = (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemBaseView == null || holder.itemBaseView.getPositionListener() == null)
            return null;
        return holder.itemBaseView.getPositionListener();
    }

    /**
     * 스크롤에 따른 비디오 리스너 찾아서 return처리
     * @param recyclerView .
     * @param position .
     * @return .
     */
    private VideoPlayable findVideoListener(RecyclerView recyclerView, int position) {
        // Returns null for unbound positions or items without a video. Every video lookup in this
        // class goes through here.
        ItemViewHolder holder = (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemBaseView == null || holder.itemBaseView.getVideoListener() == null)
            return null;
        return holder.itemBaseView.getVideoListener();
    }

    /**
     * 첫번째 아이템의 가시 영역의 높이를 구하는 함수
     * @param recyclerView .
     * @return .
     */
    private float getFirstChildVisibleHeight(RecyclerView recyclerView) {
        // Child 0 is the topmost laid-out child, and its visible height is computed as in the
        // top-child case of getVisibleRatio. Returns 0 when the list has no children, which makes
        // notifyCagetoryOnScroll stop.
        ViewGroup child = (ViewGroup) recyclerView.getChildAt(0);
        if(child == null){
            return 0.0f;
        }

        float childHeight = child.getChildAt(0).getHeight();
        float visibleTop = child.getTop() + childHeight;
        float visibleHeight = Math.abs(visibleTop);

        if(visibleHeight > childHeight){
            visibleHeight = childHeight;
        }

        return visibleHeight;
    }

    /**
     * Only the single edge item entering the screen gets onShow. When the last position jumps from
     * 7 to 9, only 9 is notified. The down case is skipped while lastLastVisible is still -1, so
     * the very first scroll notifies nothing at the bottom.
     */
    private void notifyShowOnScroll2(RecyclerView parent, int scroll, int firstPosition, int lastPosition) {
        int index;

        if (mainActivityListener == null) {
            Logger.e(logTag, "notifyShowOnScroll() mMainActityListener is null");
            return;
        }

        // Positive dy means content moves up and new items appear at the bottom; negative dy
        // reveals items at the top.
        if (scroll > 0) {//아래로 스크롤 되는경우
            if (lastPosition > lastLastVisible && lastLastVisible != -1) {//마지막으로 보이는 위치가 이전보다 커진 경우
                ScrollVisibilityListener listener = findPositionListener(parent, lastPosition);
                if (listener != null && mainActivityListener != null && (mainActivityListener.isMainActivityActive() || mainActivityListener.isSubNativeActivityActive()))
                    listener.onShow();
            }
        } else if (scroll < 0) {//위로 스클롤 되는 경우
            if (firstPosition < lastFirstVisible) {
                ScrollVisibilityListener listener = findPositionListener(parent, firstPosition);
                if (listener != null && mainActivityListener != null && (mainActivityListener.isMainActivityActive() || mainActivityListener.isSubNativeActivityActive()))
                    listener.onShow();
            }
        } else {
            // dy of 0 comes from a layout pass. If the list sits at position 0 and fewer items are
            // visible than before, every visible item is shown again.
            if (firstPosition == 0 && lastLastVisible > lastPosition) {
                index = firstPosition;
                while (index <= lastPosition) {
                    ScrollVisibilityListener listener = findPositionListener(parent, index);
                    if (listener != null && mainActivityListener != null && (mainActivityListener.isMainActivityActive() || mainActivityListener.isSubNativeActivityActive()))
                        listener.onShow();
                    index += 1;
                }
            }
        }
    }

    /**
     * Attached 채크 리스트를 메인으로 보내주고 detach 처리해줌
     * @param itemView
     */
    private void sendDetachMessage(ItemBaseView itemView) {
        // Message 3 carrying the view is posted only when the view's listener already reports it
        // as not attached. An attached view posts nothing.
        if (itemView.getAttachListener().isAttached()) {
        }
        else {
            Message message = Message.obtain();
            message.what = 3;
            message.obj = itemView;
            if (messageHandler != null)
                messageHandler.sendMessage(message);
        }
    }

    /**
     * Attached 채크 리스트를 메인으로 보내주고 attached 처리해줌
     * @param itemView
     */
    private void sendAttachMessage(ItemBaseView itemView) {
        // Message 2 is posted only while the listener reports attached, so together with
        // sendDetachMessage the handler gets the message matching the listener's state.
        if (itemView.getAttachListener().isAttached()) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = itemView;
            if (messageHandler != null)
                messageHandler.sendMessage(message);
        }
    }

    /**
     * 디버그용으로 화면에 보이는 섹션의 sid 목록을 메인에 전달
     * @param recyclerView .
     * @param firstPosition .
     * @param lastPosition .
     */
    private void showSidForDebug(RecyclerView recyclerView, int firstPosition, int lastPosition) {
        // Builds one label per visible section for the fragment, and sends nothing when no label
        // was built.
        if (firstPosition < 0 || mainFragmentListener == null) {
            return;
        }

        ArrayList<String> sidList = new ArrayList<>();
        String lastSid = "";
        int index = firstPosition;
        // do-while visits firstPosition even when lastPosition is smaller.
        do {
            ItemViewHolder holder = (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null && holder.itemBaseView != null) {
                MetaBean meta = holder.itemBaseView.getMeta();
                // Consecutive items sharing the previous sid collapse into one label. lastSid only
                // advances for sids that are not skipped.
                if (meta != null && meta.sid != null && !meta.sid.equals(lastSid)) {
                    boolean isSkip = false;
                    for (String skipSid : skipSids) {
                        if (meta.sid.equals(skipSid)) {
                            isSkip = true;
                            break;
                        }
                    }
                    boolean isPartial = false;
                    // Skip sids must match exactly, while partial keys match as substrings. For
                    // example, a sid containing "f_prd_deal" gets the "<비동기>" prefix.
                    for (String partialSidKey : partialSidKeys) {
                        if (meta.sid.contains(partialSidKey)) {
                            isPartial = true;
                            break;
                        }
                    }
                    if (!isSkip) {
                        IndexPath indexPath = holder.itemBaseView.getIndexPath();
                        lastSid = meta.sid;
                        if (IndexPath.isValid(indexPath)) {
                            String prefix = isPartial ? "<비동기>" : "";
                            // Label form is prefix + unit name + " (sid)
                            // [section/item/adapterPosition]", with an empty unit name when unitNm
                            // is empty.
                            sidList.add(prefix + (TextUtils.isEmpty(meta.unitNm) ? "" : meta.unitNm) + " (" + meta.sid + ")"
                                    + " [" + indexPath.section + "/" + indexPath.item + "/" + index + "]");
                        }
                    }
                }
            }
        } while (++index <= lastPosition);

        if (sidList.size() > 0) {
            mainFragmentListener.showSidForDbg(sidList);
        }
    }

    /**
     * Registers a section view so scroll handling can switch the current attached view between
     * sections.
     */
    public void notifyAttachOnScroll(RecyclerView parent, ItemBaseView itemView) {
        if (positionHelper == null || parent == null || itemView == null) {
            Logger.e(logTag, "notifyAttachOnScroll() recyclerView or mPositoinHelper is null. " + positionHelper);
            return;
        }

        try {
            // Both maps are created together, so later code checks only sectionIndexMap for null.
            if (sectionIndexMap == null) {
                sectionIndexMap = new HashMap<Integer, Integer>();
                sidSectionMap = new HashMap<String, Integer>();
            }
            // 기존 셋팅 어레이 생성
            if (attachedItems == null)
                attachedItems = new ArrayList<ItemBaseView>();

            // 첫 아이템이면 현재 뷰로 지정
            if (attachedItems.size() == 0) {
                // The first view registered into an empty list becomes current.
                currentItemView = itemView;
            }

            // 이미 등록된 섹션이면 갱신
            if (sectionIndexMap.containsKey(itemView.getIndexPath().section)) {
                // A view re-bound for a known section replaces that section's slot in place,
                // keeping list order.
                attachedItems.set(sectionIndexMap.get(itemView.getIndexPath().section), itemView);
            }
            // 기존에 없는 섹션이면 추가
            else {
                // Same sid but a new section: the old slot is reused, its section key is dropped,
                // and the map keeps one entry per sid. For example, A(section 2, s1) and B(5, s2)
                // followed by C(7, s1) gives [C, B], with 7→0 and s1→7.
                if (sidSectionMap.containsKey(itemView.getSid())) {

                    // current 뷰와 중복 sid라면, sid는 동일하지만 section은 다른 아이템으로 셋팅
                    if (currentItemView.getSid().equals(itemView.getSid())) {
                        // 현재 뷰 attached 해제
                        if (currentItemView.getAttachListener().isAttached()) {
                            // If the replaced sid is the current view, that view is detached and
                            // the new one takes its place as current.
                            currentItemView.getAttachListener().onDetachFromList();
                        }
                        currentItemView = itemView;
                    }

                    // 같은 sid의 기존 위치를 교체하고 이전 section 키는 제거
                    attachedItems.set(sectionIndexMap.get(sidSectionMap.get(itemView.getSid())), itemView);
                    sectionIndexMap.remove(sidSectionMap.get(itemView.getSid()));
                }
                // 새로운 sid이면 목록에 추가
                else {
                    attachedItems.add(itemView);
                }

                // indexOf gives the slot just reused or appended. Because it compares with equals,
                // a view already present elsewhere would map to its first occurrence.
                sectionIndexMap.put(itemView.getIndexPath().section, attachedItems.indexOf(itemView));
                sidSectionMap.put(itemView.getSid(), itemView.getIndexPath().section);
            }

        } catch(Exception e) {
            // Exceptions are logged and swallowed, so any map update done before the failure stays
            // in place.
            Logger.e(logTag, e.getMessage());
        }

    }

    // 섹션 attachedItems 초기화
    public void attachViewClear() {
        // Detaches every attached view except the one at real position 0, and makes that view
        // current. The list and maps are kept.
        if (attachedItems == null || attachedItems.size() <= 0)
            return;

        for (int i = 0; i < attachedItems.size(); i++) {
            if (attachedItems.get(i) != null && attachedItems.get(i).getAttachListener() != null && attachedItems.get(i).getAttachListener().isAttached() && attachedItems.get(i).getRealCurrentPosition() != 0) {
                attachedItems.get(i).getAttachListener().onDetachFromList();
            }

            // If several views report position 0, the last one in list order becomes current.
            if (attachedItems.get(i).getRealCurrentPosition() == 0) {
                currentItemView = attachedItems.get(i);
            }
        }

        nextItemView = null;
        prevItemView = null;
    }

    // 섹션 attachedItems 리스트 재생성
    public void attachViewListClear() {
        // 첫번째 위치(0)의 섹션 객체는 유지한다.
        ItemBaseView firstItemView = null;

        // Only element 0 survives, and only when it sits at real position 0. Other views are
        // dropped without a detach call, and currentItemView is not changed here.
        if (attachedItems != null) {
            if (attachedItems.size() > 0 && attachedItems.get(0).getRealCurrentPosition() == 0) {
                firstItemView = attachedItems.get(0);
            }

            attachedItems.clear();

            if (firstItemView != null)
                attachedItems.add(firstItemView);

        }

        if (sectionIndexMap == null)
            sectionIndexMap = new HashMap<Integer, Integer>();
        if (sidSectionMap == null)
            sidSectionMap = new HashMap<String, Integer>();

        sectionIndexMap.clear();
        sidSectionMap.clear();

        if (firstItemView != null) {
            // The maps were just cleared, so size() is 0 and matches the first view's index in
            // attachedItems.
            sectionIndexMap.put(firstItemView.getIndexPath().section, sectionIndexMap.size());
            sidSectionMap.put(firstItemView.getSid(), firstItemView.getIndexPath().section);
        }

        prevItemView = null;
        nextItemView = null;
    }

    /**
     *
     * @param parent .
     * @param scroll .
     * @param firstPosition .
     * @param lastPosition .
     */
    public void notifyCagetoryOnScroll(RecyclerView parent, int scroll, int firstPosition, int lastPosition) {
        // Chooses which visible item's category value is pushed into the current attached section
        // view.
        int nextFirstPositionOfCategory = -1;

        // With one visible item, next stays -1 and the method returns below. A multi-column first
        // row moves the next row colCnt positions ahead: first 10 with colCnt "2" gives 12,
        // otherwise 11.
        if(lastPosition > firstPosition) {
            // 첫번째 아이템이 여러 컬럼(colCnt)이면 다음 카테고리 위치를 컬럼 수만큼 이동
            ItemViewHolder holder = (ItemViewHolder) parent.findViewHolderForAdapterPosition(firstPosition);
            if (holder != null && holder.itemBaseView != null && holder.itemBaseView.getMeta() != null && !TextUtils.isEmpty(holder.itemBaseView.getMeta().colCnt)) {
                // A non-numeric colCnt throws here. When called from onScrolled, that exception is
                // caught and logged there.
                int colCnt = Integer.parseInt(holder.itemBaseView.getMeta().colCnt);
                if (colCnt > 1) {
                    nextFirstPositionOfCategory = firstPosition + colCnt;
                    Logger.d(logTag, "colCnt >> " + colCnt + " || " + nextFirstPositionOfCategory);
                }
            }
            if(nextFirstPositionOfCategory == -1)
                nextFirstPositionOfCategory = firstPosition + 1;   // 다음 position
        }

        if(-1 == firstPosition || -1 == nextFirstPositionOfCategory || -1 == lastPosition) {
            return;
        }

        if (positionHelper == null || parent == null || nextFirstPositionOfCategory < 0) {
            Logger.e(logTag, "notifyCagetoryOnScroll() recyclerView or mPositoinHelper is null. " + positionHelper);
            return;
        }

        // Category updates apply only while the current section view is attached.
        if (currentItemView == null || currentItemView.getAttachListener() == null || !currentItemView.getAttachListener().isAttached()) {
            return;
        }

        int currentItemHeight;
        // The last attached section is measured by its fixed height instead of its laid-out
        // height.
        if (currentItemView.getAttachListener().isLastAttach()) {
            currentItemHeight = currentItemView.getAttachListener().getFixedHeight();
        } else {
            currentItemHeight = currentItemView.getHeight();
        }

        if (currentItemHeight <= 0) {
            return;
        }

        float childVisibleHeight = getFirstChildVisibleHeight(parent);
        if (childVisibleHeight <= 0) {
            return;
        }

        // 스크롤 방향에 따라 카테고리 값을 가져올 아이템 결정
        CategoryValueProvider lastOrFirstVisibleChild = null;
        // Scrolling down with the top child's visible part no taller than the current height (for
        // example 100 ≤ 120) reads the next row. Scrolling up with the top child taller than that
        // height reads the first item. A dy of 0 changes nothing.
        if(scroll > 0) {//아래로 스크롤
            if(childVisibleHeight <= currentItemHeight) {
                lastOrFirstVisibleChild = findCategorizable(parent, nextFirstPositionOfCategory);
            }
        } else if(scroll < 0) {//위로 스크롤
            if(childVisibleHeight > currentItemHeight) {
                lastOrFirstVisibleChild = findCategorizable(parent, firstPosition);
            }
        }

        if(lastOrFirstVisibleChild != null) {
            String categoryValue = lastOrFirstVisibleChild.getCategoryValue();
            // Empty category values are ignored, so the attached view keeps its last value.
            if(!TextUtils.isEmpty(categoryValue))
                currentItemView.getAttachListener().onNotifyAttached(categoryValue);
        }
    }

    /**
     * Moves currentItemView to a neighbour when the given position crosses it, then posts an
     * attach or detach message for the current view. onScrolled passes the first visible position
     * here.
     */
    public void notifyAttachOnScroll(RecyclerView parent, int lastPosition) {
        if (positionHelper == null || parent == null || lastPosition < 0) {
            Logger.e(logTag, "notifyAttachOnScroll() recyclerView or mPositoinHelper is null. " + positionHelper);
            return;
        }

        if (currentItemView == null || currentItemView.getAttachListener() == null) {
            return;
        }
        // prev and next keep values from earlier calls when not reassigned, and they are cleared
        // once used.
        if (attachedItems != null && attachedItems.size() > attachedItems.indexOf(currentItemView) + 1) {
            nextItemView = attachedItems.get(attachedItems.indexOf(currentItemView) + 1);
        }

        // A previous neighbour exists only when the current view is past index 0 in the list.
        if (attachedItems != null && attachedItems.size() > attachedItems.indexOf(currentItemView) - 1 && attachedItems.indexOf(currentItemView) > 0) {
            prevItemView = attachedItems.get(attachedItems.indexOf(currentItemView) - 1);
        }

        if (currentItemView.getRealCurrentPosition() < 0)
            return;

        // Reaching the next view's real position promotes it to current. The prev check then runs
        // against the new state.
        if (nextItemView != null && lastPosition >= nextItemView.getRealCurrentPosition()) {
            currentItemView = nextItemView;
            nextItemView = null;
        }

        if (prevItemView != null && lastPosition < prevItemView.getRealCurrentPosition()) {
            currentItemView = prevItemView;
            prevItemView = null;
        }

        // At or past the current view's position the view is detached, with one exception. A
        // last-attach section at exactly that position compares its bottom with the fixed height.
        // For example, top -300, height 400 and fixed 120 give 100 ≤ 120, which detaches; top -200
        // gives 200 and attaches.
        if (lastPosition >= currentItemView.getRealCurrentPosition()) {
            if (currentItemView.getAttachListener().isLastAttach()) {// 마지막 attach 섹션은 뷰 높이와 고정 높이를 비교하여 처리
                if (lastPosition == currentItemView.getRealCurrentPosition()) {
                    int viewTop = currentItemView.getTop();
                    int viewHeight = currentItemView.getAttachListener().getViewHeight();
                    int fixedHeight = currentItemView.getAttachListener().getFixedHeight();

                    if (viewTop + viewHeight <= fixedHeight) {
                        sendDetachMessage(currentItemView);
                    } else {
                        sendAttachMessage(currentItemView);
                    }
                } else {
                    sendDetachMessage(currentItemView);
                }
            } else {
                sendDetachMessage(currentItemView);
            }
        } else if (lastPosition < currentItemView.getRealCurrentPosition()) {
            // Before the current view's position, the view is attached.
            sendAttachMessage(currentItemView);
        }

    }

    /**
     * 탭 변경 시 화면에 보이는 아이템에 노출/숨김을 알리고 비디오를 재생 또는 정지함
     * @param isDown true면 노출 처리, false면 숨김 처리
     */
    public void notifyOnTabChange(boolean isDown, RecyclerView parent) {

        // Without a position helper or activity listener nothing is notified.
        if (parent == null || positionHelper == null) {
            return;
        }

        if (mainActivityListener == null)
            return;

        int firstPosition = positionHelper.findFirstVisibleItemPosition();
        int lastPosition = positionHelper.findLastVisibleItemPosition();
        int childCount = parent.getChildCount();

        if (isDown) {
            // When positions are unknown but children exist, child indices 0..childCount-1 are
            // used as adapter positions.
            if (firstPosition != -1 && lastPosition != -1 && childCount > 0) {
                int index = firstPosition;
                while (index <= lastPosition) {
                    ScrollVisibilityListener listener = findPositionListener(parent, index);
                    if (listener != null && mainActivityListener != null && (mainActivityListener.isMainActivityActive() || mainActivityListener.isSubNativeActivityActive()))
                        listener.onShow();
                    index++;
                }
                // pause=false means a video leaving visibility is stopped, not paused.
                startAutoPlay(parent, firstPosition, lastPosition, false);
            }
            else {
                if (childCount > 0) {
                    int index = 0;
                    while (index < childCount) {
                        ScrollVisibilityListener listener = findPositionListener(parent, index);
                        if (listener != null && mainActivityListener != null && (mainActivityListener.isMainActivityActive() || mainActivityListener.isSubNativeActivityActive()))
                            listener.onShow();
                        index++;
                    }
                }
            }
        } else {
            // Hides and stops every visible item's video directly. currentPlayPosition is left as
            // it was.
            if (firstPosition != -1 && lastPosition != -1 && childCount > 0) {
                int index = firstPosition;
                while (index <= lastPosition) {
                    ScrollVisibilityListener listener = findPositionListener(parent, index);
                    VideoPlayable videoCallback = findVideoListener(parent, index);
                    if (listener != null)
                        listener.onHide();
                    if (videoCallback != null) {
                        Logger.d(logTag, "3. onStop()");
                        videoCallback.onStop();
                    }
                    index++;
                }
            } else {
                Logger.d(logTag, "No visible item! first = " + firstPosition + ", last = " + lastPosition + ", count = " + childCount);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (positionHelper == null) {
            return;
        }

        // The second argument is true when the list cannot scroll further up, that is, when it is
        // at the top.
        if(mainActivityListener != null){
            // 스크롤 상태와 최상단 여부 전달
            mainActivityListener.onScrollStateChanged(newState, !recyclerView.canScrollVertically(-1));
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 스크롤이 멈추면 비디오 자동 재생
            int firstPosition = positionHelper.findFirstVisibleItemPosition();
            int lastPosition = positionHelper.findLastVisibleItemPosition();
            // pause=true lets an idle scroll pause a leaving video, unless autoplay is on, which
            // turns it into a stop.
            startAutoPlay(recyclerView, firstPosition, lastPosition, true);

            if (!recyclerView.canScrollVertically(-1) && firstPosition <= 0) {//메인에서 스크롤이 최상단에 도달한 경우
                // At the top, a synthetic dy of -1 runs onScrolled's top-of-list handling, which
                // shows the containers and enables pull-to-refresh. That call adds -1 to
                // totalScrollY.
                onScrolled(recyclerView, 0, -1);
            }

            // The baseline is reset after the synthetic onScrolled, so it already includes the -1
            // and the next offset starts at 0.
            scrollYAtStop = totalScrollY;
            // 탑버튼 노출 처리
            if(!recyclerView.canScrollVertically(-1) && firstPosition <= 0){
                mainFragmentListener.setTopBtnVisible(false);
            }else{
                mainFragmentListener.setTopBtnVisible(true);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!userScrolled) {
                userScrolled = true;
            }

            // Offsets in onScrolled are measured from this drag start until the next stop or drag.
            scrollYAtStop = totalScrollY; //이동 시작기준 위치를 저장
            // 터치 상태일때 키보드 닫기
            inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);

            // 보이는 아이템에 스크롤 시작을 알림
            int firstPosition = positionHelper.findFirstVisibleItemPosition();
            int lastPosition = positionHelper.findLastVisibleItemPosition();

            int index = firstPosition;
            // Every visible item is told that a user drag began.
            while (index <= lastPosition) {
                ScrollVisibilityListener listener = findPositionListener(recyclerView, index);
                if (listener != null)
                    listener.onScroll();
                index++;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A single downward step larger than the screen height is ignored entirely and is not
        // added to totalScrollY.
        if (mainFragmentListener == null || positionHelper == null || dy > screenHeight || mainActivityListener == null) {
            Logger.e(logTag, "onScrolled() mMainFragmentListener or mPositoinHelper is null. " + mainFragmentListener);
            return;
        }

        try {
            mainFragmentListener.onListScroll(dx, dy);
            totalScrollY += dy;

            int firstPosition = positionHelper.findFirstVisibleItemPosition();
            int lastPosition = positionHelper.findLastVisibleItemPosition();

            // These three calls compare against lastFirstVisible and lastLastVisible from the
            // previous event, so those fields must be updated only after them.
            notifyShowOnScroll2(recyclerView, dy, firstPosition, lastPosition);
            notifyAttachOnScroll(recyclerView, firstPosition);
            notifyCagetoryOnScroll(recyclerView, dy, firstPosition, lastPosition);

            lastFirstVisible = firstPosition;
            lastLastVisible = lastPosition;

            // Negative means content moved down since the baseline, positive means up. Scrolling
            // 20px toward later items gives -20.
            scrollOffset = scrollYAtStop - totalScrollY;
            /* 당겨서 새로고침 처리 - 터치 이동시 */
            if (Math.abs(scrollOffset) >= minScrollDeltaPx) {

                // Past 5dp toward later items, the containers are hidden, pull-to-refresh is
                // disabled and the top button is shown.
                if (scrollOffset < 0) { // 아래 방향으로 스크롤한 경우
                    Logger.d(logTag, "setPullToRefreshEnable() enable = false");
                    mainActivityListener.hideContainer();
                    mainActivityListener.hideToolbarContainer();
                    mainFragmentListener.setPullToRefreshEnable(false);  /* 당겨서 새로고침 disable */
                    mainFragmentListener.setTopBtnVisible(true);
                } else {
                    // Upward movement shows the container only at 10dp or more. At density 3, an
                    // offset of +20px passes the 15px check but not the 30px one, so nothing
                    // changes.
                    if (Math.abs(scrollOffset) >= pullToRefreshThresholdPx) { // 위 방향으로 스크롤한 경우
                        Logger.d(logTag, "setPullToRefreshEnable() enable = true");
                        mainActivityListener.showContainer();

                        if (recyclerView != null && !recyclerView.canScrollVertically(-1) && firstPosition <= 0) { /* 최상단이면 당겨서 새로고침 활성화 */
                            mainFragmentListener.setPullToRefreshEnable(true);
                            mainActivityListener.showToolbarContainer();
                        }
                    }
                }
            } else if (scrollOffset > 0) { // 위 방향으로 이동.
                // Small upward movement still re-enables pull-to-refresh and the containers once
                // the list is at its top.
                if (recyclerView != null && !recyclerView.canScrollVertically(-1) && firstPosition <= 0) {//메인에서 스크롤이 최상단에 도달한 경우
                    Logger.d(logTag, "setPullToRefreshEnable() enable = true");
                    mainActivityListener.showContainer();
                    mainActivityListener.showToolbarContainer();
                    mainFragmentListener.setPullToRefreshEnable(true);
                }
            } else if (scrollOffset == 0) { // 제자리(관성 이동 후 멈춤 등 포함)
                // A zero offset, for example a fling that returned to the baseline, only shows the
                // container.
                mainActivityListener.showContainer();
            }

            if (mainActivityListener != null) {
                mainActivityListener.setVodScroll(dy);

            }

            //Drag 패널이 열려있는경우 스크롤을 멈추고 앱바 레이어를 연다.
            if (CommonApplication.getGlobalApplicationContext().isDragPanelOpen) {
                if (mainActivityListener != null && mainActivityListener.isMainActivityActive())
                    recyclerView.stopScroll();
                if (mainActivityListener != null)
                    mainActivityListener.openAppbarLayer();
            }
        } catch (Exception e) {
            // Any exception from the callbacks is logged, and the rest of this event's handling is
            // skipped.
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * 리스트가 최상단인지 확인
     *
     * @param recyclerView 스크롤 동작 지정한 리사이클러 뷰
     * @return 최상위 인지 아닌지
     */
    public boolean isTop(RecyclerView recyclerView) {
        // Returns false when any dependency is missing, as well as when the list is not at the
        // top.
        if (mainFragmentListener == null || positionHelper == null || recyclerView == null) {
            Logger.e(logTag, "isTop() mMainFragmentListener or mPositoinHelper is null. " + mainFragmentListener);
            return false;
        }
        int firstPosition = positionHelper.findFirstVisibleItemPosition();
        // firstPosition ≤ 0 also accepts -1, so an empty list counts as top when it cannot scroll
        // up.
        if (!recyclerView.canScrollVertically(-1) && firstPosition <= 0) {//메인에서 스크롤이 최상단에 도달한 경우
            Logger.d(logTag, "It's Top!!");
            return true;
        } else {
            Logger.d(logTag, "It's not Top...");
            return false;
        }
    }

    public void setCurrentPage() {
        Logger.d(logTag, "setCurrentPage ");
        // Clearing the recorded play position means the next startAutoPlay will not pause or stop
        // an item from the previous page.
        currentPlayPosition = -1;
    }

    /**
     * 검색 에디트 뷰 포커스 요청 표시
     */
    public void focusThkdealSearch() {
        thkdealSearchFocused = true;
    }

    /**
     * Releases the attached views of section and the sections after it, whose rows a partial load
     * replaces; the maps are rebuilt for the views that stay.
     */
    public void removeAttachListFrom(int section) {
        if (attachedItems == null || sectionIndexMap == null)
            return;

        // Iterates backwards so removals do not shift indices still to be visited. Null entries
        // are dropped too.
        for (int i = attachedItems.size() - 1; i >= 0; i--) {
            if (attachedItems.get(i) == null || attachedItems.get(i).getIndexPath().section >= section)
                attachedItems.remove(i);
        }

        sectionIndexMap.clear();
        sidSectionMap.clear();
        // Indices are rebuilt from the surviving order, so every map value is again valid.
        for (int i = 0; i < attachedItems.size(); i++) {
            sectionIndexMap.put(attachedItems.get(i).getIndexPath().section, i);
            sidSectionMap.put(attachedItems.get(i).getSid(), attachedItems.get(i).getIndexPath().section);
        }

        // A removed current view falls back to the last survivor. For example, sections [1, 4, 8]
        // trimmed from 5 leave [1, 4], and current 8 becomes 4.
        if (!attachedItems.contains(currentItemView))
            currentItemView = attachedItems.isEmpty() ? null : attachedItems.get(attachedItems.size() - 1);
        prevItemView = null;
        nextItemView = null;
    }

    /**
     * 동일 페이지 네비게이션바 업데이트를 위해 section으로 붙은 itemView 참조할 수 있게 하는 함수
     * @param section
     * */
    public ItemBaseView getAttachedItem(int section){
        // This also makes the found view current. For an unknown section it returns the existing
        // current view, which may belong to another section or be null.
        if(sectionIndexMap != null && sectionIndexMap.containsKey(section) && attachedItems != null && attachedItems.size() > sectionIndexMap.get(section)){
            currentItemView = attachedItems.get(sectionIndexMap.get(section));
        }
        return currentItemView;
    }

    /**
     * 화면에 보이는 아이템 중 sid가 일치하는 아이템의 윈도우 내 위치를 반환하는 함수.
     *
     * @param recycelrView 아이템을 조회할 리사이클러 뷰
     * @param sid 찾고자 하는 섹션의 sid값
     * @return 아이템의 윈도우 내 좌표(x, y). 찾지 못하면 null
     */
    public int[] getSidPosition(RecyclerView recycelrView, String sid){
        if(null == positionHelper){
            return null;
        }


        // Only visible positions are searched, and the first holder whose sid matches wins.
        int firstPosition = positionHelper.findFirstVisibleItemPosition();
        int lastPosition = positionHelper.findLastVisibleItemPosition();

        for(int index = firstPosition; index <= lastPosition; index++){
            ItemViewHolder holder = (ItemViewHolder) recycelrView.findViewHolderForAdapterPosition(index);
            if(holder != null && holder.itemBaseView != null && holder.itemBaseView.getSid().equals(sid)){
                View itemview = holder.itemView;
                int location[] = new int[2];
                // Coordinates are relative to the window, not to the RecyclerView.
                itemview.getLocationInWindow(location);
                Logger.d(logTag, "getSidPosition() pos["+location[0]+", "+location[1]+"], sid = "+holder.itemBaseView.getSid());
                return location;
            }
        }
        return null;
    }

    /**
     * 화면에 보이는 아이템에 메인 이벤트를 전달하는 함수
     * @param eventCode 이벤트 코드(목적 정의)
     * @param data 전달하고자 하는 데이터.
     * @param recyclerView 동작수행하기 위한 리사이클러
     */
    public void sendMainEvent(int eventCode, Object data, RecyclerView recyclerView){
        if(null == positionHelper){
            return;
        }

        // Uses the same fallback as notifyOnTabChange: child indices are treated as adapter
        // positions when the visible range is unknown.
        int firstPosition = positionHelper.findFirstVisibleItemPosition();
        int lastPosition = positionHelper.findLastVisibleItemPosition();
        int childCount = recyclerView.getChildCount();

        if (firstPosition != -1 && lastPosition != -1 && childCount > 0) {
            int index = firstPosition;
            while (index <= lastPosition) {
                MainEventListener listener = findMainEventListener(recyclerView, index);
                if (listener != null) {
                    listener.onMainEventReceived(eventCode, data);
                }
                index++;
            }
        }
        else {
            if (childCount > 0) {
                int index = 0;
                while (index < childCount) {

                    MainEventListener listener = findMainEventListener(recyclerView, index);
                    if (listener != null) {
                        listener.onMainEventReceived(eventCode, data);
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Sets which item startAutoPlay treats as playing. If this position is bound and is not the
     * next candidate, it is paused or stopped on the next call.
     */
    public void setCurrentPlayPosition(int position) {
        currentPlayPosition = position;
    }
}
