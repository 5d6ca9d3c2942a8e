/*
 * Lays out a horizontally scrolling strip of tag views, one for each ANTagItem, inside a single
 * ConstraintLayout child. Every measure pass, and every change to items or toggled, rebuilds that
 * child through rearrangeViews. The rebuild inflates a view for each item, routes its clicks to
 * selectTab and chains the views with a ConstraintSet. Views wrap into extra rows only when
 * toggled is true. rearrangeViews writes rowCount and selectedIdPos, which isMultiline and
 * onLayout read later, and setting selectedItem scrolls the selected view into sight.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.vellezo.offerwall.R
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class ANTagListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Number of rows built by the last rearrangeViews call. The local rowCount there shadows it
     * until it is copied back at the end.
     */
    var rowCount: Int = 0
    var lastPosition: Int = 0
    var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    companion object {
        val sNextGeneratedId = AtomicInteger(1)

        fun generateViewId(): Int {
            return View.generateViewId()
        }

        /**
         * Reads the shared counter and tries to store the next value with compare-and-set, making
         * at most 11 attempts if another thread changes it first. It returns the value read, not
         * the stored one: with the counter at 5 it returns 5 and leaves 6.
         */
        fun generateViewIdSdk17Under(): Int {
            for (attempt in 0..10) {
                val result = sNextGeneratedId.get()
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                var newValue = result + 1
                if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result
                }
            }

            // Fallback id when the counter could not be updated after repeated attempts.
            return 432432532
        }

    }

    @Dimension(unit = Dimension.DP)
    private val DEFAULT_HEIGHT_WITH_TEXT_ICON: Int = 72

    @Dimension(unit = Dimension.DP)
    val DEFAULT_GAP_TEXT_ICON: Int = 8

    @Dimension(unit = Dimension.DP)
    private val DEFAULT_HEIGHT: Int = 48

    @Dimension(unit = Dimension.DP)
    private val TAB_MIN_WIDTH_MARGIN: Int = 56

    @Dimension(unit = Dimension.DP)
    private val MIN_INDICATOR_WIDTH: Int = 24

    var MIN_VERTICAL_MARGIN = 8

    @Dimension(unit = Dimension.DP)
    private val MIN_HORITONTAL_MARGIN = 16

    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_BUTTON: Int = 4

    @Dimension(unit = Dimension.DP)
    val FIXED_WRAP_GUTTER_MIN: Int = 16

    private val INVALID_WIDTH = -1

    /**
     * True lets tags wrap onto several rows; false keeps one scrolling row and also pins the last
     * tag to the end. Every assignment rebuilds the views at once.
     */
    var toggled = false
        set(value) {
            field = value
            rearrangeViews()
        }
    /**
     * Sole child of this scroll view and parent of every tag view; isMultiline reaches it through
     * getChildAt(0).
     */
    val constraintLayout: ConstraintLayout = ConstraintLayout(context)
    var tabBarViews = arrayListOf<View>()
    var rowViews = arrayListOf<ConstraintLayout>()
    var items = arrayListOf<ANTagItem>()
    var multiline = true
    /**
     * The setter only scrolls; select() and unselect() on the items are called by selectTab and
     * rearrangeViews.
     */
    var selectedItem: ANTagItem? = null
        set(value) {
            field = value
            scrollToSelected()
        }
    var onTagSelectedListener: OnANTagSelectedListener? = null

    var toggleButton : ToggleButton? = null
    var wrapper: View? = null

    init {
        addView(constraintLayout,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Pixel offset of the selected tag minus the horizontal margin, computed in rearrangeViews and
     * applied as scrollX in onLayout; it starts at -1.
     */
    var selectedIdPos: Int = -1

    internal fun calculateRectOnScreen(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.measuredWidth,
            location[1] + view.measuredHeight)
    }

    /**
     * Absolute gap between this view's left edge on screen and the target's left edge shifted by
     * the current scrollX.
     */
    internal fun HorizontalScrollView.computeDistanceToView(view: View): Int {
        return abs(calculateRectOnScreen(this).left - (scrollX + calculateRectOnScreen(view).left))
    }

    fun HorizontalScrollView.scrollToView(view: View) {
        this.scrollTo(computeDistanceToView(view), 0)
    }

    /**
     * Clearing the children and measuring once gives rearrangeViews this view's own measuredWidth;
     * the second measure then sizes the rebuilt tags.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rearrangeViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Each layout pass moves the horizontal scroll back to the selected tag's computed offset.
        scrollX = selectedIdPos
    }

    fun isVisible() = items.size > 1

    private fun createTagView(tabName: String) : View {
        val tabContent = View.inflate(context, R.layout.vellezo_ofw_view_tag_item, null)
        val txtName = tabContent.findViewById(R.id.txt_name) as TextView
        txtName.text = tabName
        return tabContent
    }

    /**
     * selectedItem is assigned before the old item is unselected, so its scrolling setter runs
     * first; the listener then gets onTagUnselected before onTagSelected.
     */
    fun selectTab(item: ANTagItem) {
        // selected된 item과 선택된 item이 같은 경우 onTagReselected를 호출 후 종료
        if (selectedItem == item) {
            selectedItem?.let {
                onTagSelectedListener?.onTagReselected(item)
            }
        } else {
            // item 상태를 갱신
            val oldItem = selectedItem
            selectedItem = item

            oldItem?.unselect()
            oldItem?.let {
                onTagSelectedListener?.onTagUnselected(it)
            }
            item.select()
            onTagSelectedListener?.onTagSelected(item)
        }
    }

    /**
     * Worked example at density 1 with a 300 px width, 16 px margin, 4 px gap, three 100 px tags
     * and toggled true: tag 0 starts a row (rowRight 116), tag 1 fits (220), tag 2 would reach 320
     * so it opens row 2 (116, then 132 after the last tag), and rowCount becomes 2.
     */
    fun rearrangeViews() {
        val prevSelected = selectedItem
        val width = measuredWidth
        constraintLayout.minWidth = width
        constraintLayout.removeAllViews()
        var selectedId = 0
        val viewIds = ArrayList<Int>()

        tabBarViews.clear()

        for (item in items) {
            val tabView = createTagView(item.name)
            (tabView as View).tag = item.slug
            val newTabId = generateViewId()
            tabView.id = newTabId
            // Stored so scrollToSelected can find the freshly inflated view.
            item.view = tabView
            viewIds.add(newTabId)

            constraintLayout.addView(tabView)
            tabBarViews.add(tabView)

            tabView.setOnClickListener {
                selectTab(item)
            }

            //for selected tab
            if (prevSelected == item) {
                item.select()
                selectedId = newTabId

            } else {
                item.unselect()
            }
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        val _MIN_VERTICAL_MARGIN = dpToPx(MIN_VERTICAL_MARGIN)
        val _MIN_HORITONTAL_MARGIN = dpToPx(MIN_HORITONTAL_MARGIN)
        val _GAP_BETWEEN_BUTTON = dpToPx(GAP_BETWEEN_BUTTON)
        var rowRight = 0
        var rowCount = 0
        var topReferenceId = 0

        for (i in 0 until viewIds.size) {
            constraintSet.setHorizontalChainStyle(viewIds[i], ConstraintSet.CHAIN_PACKED)
            constraintSet.setHorizontalBias(viewIds[i], 0.0f)

            // Zero specs are UNSPECIFIED in both directions, so the tag reports its natural width.
            tabBarViews[i].measure(0, 0)

            var tabWidth = tabBarViews[i].measuredWidth

            var multilineLimit: Int
            if (rowCount == 1)
                multilineLimit = getMeasuredWidth()
            else
                multilineLimit = getMeasuredWidth()

            // This runs before the tag's own width is added, so rowRight still ends at the
            // previous tag in the row; for the second tag above the result is 116 - 16 = 100.
            if (selectedId == viewIds[i])
                selectedIdPos = rowRight - _MIN_HORITONTAL_MARGIN

            // && binds tighter than ||, so a row starts at the first tag, or when toggled is true
            // and the tag would pass the limit.
            if (i == 0 || toggled && rowRight + tabWidth > multilineLimit) {
                rowCount++
                if (i == 0) {
                    constraintSet.connect(viewIds[i], ConstraintSet.TOP,
                        0, ConstraintSet.TOP, _MIN_VERTICAL_MARGIN)
                } else {
                    // A new row hangs below the first tag of the previous row, which
                    // topReferenceId holds.
                    constraintSet.connect(viewIds[i], ConstraintSet.TOP,
                        topReferenceId, ConstraintSet.BOTTOM, _GAP_BETWEEN_BUTTON)
                }
                constraintSet.connect(viewIds[i], ConstraintSet.START,
                    0, ConstraintSet.START, _MIN_HORITONTAL_MARGIN)
                topReferenceId = viewIds[i]
                rowRight = 0
                rowRight += _MIN_HORITONTAL_MARGIN + tabWidth
            } else {
                // Inside a row, each tag shares the top of the row's first tag and starts one gap
                // after the previous tag.
                constraintSet.connect(viewIds[i], ConstraintSet.TOP,
                    topReferenceId, ConstraintSet.TOP, 0)
                constraintSet.connect(viewIds[i], ConstraintSet.START,
                    viewIds[i - 1], ConstraintSet.END, _GAP_BETWEEN_BUTTON)
                rowRight += _GAP_BETWEEN_BUTTON + tabWidth
            }
            // childCount equals the number of ids here, because the layout was just cleared and
            // refilled with exactly these tags.
            if (i == constraintLayout.childCount - 1) {
                constraintSet.connect(viewIds[i], ConstraintSet.BOTTOM,
                    0, ConstraintSet.BOTTOM, _MIN_VERTICAL_MARGIN)
                // With one row, tying the last tag to the parent's end closes the chain, and
                // packed style with zero bias keeps the tags at the start.
                if (!toggled) {
                    constraintSet.connect(viewIds[i], ConstraintSet.END, 0, ConstraintSet.END, _MIN_HORITONTAL_MARGIN)
                }
                rowRight += _MIN_HORITONTAL_MARGIN
            }
        }
        this.rowCount = rowCount
        constraintSet.applyTo(constraintLayout)
        // The toggle button appears when there is more than one row or when a single row is wider
        // than this view.
        if (this.rowCount > 1 || measuredWidth < rowRight) {
            toggleButton?.visibility = View.VISIBLE
        } else {
            toggleButton?.visibility = View.GONE
        }
        requestLayout()
    }

    /**
     * Example with 16 px margin: view.x 500, width 100, scrollX 0, view width 300 gives 500 + 100
     * + 16 = 616 > 300, so it scrolls to 316. A tag left of scrollX, or any tag when force is set,
     * scrolls to x - 16.
     */
    fun scrollToSelected(force: Boolean = false) {
        selectedItem?.let { item ->
            item.view?.let { view ->
                // Horizontal scrolling applies only while the list is not expanded.
                if (!toggled) {
                    val x = view.x.toInt()
                    if (x < scrollX || force) {
                        smoothScrollTo(x - dpToPx(MIN_HORITONTAL_MARGIN), 0)
                    } else if (x + view.measuredWidth+ dpToPx(MIN_HORITONTAL_MARGIN) > scrollX + getMeasuredWidth()) {
                        smoothScrollTo(x + view.measuredWidth+ dpToPx(MIN_HORITONTAL_MARGIN)  - getMeasuredWidth(), 0)
                    } else {
                        smoothScrollTo(scrollX, 0)
                    }
                }
            }
        }
    }

    /**
     * Only the list is cleared; the old views stay until the next rebuild.
     */
    fun removeAllTabBarItems() {
        items.clear()
    }

    fun isMultiline(): Boolean {
        return measuredWidth < getChildAt(0).measuredWidth || rowCount > 1
    }

    fun addTabBarItem(tabBarItem: ANTagItem) {
        items.add(tabBarItem)
        rearrangeViews()
    }

    fun getTabAt(position: Int): ANTagItem? {
        return if (position < 0 || position >= items.size) {
            null
        } else items.get(position)

    }

    /**
     * Compares with ==, so it returns the first equal item's position, or -1 if there is none.
     */
    fun getIndexAt(tab: ANTagItem): Int {
        val iterator = items.iterator()
        var index = 0
        while (iterator.hasNext()) {
            if (iterator.next() == tab) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * There is one listener slot, so a later call replaces the earlier listener.
     */
    fun addOnTagSelectedListener(listener: OnANTagSelectedListener) {
        this.onTagSelectedListener = listener
    }

    fun dpToPx(dp: Int): Int {
        val density = resources
            .displayMetrics
            .density
        // Truncates toward zero: 8 dp at density 1.5 gives 12 px, and 16 dp at 2.625 gives 42 px.
        return (dp.toFloat() * density).toInt()
    }

    interface OnANTagSelectedListener {
        fun onTagSelected(tab: ANTagItem)
        fun onTagUnselected(tab: ANTagItem)
        fun onTagReselected(tab: ANTagItem)
    }
}
