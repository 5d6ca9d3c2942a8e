/*
 * A horizontally scrolling tab strip that rebuilds every tab view from `items` inside one
 * ConstraintLayout child whenever `rearrangeViews` runs. A rebuild is triggered by adding an item,
 * by assigning `selectedItem`, and by every measure pass. Tapping a tab calls `selectTab`, which
 * assigns `selectedItem` and so rebuilds the strip with the new highlight before the listener is
 * notified. The spacing between tabs depends on `showType` and on how many tabs there are. The bar
 * hides itself while it has fewer than two items.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import co.vellezo.offerwall.R
import java.util.concurrent.atomic.AtomicInteger

class ANTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)  : HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * `selectTab` fires these callbacks. A tap on the current tab gives only `onTabReselected`. A
     * change of tab gives `onTabUnselected` for the previous tab (skipped when there is none),
     * then `onTabSelected`.
     */
    interface OnANTabSelectedListener {
        fun onTabReselected(tab: ANTabBarItem)
        fun onTabSelected(tab: ANTabBarItem)
        fun onTabUnselected(tab: ANTabBarItem?)
    }

    /**
     * This is the scroll view's only child. All tab views are its children, and they are removed
     * and recreated on every rearrange.
     */
    val constraintLayout = ConstraintLayout(context)
    /**
     * When true, `rearrangeViews` makes `view_bottom_line` visible on the selected tab and
     * invisible on the others. When false, that view keeps whatever visibility the layout gives
     * it.
     */
    var indicatorShown = true
    var items = ArrayList<ANTabBarItem>()
    var onTabSelectedListener: OnANTabSelectedListener? = null
    @Dimension(unit = Dimension.DP)
    var MIN_HORITONTAL_MARGIN = 15
    @Dimension(unit = Dimension.DP)
    var MIN_VERTICAL_MARGIN= 0
    /**
     * When true, unselected tabs are drawn bold as well. The selected tab is always bold.
     */
    var selectedBold = false
    var viewPager: ViewPager? = null
    /**
     * A value of 0 picks the layout by tab count. Any other value always uses a packed,
     * left-biased chain with the six-or-more gap. The setter only stores the value and does not
     * rebuild.
     */
    var showType :Int = 0
        set(value) {
            field = value
        }

    /**
     * These are the dp gaps between neighbouring tabs in `showType` 0: 3–4 tabs use 37, 5 tabs use
     * 27, 6 or more use 20.
     */
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_FOUR_OR_LESS = 37
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_FIVE_OR_LESS = 27
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_SIX_OR_MORE = 20

    /**
     * The setter rebuilds the views, so the highlight is already updated when `selectTab` fires
     * its callbacks.
     */
    var selectedItem : ANTabBarItem? = null
        set(value) {
            field = value
            rearrangeViews()
        }
    /**
     * Each tab is inflated from this layout. It must contain `txt_name`, and also
     * `view_bottom_line` when `indicatorShown` is true.
     */
    var customTabViewRedId = R.layout.vellezo_ofw_view_tab_item

    companion object {
        /**
         * This counter is shared by every instance and starts at 1.
         */
        val sNextGeneratedId = AtomicInteger(1)

        fun generateViewId(): Int {
            return View.generateViewId()
        }

        /**
         * Each attempt reads the counter, computes the next value (wrapping back to 1 past
         * 0x00FFFFFF) and returns the old value if the compare-and-set succeeds. A failed set
         * means another thread changed the counter, so it retries, up to 11 times in total.
         */
        fun generateViewIdSdk17Under(): Int {
            // Gives up after a bounded number of compare-and-set attempts
            for (attempt in 0..10) {
                val result = sNextGeneratedId.get()
                var newValue = result + 1
                if (newValue > 0x00FFFFFF)
                    newValue = 1
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result
                }
            }
            return 432432532
        }
    }

    private fun createTabView(tabName: String): View {
        // Inflating with a null root means the layout's root params are ignored. `addView` then
        // gives the tab ConstraintLayout's default wrap-content params.
        val view = View.inflate(context, customTabViewRedId, null)
        val tvName = view.findViewById<TextView>(R.id.txt_name)
        tvName.text = tabName
        return view
    }

    /**
     * This works like the other overload but inflates the caller's layout, which still has to
     * provide `txt_name`.
     */
    private fun createTabView(tabName: String, customRedId : Int): View {
        val view = View.inflate(context, customRedId, null)
        val tvName = view.findViewById<TextView>(R.id.txt_name)
        tvName.text = tabName
        return view
    }

    init {
        // Wrap-content width lets the tab row grow wider than the scroll view and scroll. The
        // `minWidth` set in `rearrangeViews` makes it at least fill the bar.
        addView(constraintLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * This replaces any earlier listener, because only one is held.
     */
    fun addOnTabSelectedListener(listener: OnANTabSelectedListener) {
        onTabSelectedListener = listener
    }

    fun addTabBarItem(tabBarItem: ANTabBarItem) {
        // Every addition rebuilds the whole strip.
        items.add(tabBarItem)
        rearrangeViews()
    }

    fun dpToPx(dp: Int) : Int {
        // The result is truncated. For example, 15 dp at density 2.75 gives 41.25, which becomes
        // 41 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * This returns the first index whose item equals `tab`, or -1 if none does.
     */
    fun getIndexAt(tab: ANTabBarItem): Int {
        for (i in items.indices) {
            val item = items[i]
            if (item == tab) {
                return i
            }
        }
        return -1
    }

    fun getTabAt(position: Int): ANTabBarItem? {
        return if (position >= 0 && position < items.size)
            items[position]
        else null
    }

    fun isVisible() : Boolean {
        return items.size > 1
    }

    /**
     * The first pass measures with the container emptied, so the old tabs cannot affect the width
     * that `rearrangeViews` then reads for `minWidth` and for per-tab widths. The second pass
     * measures the rebuilt tabs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rearrangeViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun rearrangeViews() {
        visibility = if (!isVisible()) View.GONE else View.VISIBLE

        // Set Entire View Width
        val measuredWidth = measuredWidth
        // `measuredWidth` comes from the last measure and is 0 before the first one. Rebuilds
        // before layout therefore set no width until `onMeasure` runs.
        constraintLayout.minWidth = measuredWidth
        constraintLayout.removeAllViews()

        // Placeholder line; it is never added to the layout
        val placeholderView = View(context)
        placeholderView.id = generateViewId()
        placeholderView.setBackgroundColor(Color.RED)
        val guidelineConstraintSet = ConstraintSet()
        guidelineConstraintSet.clone(constraintLayout)
        guidelineConstraintSet.constrainHeight(placeholderView.id, 1)
        guidelineConstraintSet.connect(placeholderView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        guidelineConstraintSet.connect(placeholderView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        guidelineConstraintSet.connect(placeholderView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)

        // Create Views
        val viewIds = ArrayList<Int>()
        for (item in items) {
            // Create View
            val tabView = createTabView(item.name)
            tabView.tag = item.slug
            // Ids are regenerated on every rebuild. `viewIds` keeps the item order that the chain
            // below follows.
            tabView.id = generateViewId()
            viewIds.add(tabView.id)
            constraintLayout.addView(tabView)

            // Set Click Listener
            tabView.setOnClickListener {
                selectTab(item)
            }

            //Set isSelected
            if (selectedItem == item) {
                val txtName = tabView.findViewById<TextView>(R.id.txt_name)
                txtName.setTypeface(null, Typeface.BOLD)
                txtName.setTextColor(txtName.resources.getColor(R.color.colorVellezoTabButtonEnabledTextColor))

                if (indicatorShown) {
                    val view = tabView.findViewById<View>(R.id.view_bottom_line)
                    view.visibility = View.VISIBLE
                }
            } else {
                val txtName = tabView.findViewById<TextView>(R.id.txt_name)
                if (!selectedBold){
                    txtName.setTypeface(null, Typeface.NORMAL)
                }else{
                    txtName.setTypeface(null, Typeface.BOLD)
                }
                txtName.setTextColor(txtName.resources.getColor(R.color.colorVellezoTabButtonDisabledTextColor))

                if (indicatorShown) {
                    val view = tabView.findViewById<View>(R.id.view_bottom_line)
                    view.visibility = View.INVISIBLE
                }
            }
        }

        // Layout View
        val chainSet = ConstraintSet()
        // Cloning after the tabs are added gives the set their current state before the chain
        // connections are added.
        chainSet.clone(constraintLayout)
        val verticalMargin = dpToPx(MIN_VERTICAL_MARGIN)
        var horizontalMargin = dpToPx(MIN_HORITONTAL_MARGIN)
        var gap = 0
        for (i in viewIds.indices) {
            // Examples: 2 tabs in a 1080 px bar get a minimum of 540 px each and no edge margin;
            // 3–4 tabs spread inside; 5 pack centred; 6 or more pack to the start.
            if (showType == 0) {
                if (viewIds.size <= 2) {
                    val tab = constraintLayout.getViewById(viewIds[i])
                    tab.minimumWidth = measuredWidth / viewIds.size;
                    // This branch runs before the i == 0 connection below, so the first tab's
                    // start margin is 0 as well.
                    horizontalMargin = 0
                } else if (viewIds.size <= 4) {
                    // ConstraintLayout reads the chain style and bias only from the chain head, so
                    // setting them on every tab has the same effect as setting them on the first.
                    chainSet.setHorizontalChainStyle(viewIds[i], ConstraintSet.CHAIN_SPREAD_INSIDE)
                    gap = dpToPx(GAP_BETWEEN_TAB_FOUR_OR_LESS)
                } else if (viewIds.size <= 5) {
                    chainSet.setHorizontalChainStyle(viewIds[i], ConstraintSet.CHAIN_PACKED)
                    gap = dpToPx(GAP_BETWEEN_TAB_FIVE_OR_LESS)
                } else {
                    chainSet.setHorizontalChainStyle(viewIds[i], ConstraintSet.CHAIN_PACKED)
                    chainSet.setHorizontalBias(viewIds[i], 0f)
                    gap = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)
                }
            } else {
                chainSet.setHorizontalChainStyle(viewIds[i], ConstraintSet.CHAIN_PACKED)
                chainSet.setHorizontalBias(viewIds[i], 0f)
                gap = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)
            }
            chainSet.connect(viewIds[i], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            chainSet.connect(viewIds[i], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            // A single tab only gets a start connection, so it forms no chain.
            if (i == 0) { // at the very beginning
                chainSet.connect(viewIds[i], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalMargin)
            } else if (i == constraintLayout.childCount - 1) { // at the very end
                chainSet.connect(viewIds[i - 1], ConstraintSet.END, viewIds[i], ConstraintSet.START, 0)
                chainSet.connect(viewIds[i], ConstraintSet.START, viewIds[i - 1], ConstraintSet.END, gap)
                chainSet.connect(viewIds[i], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalMargin)
            } else {
                // hook previous one towards self side, and self towards previous view
                chainSet.connect(viewIds[i - 1], ConstraintSet.END, viewIds[i], ConstraintSet.START, 0)
                chainSet.connect(viewIds[i], ConstraintSet.START, viewIds[i - 1], ConstraintSet.END, gap)
            }
        }
        // Nothing takes effect until the set is applied here.
        chainSet.applyTo(constraintLayout)
    }

    fun removeAllTabBarItems() {
        // Only the list is cleared. The existing tab views and `selectedItem` stay until the next
        // rebuild, for example the next measure pass.
        items.clear()
    }

    fun selectTab(tab : ANTabBarItem) {
        if (selectedItem == tab) {
            selectedItem?.let {
                onTabSelectedListener?.onTabReselected(tab)
            }
        } else {
            val prevSelected = selectedItem
            // Assigning here rebuilds the views before `onTabUnselected` and `onTabSelected` are
            // called.
            selectedItem = tab
            prevSelected?.let {
                onTabSelectedListener?.onTabUnselected(it)
            }
            onTabSelectedListener?.onTabSelected(tab)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager, autoRefresh: Boolean = true, implicitSetup: Boolean = false) {
        this.viewPager = viewPager
    }
}
