/*
 * Shows the renewed offerwall list: one header row with tag chips, a sort spinner and a
 * total-reward label, then one row per ad, then a footer with a back-to-top button. The fragment
 * swaps in its own adapter, which maps adapter positions to header, ad rows or footer and creates
 * the matching view holder. Tag and sort choices are written to the presenter, which then rebuilds
 * its data through changeDataSet. Ad rows whose call-to-action text holds a time placeholder start
 * a one-second RxJava timer that rewrites the countdown. Each bind or clear disposes the row's
 * timer, so a recycled row never keeps updating text for an earlier ad.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.base.list.DefaultOfwListFragment
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager
import com.braroto.oss.barista.tabs.ANTagItem
import com.braroto.oss.barista.tabs.ANTagListView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.collections.getOrNull
import kotlin.math.max

class RenewOfwListFragment: DefaultOfwListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class builds the layout and must return a view, hence the non-null assertion.
        // This override only replaces the list adapter with the subclass below.
        val v = super.onCreateView(inflater, container, savedInstanceState)!!
        adListView = v.findViewById<RecyclerView>(R.id.adListView)

        ofwListAdapter = KakaoTOfwListAdapter()
        adListView.adapter = ofwListAdapter

        return v
    }

    /**
     * Header row: rebuilds the tag chips from the presenter's saved state and refreshes the
     * total-reward label each time it is bound.
     */
    private inner class TagViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(tagList: List<Tag>?) {
            // `view` is the fragment's root view, so binding does nothing once the fragment has no
            // view.
            if (view == null) {
                return
            }

            itemView.findViewById<ANTagListView>(R.id.tagListView)?.apply {
                (parent as View).visibility = if (tagList != null && tagList.isEmpty()) View.GONE else View.VISIBLE

                removeAllTabBarItems()
                if (tagList != null) {
                    for (tag in tagList) {
                        val tabItem = ANTagItem("#${tag.name}", tag.slug)
                        // The chip whose slug matches the presenter's selected slug is marked
                        // selected, so a rebind keeps the current filter shown.
                        if (presenter.selectedTagSlug == tag.slug) {
                            selectedItem = tabItem
                        }
                        addTabBarItem(tabItem)
                    }
                }

                // Restores the scroll position that the header's scroll listener saved into the
                // presenter.
                setSelectedIdPos(presenter.tagListViewScrollX)

                toggleButton?.isChecked = presenter.tagListIsOpen

                requestLayout()
            }

            // Sum of rewards still obtainable from the currently listed ads
            val totalRewards = presenter.filterSortedAdList?.filter { ad ->
                !ad.isCompleted &&
                    (ad.adStatus == Ad.AdStatus.NONE || ad.adStatus == Ad.AdStatus.NORMAL) &&
                    ad.isCallToActionEnabled
            }?.sumBy { it.accumulableReward }
            // With no top-priority reward type the label keeps its old text.
            val topRewardType = RewardTypeManager.getTopPriorityRewardType() ?: return

            // If unit and name are equal the name is left out. For name "Coin", unit "C" and a
            // total of 12345 the message is "Coin 12,345C". For name and unit both "P" it is "
            // 12,345P", with a leading space.
            val format = "${if(topRewardType.unit == topRewardType.name) "" else topRewardType.name} %,d${topRewardType.unit}"
            val totalRewardMsg = String.format(format, totalRewards)
            itemView.findViewById<TextView>(R.id.totalRewardLabel).text = totalRewardMsg

        }
    }

    private inner class FooterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Ad row. It remembers the bound ad and owns the countdown subscription for that ad.
     */
    private inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var currentAd: Ad? = null
        private var nextParticipateTimeUpdater: Disposable? = null

        private fun hideNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.GONE
        }

        private fun showNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.VISIBLE
        }

        fun bind(ad: Ad?) {
            // Disposes any countdown left from the ad this recycled row showed before. A null ad
            // therefore ends with an empty timer and no other changes.
            clear()

            if (ad == null) {
                return
            }
            this.currentAd = ad

            itemView.setOnClickListener {
                // Sends the tapped ad to the base class subject that opens its detail view.
                openDetailButtonSubject.onNext(ad)
            }

            itemView.findViewById<TextView?>(R.id.lbl_title)?.apply {
                // Rendering through Html and taking the plain string drops markup and entities
                // from the title.
                text = Html.fromHtml(ad.title).toString()
                if (ad.isNew) {
                    showNewMark()
                } else {
                    hideNewMark()
                }
            }

            val subtitleText = ad.subtitle2
            if (subtitleText != null) {
                // Both a null subtitle and an empty one fall back to the same fixed default text.
                if (subtitleText.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = Html.fromHtml(subtitleText).toString()
                } else {
                    itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = "이벤트 참여하면"
                }
            } else {
                itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = "이벤트 참여하면"
            }

            val rewardText = ad.rewardText
            if (rewardText != null) {
                // Requires a top-priority reward type whenever the ad has reward text.
                val rewardTypeName = RewardTypeManager.getTopPriorityRewardType()!!.name

                // Example: type name "Point" and reward text "Point 500" put "Point" in the name
                // label and "500" at 16sp. Text without the "Point " prefix and space is left as
                // is after removePrefix. Other text hides the name label and shows
                // parsedRewardText at 18sp.
                if (rewardText.startsWith(rewardTypeName)) {
                    itemView.findViewById<TextView>(R.id.lbl_reward_name)?.text = rewardTypeName
                    itemView.findViewById<TextView>(R.id.lbl_reward_name)?.visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.lbl_reward)?.text =
                        rewardText.removePrefix("$rewardTypeName ")
                    itemView.findViewById<TextView>(R.id.lbl_reward)?.textSize = 16f
                } else {
                    itemView.findViewById<TextView>(R.id.lbl_reward_name)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.lbl_reward)?.text = ad.parsedRewardText
                    itemView.findViewById<TextView>(R.id.lbl_reward)?.textSize = 18f
                }
            }

            // A disabled call-to-action shows the info strip with the disabled background colour.
            // The icon depends on whether the ad is completed, while the title is the
            // call-to-action text in both cases.
            if (!ad.callToActionEnabled) {
                itemView.findViewById<View>(R.id.info_wrapper).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.bottom_view).setBackgroundColor( resources.getColor(R.color.colorVellezoButtonDisabled) )

                if(!ad.isCompleted) {
                    itemView.findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.renew_ic_common_ico_time)
                    (itemView.findViewById<View>(R.id.info_title) as TextView).text = ad.callToAction
                } else {
                    itemView.findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.renew_ic_common_ico_select)
                    (itemView.findViewById<View>(R.id.info_title) as TextView).text = ad.callToAction
                }
            } else {
                itemView.findViewById<View>(R.id.bottom_view).setBackgroundColor(resources.getColor(R.color.colorVellezoOfwListItemBackgroundColor))
                itemView.findViewById<View>(R.id.info_wrapper).visibility = View.GONE
            }

            // A non-zero timestamp is only used when the call-to-action holds the matching
            // placeholder, and it assumes callToAction is non-null then. The next-participate case
            // is checked first. The text is drawn once right away so the row is correct before the
            // first timer tick.
            if(ad.nextParticipateAt != 0L && ad.callToAction!!.contains("{NEXT_PARTICIPATE_TIME}")) {
                updateCountdownText(ad)
                startNextParticipateUpdater()
            } else if(ad.delayCompleteAt != 0L && ad.callToAction!!.contains("{DELAY_COMPLETE_TIME}")) {
                updateCountdownText(ad)
                startNextParticipateUpdater()
            }

            itemView.findViewById<ImageView>(R.id.thumbnail)?.let{
                ImageLoader.downloadFileAsync(requireContext(), ad.thumbImage, it)
            }
        }

        fun clear() {
            // 카운트다운 정리
            stopNextparticipateUpdater()
        }

        /**
         * Replaces both placeholders with the remaining time as HH:MM:SS and styles that time
         * inside the info title. A placeholder that is not used becomes an empty string.
         */
        private fun updateCountdownText(ad: Ad) {
            var message = ad.callToAction ?: ""

            // parse nextParticipateTime
            var timeText = if(ad.nextParticipateAt != 0L && message.contains("{NEXT_PARTICIPATE_TIME}")) {
                val nextTime = ad.nextParticipateAt
                val now: Long = Vellezo.getServerTime()
                // Milliseconds to the target on server time, as whole seconds, with no negatives.
                // Example: 3,725,000 ms left gives 3725 s, shown as 01:02:05. A time already past
                // shows 00:00:00.
                val time = max((nextTime - now) / 1000, 0L)
                val selectedTime = "%02d:%02d:%02d".format(
                    time / 3600,
                    (time % 3600) / 60,
                    time % 60
                )

                message = message.replace("{NEXT_PARTICIPATE_TIME}", selectedTime)
                selectedTime
            }
            else {
                message = message.replace("{NEXT_PARTICIPATE_TIME}", "")
                null
            }

            // parse DelayCompleteTime
            if(ad.delayCompleteAt != 0L && message.contains("{DELAY_COMPLETE_TIME}")) {
                val nextTime = ad.delayCompleteAt
                val now: Long = Vellezo.getServerTime()
                val time = max((nextTime - now) / 1000, 0L)
                val selectedTime = "%02d:%02d:%02d".format(
                    time / 3600,
                    (time % 3600) / 60,
                    time % 60
                )

                message = message.replace("{DELAY_COMPLETE_TIME}", selectedTime)
                // When both placeholders are filled, the delay time replaces the next-participate
                // time as the text to style.
                timeText = selectedTime
            }
            else {
                message = message.replace("{DELAY_COMPLETE_TIME}", "")
            }

            // When neither placeholder was filled, info_title keeps the plain call-to-action text
            // set in bind.
            if(timeText != null) {
                itemView.findViewById<TextView>(R.id.info_title).apply {
                    val spannable = SpannableString(message)

                    // Uses the first occurrence of the time string, so identical text earlier in
                    // the message would move the styled range.
                    val startPos = spannable.indexOf(timeText)
                    val endPos = startPos + timeText.length

                    // Text before the time is 18sp bold and the time itself is 14sp normal. Text
                    // after the time has no span.
                    spannable.setSpan(
                        AbsoluteSizeSpan(18, true), 0, startPos,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD), 0, startPos,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spannable.setSpan(
                        AbsoluteSizeSpan(14, true), startPos, endPos,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.NORMAL), startPos, endPos,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    text = spannable
                }
            }
        }

        /**
         * Disposes any earlier subscription first so the row never runs two timers. It returns
         * without a timer if no ad is bound.
         */
        fun startNextParticipateUpdater() {
            nextParticipateTimeUpdater?.apply {
                if( !isDisposed ) dispose()
            }

            val ad = currentAd ?: return
            // Ticks every second and redraws on the main thread, using the ad captured when the
            // timer started.
            nextParticipateTimeUpdater = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    updateCountdownText(ad)
                }
        }

        /**
         * Called through clear on every bind. Setting the field to null lets the next start begin
         * from a clean state.
         */
        fun stopNextparticipateUpdater() {
            nextParticipateTimeUpdater?.apply {
                dispose()
            }
            nextParticipateTimeUpdater = null
        }

    }


    /**
     * Adapter with one header and one footer around the ad rows. The header's tag list view is
     * kept in tagListView after the header is created.
     */
    inner class KakaoTOfwListAdapter : OfwListAdapter() {
        var tagListView: ANTagListView? = null

        /**
         * Both counts start at 1, and every position offset in this adapter depends on them.
         */
        override var headerItemCount: Int = 1
            public get() = field
            public set(value) {
                field = value
            }

        override var footerItemCount: Int = 1
            public get() = field
            public set(value) {
                field = value
            }

        override fun setData(adList: List<Ad>?, tagList: List<Tag>?) {
            super.setData(adList, tagList)
        }

        /**
         * Turns an adapter position into a data index by skipping the header rows. With one
         * header, position 1 is ad 0. Positions out of range give null.
         */
        fun getItemData(position: Int): Ad? {
            return dataSet?.getOrNull(position - headerItemCount)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_HEADER -> {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.renew_ofw_list_header, parent, false)

                    // The header is set up once, here in creation. Tag and sort changes write to
                    // the presenter and call changeDataSet so the list is filtered again.
                    tagListView = v.findViewById<ANTagListView>(R.id.tagListView)
                    val btnSort = v.findViewById<Spinner?>(R.id.btn_sort)
                    tagListView?.apply {
                        setWrapper(v.findViewById(R.id.tagListWrapper))

                        addOnTagSelectedListener(object: ANTagListView.OnANTagSelectedListener {
                            override fun onTagSelected(tab: ANTagItem) {
                                presenter.selectedTagSlug = tab.slug
                                presenter.changeDataSet()

                            }

                            override fun onTagReselected(tab: ANTagItem) {}
                            override fun onTagUnselected(tab: ANTagItem) {}
                        })

                        viewTreeObserver.addOnScrollChangedListener(object: ViewTreeObserver.OnScrollChangedListener {
                            override fun onScrollChanged() {
                                // Saves the tag strip's horizontal scroll so TagViewHolder.bind
                                // can restore it after a rebind.
                                presenter.tagListViewScrollX = scrollX
                            }
                        })
                    }

                    // Total Reward Setup
                    run{
                        // Same total-reward sum as in TagViewHolder.bind: ads not completed, with
                        // status NONE or NORMAL and with call-to-action enabled, adding up
                        // accumulableReward.
                        val totalRewards = presenter.filterSortedAdList?.filter { ad ->
                            !ad.isCompleted &&
                                (ad.adStatus == Ad.AdStatus.NONE || ad.adStatus == Ad.AdStatus.NORMAL) &&
                                ad.isCallToActionEnabled
                        }?.sumBy { it.accumulableReward }
                        val topRewardType = RewardTypeManager.getTopPriorityRewardType() ?: return@run

                        val format = "${if(topRewardType.unit == topRewardType.name) "" else topRewardType.name} %,d${topRewardType.unit}"
                        val totalRewardMsg = String.format(format, totalRewards)

                        v.findViewById<TextView>(R.id.totalRewardLabel).text = totalRewardMsg
                    }

                    btnSort?.let {
                        // Spinner entries follow SortType.values() order while the listener maps a
                        // position through fromValue. Position and sort value must therefore match
                        // one to one.
                        val data = Ad.SortType.values().map { sortType -> sortType.parsedName }
                        val adapter = ArrayAdapter<String>(v.context, R.layout.vellezo_spinner, data)
                        adapter.setDropDownViewResource(R.layout.adsion_spinner_dropdown_item)
                        it.adapter = adapter
                        it.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                presenter.selectedSortType = Ad.SortType.fromValue(position)
                                presenter.changeDataSet()
                                // A sort change also reloads the fragment's data, which a tag
                                // change does not do.
                                this@RenewOfwListFragment.reloadData()
                            }
                        }
                        // Shows the sort type already saved in the presenter.
                        it.setSelection(presenter.selectedSortType.value)
                    }

                    TagViewHolder(v)
                }
                TYPE_FOOTER -> {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.renew_ofw_list_footer, parent, false)

                    v.findViewById<ImageButton>(R.id.btn_top)?.setOnClickListener {
                        // The footer is static, so its only setup is this scroll back to the first
                        // row, done at creation.
                        adListView.smoothScrollToPosition(0)
                    }

                    FooterViewHolder(v)
                }
                else -> {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.renew_ofw_list_item, parent, false)

                    ItemViewHolder(v)
                }
            }
        }

        /**
         * Positions below headerItemCount bind the header and positions before the footer bind
         * ads. Footer positions need no binding. The safe casts skip holders whose type does not
         * match the position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                position < headerItemCount -> {
                    (holder as? TagViewHolder)?.bind(tagList)
                }
                position < itemCount - footerItemCount -> {
                    (holder as? ItemViewHolder)?.bind(getItemData(position))
                }
                else -> {}
            }
        }

    }
}
