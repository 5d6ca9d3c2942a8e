package com.fenretec.common.main.list;

/**
 * For collapsing/expanding an item in a list.
 *
 * @Description : 콜랩스 리스트뷰 확장을 위한 인터페이스
 *
 */
public interface CollapsibleListItem {

    /**
     * A class that also implements VideoPlayable inherits two constants of this name, so any
     * unqualified use of it there fails to compile.
     */
    float VISIBLE_THRESHOLD = 1.0f;

    /**
     * Called when the item is attached to the list.
     */
    void onAttachToList();

    /**
     * If the object is currently attached to the view.
     *
     * @return If the item is attached to the parent view.
     */
    boolean isAttached();

    /**
     * Called when the item is detached from the list.
     */
    void onDetachFromList();

    /**
     * Specifies whether object is last attach.
     * @return
     */
    boolean isLastAttach();


    /**
     * collapsing animation
     *
     */
    void collapsing();

    int getViewHeight();

    int getFixedHeight();

    void movePositionTo(int position);

    /**
     * onNotifyAttached (Type :String)
     */
    void onNotifyAttached(String isAttach);
}
