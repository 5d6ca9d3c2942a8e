/*
 * Manages floating views layered over a scrolling list. Each overlay is keyed by an sid, placed
 * inside a RelativeLayout container at a vertical offset, and recorded as an OverlayItem in one
 * shared list. The public showViewOverList overloads skip an sid that already has a live view.
 * They then build a text-list bubble, a timed info banner, a timed speech bubble, or an existing
 * item view detached from its parent, and register the result. Coordinates come from the scroll
 * listener unless the caller passes them. Scroll events shift overlays marked to follow the list,
 * and the remove, collapse and bring-to-front methods look items up in the same list by sid.
 */
package com.fenretec.common.main.list;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class InfoOverlayManager {
    /**
     * Log tag is the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String tag = getClass().getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Registry of overlays created through showViewOverList. The dismiss callbacks, scroll
     * handling and removal methods all read and change it.
     */
    private ArrayList<OverlayItem> overlays = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Alignment codes for the list overlay. They map to RIGHT, CENTER and LEFT gravity, and any
     * other value makes that overlay fail.
     */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = -1;
    public static final int ALIGN_RIGHT = 1;
    /**
     * Every add and remove casts this to RelativeLayout, so it must be one.
     */
    private View container;
    /**
     * Supplies coordinates for an sid. Index 0 is used as the horizontal offset and index 1 as the
     * vertical one.
     */
    private MainListScrollListener positionProvider;

    public InfoOverlayManager(View container, RecyclerView recyclerView , MainListScrollListener positionProvider){
        this.container = container;
        this.positionProvider = positionProvider;
        this.recyclerView = recyclerView;
        // The inflater comes from the RecyclerView's context, so recyclerView must be non-null
        // here even though later methods check it again.
        inflater = (LayoutInflater)recyclerView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Builds a bubble with one row per non-empty string in data and places it at pos[1] +
     * topMargin in the container. Returns the item with its view set, or the bare item if there is
     * no inflater. Returns null when inputs are missing, coordinates cannot be found, or align is
     * not one of the three codes.
     */
    private OverlayItem addListOverlay(final OverlayItem overListData, int[] pos , int topMargin, int align){
        if(overListData == null || overListData.sid == null || positionProvider == null || recyclerView == null || container == null){
            return null;
        }
        if(pos == null){ // 이미 생성된 좌표가 아니라면 생성한다.
            pos = positionProvider.getSidPosition(recyclerView , overListData.sid); // 좌표값 얻기
            if(pos == null) return null;
        }
        int menuBubbleLayout =  AppResources.LayoutIds.infooverlist;
        Logger.d(tag , "pos0 = " + pos[0] + " , pos1 = " + pos[1] +", topMargin = "+topMargin+", align = "+align);

        // Without an inflater the item comes back with no view. The caller still registers it, but
        // duplicate checks and lookups skip items whose view is null.
        if(inflater == null)
            return overListData;

        // Inflated without a parent, so the outer view's layout params come only from the values
        // set below.
        final LinearLayout overlayView = (LinearLayout)inflater.inflate(menuBubbleLayout , null);
        ConstraintLayout parent = overlayView.findViewById(AppResources.ViewIds.parent);
        LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams)parent.getLayoutParams();
        // Gravity applies to the inner box inside a full-width bubble, so only the content shifts
        // sideways. The check runs after inflation, so an unknown code discards the inflated view
        // without adding it.
        if(align == ALIGN_RIGHT){
            parentLayoutParams.gravity = Gravity.RIGHT;
        } else if(align == ALIGN_CENTER){
            parentLayoutParams.gravity = Gravity.CENTER;
        } else if(align == ALIGN_LEFT){
            parentLayoutParams.gravity = Gravity.LEFT;
        } else {
            return null;
        }

        parent.setLayoutParams(parentLayoutParams);

        LinearLayout text_group = overlayView.findViewById(AppResources.ViewIds.text_group);

        // data is iterated directly and must be non-null. Empty or null strings get no row, so
        // ["Sale", "", "New"] gives two rows.
        for(String text : overListData.data){

            LinearLayout linearLayout = (LinearLayout)inflater.inflate(AppResources.LayoutIds.infooverlist_item , null);

            TextView titleText = linearLayout.findViewById(AppResources.ViewIds.title);

            if(!TextUtils.isEmpty(text)){
                titleText.setText(text);
                text_group.addView(linearLayout);
            }

        }


        // The close button is optional in the layout. When present, tapping it removes the bubble
        // and drops this exact item from overlays, matched by reference since OverlayItem does not
        // override equals.
        ImageView box_close = (ImageView)overlayView.findViewById(AppResources.ViewIds.box_close);
        if(box_close != null)
        box_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    ((RelativeLayout)container).removeView(overlayView);
                    if(overlays != null && overlays.size() > 0){
                        ((RelativeLayout)container).removeView(overlayView);
                        overlays.remove(overListData);
                    }
                }catch (Exception e){
                    Logger.e( tag,e.getMessage());
                }

            }
        });

        // Example: pos[1] = 240 and topMargin = 30 give a top margin of 270. moveY stores the same
        // 270 as the baseline that onListScroll later shifts.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = pos[1] + topMargin;
        overListData.moveY =  pos[1] + topMargin ;
        overListData.view = overlayView;
        overlayView.setLayoutParams(layoutParams);
        ((RelativeLayout)container).addView(overlayView);

        return overListData;
    }

    /**
     * Shows a single line of infoText that disappears when tapped or after three seconds. Returns
     * null for missing inputs, unknown coordinates or empty text.
     */
    private OverlayItem addInfoOverlay(final OverlayItem overListData, int[] pos, int topMargin){
        if(overListData == null || overListData.sid == null || positionProvider == null || recyclerView == null || container == null){
            return null;
        }
        if(pos == null){ // 이미 생성된 좌표가 아니라면 생성한다.
            pos = positionProvider.getSidPosition(recyclerView , overListData.sid); // 좌표값 얻기
            if(pos == null) return null;
        }
        final int menuBubbleLayout = AppResources.LayoutIds.infooverlist_best;


        if(inflater == null)
            return overListData;
        final LinearLayout overlayView = (LinearLayout)inflater.inflate(menuBubbleLayout , null);
        ConstraintLayout parent = overlayView.findViewById(AppResources.ViewIds.parent);
        LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams)parent.getLayoutParams();
        parent.setLayoutParams(parentLayoutParams);
        TextView standard = overlayView.findViewById(AppResources.ViewIds.standard);

        // This check runs after inflation, so empty text discards the inflated view and nothing
        // reaches the container or the list.
        if(TextUtils.isEmpty(overListData.infoText))
            return null;
        standard.setText(overListData.infoText);

        // The whole content box acts as the dismiss target.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    ((RelativeLayout)container).removeView(overlayView);
                    if(overlays != null && overlays.size() > 0){
                        ((RelativeLayout)container).removeView(overlayView);
                        overlays.remove(overListData);
                    }
                }catch (Exception e){
                    Logger.e(tag,e.getMessage());
                }

            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = pos[1] + topMargin;
        overListData.moveY = pos[1] + topMargin;
        overListData.view = overlayView;
        overlayView.setLayoutParams(layoutParams);
        ((RelativeLayout)container).addView(overlayView);

        // The timer posts to the main looper of the view's context, so removal runs on the UI
        // thread whichever thread made the call. If the user already dismissed the banner, the
        // second removal finds neither the view nor the item.
        Handler handler = new Handler(overListData.view.getContext().getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    ((RelativeLayout)container).removeView(overlayView);
                    if(overlays != null && overlays.size() > 0){
                        ((RelativeLayout)container).removeView(overlayView);
                        overlays.remove(overListData);
                    }
                }catch (Exception e){
                    Logger.e(tag,e.getMessage());
                }

            }
        },3000);

        return overListData;
    }


    /**
     * Joins the strings of data into one text box and removes it after four seconds. The box is
     * offset horizontally by pos[0] and vertically by pos[1] + bottomMargin. mCompareemoyY is
     * stored as isPositionCheck, which lets onListScroll keep moveY in step with scrolling.
     */
    private OverlayItem addSpeechBubble(final OverlayItem overListData, int[] pos, int bottomMargin, boolean mCompareemoyY){
        if(overListData == null || overListData.sid == null || positionProvider == null || recyclerView == null || container == null){
            return null;
        }
        if(pos == null){ // 이미 생성된 좌표가 아니라면 생성한다.
            pos = positionProvider.getSidPosition(recyclerView , overListData.sid); // 좌표값 얻기
            if(pos == null) return null;
        }
        final int menuBubbleLayout = AppResources.LayoutIds.infooverlist_speech_bubble;
        Logger.d(tag , "pos0 = " + pos[0] + " , pos1 = " + pos[1] +", topMargin = "+bottomMargin);

        // Set before the inflater check, so even an item returned without a view carries the flag.
        overListData.isPositionCheck = mCompareemoyY;

        if(inflater == null)
            return overListData;
        final LinearLayout overlayView = (LinearLayout)inflater.inflate(menuBubbleLayout , null);
        ConstraintLayout parent = overlayView.findViewById(AppResources.ViewIds.parent);
        LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams)parent.getLayoutParams();

        // Only the inner box takes the horizontal offset; the outer view spans the container
        // width.
        parentLayoutParams.leftMargin = pos[0];
        parent.setLayoutParams(parentLayoutParams);

        TextView info_text = overlayView.findViewById(AppResources.ViewIds.info_text);
        String str = "";
        // Strings are joined with no separator, so ["Free ", "", "shipping"] becomes "Free
        // shipping".
        for(String text : overListData.data){

            if(!TextUtils.isEmpty(text)){
                str += text;
            }

        }

        info_text.setText(str);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Despite the name, bottomMargin is added to the top margin: pos[1] = 500 and 20 give 520.
        layoutParams.topMargin = pos[1] + bottomMargin;
        overListData.moveY = pos[1] + bottomMargin;
        overListData.view = overlayView;
        overlayView.setLayoutParams(layoutParams);
        ((RelativeLayout)container).addView(overlayView);

         // new Handler() binds to the calling thread's looper, so this method must run on a thread
         // that has one, normally the UI thread.
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try{
                    ((RelativeLayout)container).removeView(overlayView);
                    if(overlays != null && overlays.size() > 0){
                        ((RelativeLayout)container).removeView(overlayView);
                        overlays.remove(overListData);
                    }
                }catch (Exception e){
                    Logger.e(tag,e.getMessage());
                }

            }
        }, 4000);

        return overListData;
    }


    /**
     * Moves an existing item view out of its current parent into the container, pinned to the top
     * with zero margin. Returns null when inputs are missing or params is null.
     */
    private OverlayItem attachOverlayView(OverlayItem overListData, ItemBaseView item, RelativeLayout.LayoutParams params){
        if(overListData == null || overListData.sid == null || item == null || positionProvider == null || recyclerView == null || container == null){
            return null;
        }
        if(params == null){
            Logger.e(tag,"RelativeLayout.LayoutParams params is null");
            return null;
        }
        // The cast assumes the current parent is a RecyclerView. A view can have only one parent,
        // so it must be detached before the addView below.
        if(item.getParent()!=null) {
            ((RecyclerView)item.getParent()).removeView(item);
        }

        // ALIGN_PARENT_TOP plus a zero margin puts the view at the container's top edge, and moveY
        // starts at 0 so scroll offsets count from there.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);

        params.topMargin = 0;
        overListData.moveY = 0;
         overListData.view = item;
        item.setLayoutParams(params);
        ((RelativeLayout)container).addView(item);


        return overListData;
    }


    /**
     * Raises the first overlay with this sid and a live view above its siblings in the container.
     * Other items sharing the sid stay where they are.
     */
    public void bringToFrontView(String sid){
        for(OverlayItem item : overlays){
            if(item != null && item.view != null){
                try {
                    if(item.sid != null && item.sid.equals(sid)){
                        item.view.bringToFront();
                        return;
                    }
                }catch (Exception e){
                    Logger.e(tag , e.getMessage());
                }
            }
        }
    }

    /**
     * State of one overlay. sid is the lookup key, and view stays null until the overlay is placed
     * and is reset to null on removal. moveY is the current vertical offset, scrollMove makes the
     * overlay follow list scrolling, and expand means its view gets collapsing() on collapse.
     * menuUrl tells apart item-view overlays that share an sid.
     */
    public static class OverlayItem {
        public String sid;
        public String infoText; //  기획전 정보 문구
        public ArrayList<String> data;
        public boolean scrollMove;
        public LinearLayout view;
        public int moveY;
        public boolean expand;
        public String menuUrl;
        public boolean isPositionCheck = false;
    }

    /**
     * Counts every registered item, including any that never got a view.
     */
    public int getAttachedCount() {
        return overlays != null ? overlays.size() : 0;
    }

    /**
     * Sets the first matching overlay's top margin to compareMoveY + upperY, for example 100 + 20
     * = 120. moveY is left unchanged, so a later scroll of a following overlay recomputes from the
     * old moveY.
     */
    public void moveToPosition(String sid , int compareMoveY,int upperY){
        for(OverlayItem item : overlays){
            if(item != null && item.view != null){
                try {
                    if(item.sid != null && item.sid.equals(sid)){
                        // The cast expects RelativeLayout params. A failure is caught and logged,
                        // and the loop moves on to the next item.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)item.view.getLayoutParams();
                        layoutParams.topMargin = compareMoveY + upperY ;
                        item.view.setLayoutParams(layoutParams);

                        return;
                    }
                }catch (Exception e){
                    Logger.e(tag , e.getMessage());
                }
            }
        }
    }


    /**
     * Last non-scrolling item view registered through the item-view overload of showViewOverList.
     * None of the remove methods clear it.
     */
    private OverlayItem currentAttachedView;

    /**
     * Passes a non-empty event string to that view's attach listener, provided the view is an
     * ItemBaseView with a listener.
     */
    public void notifyAttachedView(String event){
        if(TextUtils.isEmpty(event))
            return;
        if(currentAttachedView == null){
            Logger.e(tag,"mCurrentAttachedView is null");
            return;
        }
        LinearLayout itemView = currentAttachedView.view;
        if(itemView != null && itemView instanceof ItemBaseView){
            if(((ItemBaseView)itemView).getAttachListener() != null){
                ((ItemBaseView)itemView).getAttachListener().onNotifyAttached(event);
            }
        }
    }

    /**
     * Asks every expanded overlay to collapse through its view's attach listener, without removing
     * anything. Each item runs in its own try block, so a view that is not an ItemBaseView or
     * lacks a listener only logs an error.
     */
    public void collapse(){
        if(overlays  == null || overlays.size() <= 0 || container == null){
            Logger.d(tag , "collapse() mChildView is null "+container);
            return ;
        }
        for(OverlayItem itemData : overlays){
            if(itemData == null)
                continue;
            try{
                LinearLayout itemView = itemData.view;
                if(itemView == null)
                    continue;
                Logger.d(tag, "overListData = "+ itemData.scrollMove+" ,  "+itemData.expand);
                if(itemData.expand){
                    ((ItemBaseView)itemView).getAttachListener().collapsing();
                }

            }catch (Exception e){
                Logger.e(tag,e.getMessage());
            }
        }
    }
    /**
     * Removes overlays that follow scrolling, collapses expanded stationary ones, and keeps the
     * stationary ones registered.
     */
    public void removeViewOverList(){
        Logger.d(tag , "removeViewOverList()");
        if(overlays  == null || overlays.size() <= 0 || container == null){
            Logger.d(tag , "removeViewOverList() mChildView is null "+container);
            return ;
        }
        // Survivors are gathered in a separate list and copied back after clear(), because
        // removing from overlays inside the for-each would break the iteration.
        ArrayList<OverlayItem> inViews = new ArrayList<>();
        for(OverlayItem itemData : overlays){
            if(itemData == null)
                continue;
            try{
                LinearLayout itemView = itemData.view;
                if(itemView == null)
                    continue;
                // A scroll-following overlay leaves the container and gets a null view, so the
                // copy step below drops it.
                if(itemData.scrollMove){
                    ((RelativeLayout)container).removeView(itemView);
                    itemData.view = null;
                    continue;
                }
                if(itemData.expand){
                    ((ItemBaseView)itemView).getAttachListener().collapsing();
                }
                inViews.add(itemData);
            }catch (Exception e){
                Logger.e(tag,e.getMessage());
            }
        }
        // Items that had no view, or that threw before reaching inViews, are also gone after this.
        overlays.clear();

        if(inViews != null && inViews.size() > 0){
            for(OverlayItem itemData : inViews){
                if(itemData == null || itemData.view == null)
                    continue;
                overlays.add(itemData);
            }
        }
    }


    /**
     * Removes from the container only the first item that has both a view and a menuUrl, then
     * unregisters every item. Other views stay in the container but are no longer tracked.
     */
    public void removeAllViewOverList(){

        if(overlays  == null || overlays.size() <= 0 || container == null){

            Logger.e(tag , "mView is null "+overlays);

            return ;

        }


        for(OverlayItem item : overlays){

            if(item == null)
                continue;

            try{

                LinearLayout view1 = item.view;

                if(view1 == null || item.menuUrl == null)
                    continue;
                ((RelativeLayout)container).removeView(view1);

                item.view = null;

                break;

            }catch (Exception e){

                Logger.e(tag , e.getMessage());

            }

        }

        overlays.clear();

    }

    /**
     * dx is ignored. RecyclerView reports a positive dy when content moves up, so subtracting dy
     * keeps overlays over their rows.
     */
    public void onListScroll(int dx , int dy){

        if(overlays  == null || overlays.size() <= 0 || container == null){

            return ;

        }

        for(OverlayItem item : overlays){

            if(item == null)
                continue;

            try{

                LinearLayout view1 = item.view;

                if(view1 == null )
                    continue;

                if(item.scrollMove){

                    Logger.d(tag , "overListData.view.getY() = "+item.moveY+", "+item.view.getY()+
                            ", dy = "+dy);

                    // Example: moveY 270 and dy 50 give 220, and the view's top margin becomes
                    // 220.
                    item.moveY = item.moveY - dy ;

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.view.getLayoutParams();

                    layoutParams.topMargin = item.moveY  ;

                    item.view.setLayoutParams(layoutParams);


                } else {

                    // A stationary speech bubble with isPositionCheck keeps tracking where its
                    // anchor would be without moving its view.
                    if(item.isPositionCheck){
                        item.moveY = (int)(item.moveY - dy);
                    }
                }

            }catch (Exception e){
                Logger.e(tag , e.getMessage());
            }

        }

    }


    /**
     * Registers an existing item view as an overlay, unless an item with the same sid and menuUrl
     * already has a view. An overlay that does not follow scrolling becomes the target of
     * notifyAttachedView.
     */
    public void showViewOverList(String sid , ItemBaseView item,
                                 boolean scrollMove, boolean expand , RelativeLayout.LayoutParams params,
                                 String menuUrl){

        if(overlays == null){
            Logger.e(tag,"mViews is null");
            return;
        }

        // A match needs both sid and menuUrl to be equal, so one sid can appear once per distinct
        // menuUrl; a null menuUrl never matches.
        for(OverlayItem overListData : overlays){
            if(overListData != null && overListData.view != null){

                try {

                    if(overListData.sid != null && overListData.sid.equals(sid)&&
                            overListData.menuUrl != null && overListData.menuUrl.equals(menuUrl)){

                        Logger.d(tag , sid+" already exist!");

                        return ;

                    }

                }catch (Exception e){

                    Logger.e(tag , e.getMessage());

                }

            }
        }



        OverlayItem item1 = new OverlayItem();
        item1.sid = sid;
        // The view is set here and again by attachOverlayView. If attaching fails, the item is
        // dropped.
        item1.view = (LinearLayout)item;
        item1.scrollMove = scrollMove;
        item1.expand = expand;
        item1.menuUrl = menuUrl;
        item1 = attachOverlayView(item1 , item , params);
        if(item1 != null){
            overlays.add(item1);
            if(!scrollMove){
                currentAttachedView = item1;
            }
        }

    }



    /**
     * Info-banner variant. Any existing item with this sid and a live view blocks a second one,
     * whatever kind it is.
     */
    public void showViewOverList(String sid , String infoText, int[] pos, boolean scrollMove, int topMargin){

        Logger.d(tag , "showViewOverList() sid = "+sid);

        for(OverlayItem overListData : overlays){

            if(overListData != null && overListData.view != null){

                try {

                    if(overListData.sid != null && overListData.sid.equals(sid)){

                        Logger.d(tag , sid+" already exist!");

                        return ;

                    }

                }catch (Exception e){

                    Logger.e(tag , e.getMessage());

                }

            }

        }



        OverlayItem item = new OverlayItem();
        item.sid =sid;
        item.infoText = infoText;
        item.scrollMove = scrollMove;
        // If creation returns null nothing is registered, so the same sid can be tried again
        // later.
        item = addInfoOverlay(item , pos , topMargin);
        if(item != null)
            overlays.add(item);

    }



    /**
     * List-bubble variant, where align takes ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT.
     */
    public void showViewOverList(String sid , ArrayList<String> data, int[] pos, boolean scrollMove, int topMargin, int align){

        Logger.d(tag , "showViewOverList() sid = "+sid);

        for(OverlayItem overListData : overlays){

            if(overListData != null && overListData.view != null){

                try {

                    if(overListData.sid != null && overListData.sid.equals(sid)){

                        Logger.d(tag , sid+" already exist!");

                        return ;

                    }

                }catch (Exception e){

                    Logger.e(tag , e.getMessage());

                }

            }

        }



        OverlayItem item = new OverlayItem();
        item.sid = sid;
        item.data = data;
        item.scrollMove = scrollMove;
        item = addListOverlay(item , pos , topMargin , align);
        if(item != null)
            overlays.add(item);

    }



    /**
     * Speech-bubble variant. The final flag becomes the item's isPositionCheck.
     */
    public void showViewOverList(String sid , ArrayList<String> data, int[] pos, boolean scrollMove, int topMargin, boolean mCompareemoyY){

        Logger.d(tag , "showViewOverList() sid = "+sid);

        for(OverlayItem overListData : overlays){

            if(overListData != null && overListData.view != null){

                try {

                    if(overListData.sid != null && overListData.sid.equals(sid)){

                        Logger.d(tag , sid+" already exist!");

                        return ;

                    }

                }catch (Exception e){

                    Logger.e(tag , e.getMessage());

                }

            }

        }



        OverlayItem item = new OverlayItem();
        item.sid = sid;
        item.data = data;
        item.scrollMove = scrollMove;
        item = addSpeechBubble(item , pos , topMargin , mCompareemoyY);
        if(item != null)
            overlays.add(item);

    }


    /**
     * Removes and unregisters the first item with this sid and a live view. A null sid or an empty
     * list does nothing.
     */
    public void removeViewOverList(String sid){

        Logger.d(tag , "removeViewOverList() sid = "+sid);

        if(overlays  == null || overlays.size() <= 0 || container == null || sid == null){

            Logger.e(tag , "mView is null "+overlays);

            return ;

        }


        for(OverlayItem item : overlays){

            if(item == null || item.view == null)
                continue;

            try{

                if(item.sid != null && item.sid.equals(sid)){

                    ((RelativeLayout)container).removeView(item.view);

                    item.view = null;

                    // Breaking right after remove stops the for-each before it touches the changed
                    // list.
                    overlays.remove(item);

                    break;

                }

            }catch (Exception e){

                Logger.e(tag , e.getMessage());

            }

        }

    }


    /**
     * Works like the sid-only removal but also needs an equal, non-null menuUrl, the same key the
     * item-view overload uses.
     */
    public void removeViewOverList(String sid, String menuUrl){

        Logger.d(tag , "removeViewOverList() sid = "+sid+", menuUrl = "+menuUrl);

        if(overlays  == null || overlays.size() <= 0 || container == null || sid == null){

            Logger.e(tag , "mView is null "+overlays);

            return ;

        }


        for(OverlayItem item : overlays){

            if(item == null || item.view == null)
                continue;

            try{

                if(item.sid != null && item.sid.equals(sid)&&
                        item.menuUrl != null && item.menuUrl.equals(menuUrl)){

                    ((RelativeLayout)container).removeView(item.view);

                    item.view = null;

                    overlays.remove(item);

                    break;

                }

            }catch (Exception e){

                Logger.e(tag , e.getMessage());

            }

        }

    }
    /**
     * Changes whether the first matching item with a live view follows scrolling. With true, the
     * next onListScroll moves it from its stored moveY.
     */
    public void setScrollMove(String sid, boolean flag){

        for(OverlayItem item : overlays){

            if(item == null)
                continue;

            try{

                if(item.view == null)
                    continue;

                if(item.sid != null && item.sid.equals(sid)){

                    item.scrollMove = flag;

                    break;

                }

            } catch (Exception e){

                Logger.e(tag , e.getMessage());

            }

        }

    }
}
