/*
 * Displays an offerwall as a vertical RecyclerView: a header row with tag tabs and a sort spinner,
 * one row per Ad, and an optional footer. The presenter pushes ads and tags through loadData.
 * loadData hands them to the adapter and shows or hides an error view. The header's tag and sort
 * listeners write the user's choice back to the presenter and call changeDataSet. Row taps and the
 * help action pass through throttled subjects that are subscribed in onResume and cleared in
 * onPause, so they are handled only while the fragment is resumed. Impressions are reported for
 * the visible ad rows when scrolling settles, when the fragment becomes visible, and after each
 * load.
 */
package co.vellezo.offerwall.ui.base.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.LoginListener
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager
import com.braroto.oss.barista.tabs.ANTagItem
import com.braroto.oss.barista.tabs.ANTagListView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.b0_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.e_2
import java.util.concurrent.TimeUnit

open class DefaultOfwListFragment : OfwListFragment() {

    /**
     * ItemViewHolder.bind pushes a row's Ad here on tap. initPublishSubject subscribes with
     * throttleFirst, so several taps within one second open the detail page once.
     */
    val openDetailButtonSubject = e_2.create<Ad>()
    /**
     * initContactsButtonSubject subscribes to this with a one-second throttle. Each accepted
     * emission opens help, asking for a login first when there is no uid.
     */
    protected val contactsButtonSubject = e_2.create<Long>()
    /**
     * Holds both subject subscriptions. onPause calls clear() rather than dispose(), which keeps
     * the container reusable, so onResume can add fresh subscriptions each time.
     */
    protected val disposables = CompositeDisposable()
    var ofwListAdapter: OfwListAdapter? = null
    /**
     * Set from outside this class. onPause and onResume check isInitialized, but updateImpression,
     * showDetail, showErrorView and the adapter use it directly and expect it to be set.
     */
    override lateinit var presenter: OfwListContract.Presenter
    protected lateinit var mainView: ViewGroup
    protected lateinit var adListView: RecyclerView
    /**
     * Null whenever no error view is attached. showErrorView and hideErrorView keep it in step
     * with the view tree.
     */
    protected var errorView: VellezoErrorView? = null

    /**
     * With a uid from Vellezo.getUid(), help opens at once. Without one, if an offerwall listener
     * exists, a one-shot LoginListener is registered and the host is asked to log in; help opens
     * on success. With no listener, nothing happens.
     */
    private fun initContactsButtonSubject() {
        disposables.add(
            contactsButtonSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    Vellezo.getUid()?.let {
                        VellezoInternal.showHelp()
                    } ?: run {
                        Vellezo.getOfferwallListener()?.let { listener ->
                            Vellezo.setLoginListener(object : LoginListener {
                                override fun success() {
                                    // The listener unregisters itself before opening help, so a
                                    // later login does not reopen help.
                                    Vellezo.setLoginListener(null)
                                    VellezoInternal.showHelp()
                                }
                            })
                            listener.requestLogin(requireActivity())
                        }
                    }
                }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.vellezo_fragment_ofw_list, container, false) as ViewGroup

        adListView = mainView.findViewById<View>(R.id.adListView) as RecyclerView
        // Overrides smoothScrollToPosition to use a scroller whose speed is 10/densityDpi
        // milliseconds per pixel. For example, at 420 dpi that is about 0.024 ms per pixel, so
        // 1000 px scroll in roughly 24 ms.
        adListView.layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val smoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return 10f / displayMetrics.densityDpi
                    }
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        adListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posting defers the count until the current frame has been processed, so
                    // findFirst/LastVisibleItemPosition read the settled layout.
                    recyclerView.post {
                        updateImpression()
                    }
                }
            }
        })

        // Each view creation builds a new adapter. If loadData runs before this, it finds a null
        // adapter and only hides the error view.
        ofwListAdapter = OfwListAdapter()
        adListView.adapter = ofwListAdapter

        return mainView
    }

    override fun onPause() {
        super.onPause()
        // The presenter may not be assigned yet on the first pause, so the lateinit check avoids
        // an access error.
        if (::presenter.isInitialized) {
            presenter.unsubscribe()
        }
        // Drops the tap and help subscriptions. Emissions made while paused are not handled, and
        // onResume subscribes again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the session that showDetail later records its open request in.
        VellezoInternal.getSession().clear()

        if (::presenter.isInitialized) {
            presenter.subscribe()
        }
        // These must be re-created here because onPause cleared them.
        initPublishSubject()
        initContactsButtonSubject()
    }

    override fun refresh() {
        ofwListAdapter?.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Counts impressions when the fragment becomes visible, for example when paged into view.
        // This happens only if it is already resumed. Hiding the fragment does nothing.
        if (isVisibleToUser && isResumed) {
            updateImpression()
        }
    }

    open fun initPublishSubject() {
        disposables.add(
            openDetailButtonSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { ad -> showDetail(ad.viewUrl, ad.titleBar) }
        )
    }

    /**
     * Replaces the adapter data and picks the error state. An empty ad list shows the error view.
     * A null list, or a missing adapter, hides it. For example, emptyList() shows the retry view,
     * while null means no data and leaves it hidden.
     */
    override fun loadData(adList: List<Ad>?, tagList: List<Tag>?) {
        ofwListAdapter?.setData(adList, tagList)

        ofwListAdapter?.run {
            if(dataSet != null && (dataSet as List<Ad>).isEmpty()) {
                showErrorView()
            } else {
                hideErrorView()
            }
        } ?: run {
            hideErrorView()
        }

        // Impressions are reported only while the fragment is marked visible to the user.
        if (userVisibleHint) {
            updateImpression()
        }
    }

    /**
     * Walks the visible adapter positions. getItem subtracts headerItemCount, so the header and
     * any footer map to null and are skipped. For example, with visible positions 0..4 and one
     * header, ads 0..3 are reported. The presenter decides whether repeats count. Any Exception,
     * such as reaching adListView or presenter before they are set, is swallowed and does not
     * reach the caller.
     */
    open fun updateImpression() {
        try {
            // With no laid-out children, the first/last lookups would return
            // RecyclerView.NO_POSITION, so the loop is skipped.
            if (adListView.childCount > 0) {
                val lm = adListView.layoutManager as LinearLayoutManager
                val firstIndex = lm.findFirstVisibleItemPosition()
                val lastIndex = lm.findLastVisibleItemPosition()
                for (i in firstIndex..lastIndex) {
                    val ad = ofwListAdapter?.getItem(i)
                    ad?.let {
                        presenter.impression(it)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun showErrorMessage(errorResponse: VellezoError) {
        // Shows the server's message in a dialog with a single submit button that has no click
        // handler.
        VellezoDialog.Builder(context)
            .setMessage(errorResponse.message)
            .setSubmitButton("확인", null)
            .create().show()
    }

    /**
     * Does nothing when the fragment has no context, not even the session record. Otherwise it
     * records the open request with the current tab and tag slugs, then resolves an intent for the
     * ad's URL and starts it.
     */
    open fun showDetail(viewUrl: String?, titleBar: String?) {
        context?.let {
            VellezoInternal.getSession().openRequest(presenter.getTabSlug(), presenter.getSelectedTagSlug())
            val uri = Uri.parse(viewUrl)
            // VellezoUriParser gets the first chance to turn the URL into an in-app intent.
            var intent = VellezoUriParser.process(it, uri)
            // Fallback when VellezoUriParser produces no intent for the URL: a plain ACTION_VIEW on
            // the same URL.
            if (intent == null) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))
            }
            // The "title" extra is attached to whichever intent was chosen, parser or fallback.
            intent.putExtra("title", titleBar)
            try {
                // A missing handler is logged and swallowed, so tapping an ad with an unresolvable
                // URL leaves the list as it is.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                VellezoLogger.i("Failed to open detail page")
                e.printStackTrace()
            }
        }
    }

    override fun showErrorView() {
        // Removing any existing view first keeps at most one error view attached.
        hideErrorView()
        context?.let {
            // The error view class comes from VellezoInternal.getErrorView() and is built by
            // reflection. That class must declare a public constructor taking a single Context, or
            // newInstance throws.
            val retryView = VellezoInternal.getErrorView().getDeclaredConstructor(Context::class.java).newInstance(it)
            retryView.setOnRetryListener(object : VellezoErrorView.OnRetryListener {
                override fun onRetry() {
                    // Retry asks the presenter to load again. The result comes back through
                    // loadData, which hides this view when data is present.
                    presenter.loadData()
                }
            })

            errorView = retryView

            // The view is attached only if the layout has a backgroundView. The field is set
            // either way.
            mainView.findViewById<ViewGroup>(R.id.backgroundView)?.let {
                errorView?.let { view ->
                    it.addView(view)
                }
            }

        }
    }

    override fun hideErrorView() {
        // Detaches the view from whatever parent it was added to, then forgets it. This does
        // nothing when no error view is shown.
        errorView?.let {
            val parent = it.parent as ViewGroup
            parent.removeView(errorView)
        }

        errorView = null
    }

    override fun reloadData() {
    }

    /**
     * One ad row. It keeps the bound ad and a per-row timer subscription. bind calls clear first,
     * so a recycled holder stops the previous ad's timer before it shows a new ad.
     */
    private inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Read by startNextParticipateUpdater, which captures this ad for every tick.
         */
        private var ad: Ad? = null
        private var participateUpdater: Disposable? = null

        private fun hideNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.GONE
        }

        private fun showNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.VISIBLE
        }

        /**
         * Replaces each countdown placeholder in callToAction with the seconds left until that
         * timestamp, from server time, formatted as HH:MM:SS and clamped at zero. For example,
         * 3,725,000 ms left gives 3725 s, shown as "01:02:05". Hours are not wrapped: 100 hours
         * shows as "100:00:00". If neither placeholder applies, the button text is left untouched.
         */
        fun showCountdown(ad: Ad) {
            itemView.findViewById<Button>(R.id.btn_call_to_action)?.let { callToAction ->
                var text = ad.callToAction!!
                var countdown: String? = null
                // A zero timestamp means no countdown for that placeholder, even if the text
                // contains it.
                if (ad.nextParticipateAt != 0L && text.contains("{NEXT_PARTICIPATE_TIME}")) {
                    var timeLeft = (ad.nextParticipateAt - Vellezo.getServerTime()) / 1000
                    if (timeLeft < 0) {
                        timeLeft = 0
                    }
                    countdown = String.format(
                        "%02d:%02d:%02d",
                        timeLeft / 3600,
                        timeLeft % 3600 / 60,
                        timeLeft % 60
                    )
                    text = text.replace("{NEXT_PARTICIPATE_TIME}", countdown)
                }
                // Both placeholders can be filled in one pass. countdown then holds the delay
                // value, and only that value gets styled below.
                if (ad.delayCompleteAt != 0L && text.contains("{DELAY_COMPLETE_TIME}")) {
                    var timeLeft = (ad.delayCompleteAt - Vellezo.getServerTime()) / 1000
                    if (timeLeft < 0) {
                        timeLeft = 0
                    }
                    countdown = String.format(
                        "%02d:%02d:%02d",
                        timeLeft / 3600,
                        timeLeft % 3600 / 60,
                        timeLeft % 60
                    )
                    text = text.replace("{DELAY_COMPLETE_TIME}", countdown)
                }
                // The spans mark the first occurrence of the countdown text. Text before it is
                // 14sp bold, and the countdown itself is 12sp normal.
                if (countdown != null) {
                    val spStr: SpannableString = SpannableString(text)
                    val b = StyleSpan(Typeface.BOLD)
                    val n = StyleSpan(Typeface.NORMAL)
                    spStr.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0,
                        spStr.indexOf(countdown),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spStr.setSpan(
                        b,
                        0,
                        spStr.indexOf(countdown),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spStr.setSpan(
                        AbsoluteSizeSpan(12, true),
                        spStr.indexOf(countdown),
                        spStr.indexOf(countdown) + countdown.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spStr.setSpan(
                        n,
                        spStr.indexOf(countdown),
                        spStr.indexOf(countdown) + countdown.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    callToAction.text = spStr
                }
            }
        }

        /**
         * Resets the row, then shows the ad's title and subtitle as HTML, its new mark, button
         * state and thumbnail. A null ad leaves the row cleared.
         */
        fun bind(ad: Ad?) {
            clear()

            if (ad != null) {
                this.ad = ad

                // Taps go through the throttled subject instead of opening directly, so a double
                // tap opens the detail page once.
                itemView.setOnClickListener { v: View? -> openDetailButtonSubject.onNext(ad) }
                itemView.findViewById<TextView>(R.id.lbl_title)?.let { txt_title ->
                    txt_title.text = Html.fromHtml(ad.title)
                    if (ad.isNew) {
                        showNewMark()
                    } else {
                        hideNewMark()
                    }
                }

                // The subtitle is set only when present. clear() has already blanked it, so a
                // recycled row shows no stale text.
                ad.subtitle?.let {
                    itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = Html.fromHtml(it)
                }

                RewardTypeManager.getRewardTypeWithId(ad.rewardTypeId)?.name

                itemView.findViewById<Button>(R.id.btn_call_to_action)?.let { callToAction ->
                    callToAction.text = ad.callToAction
                    // Disabled ads keep the button but use the disable background and text color.
                    // Enabling comes only from callToActionEnabled.
                    if (!ad.callToActionEnabled) {
                        callToAction.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_disable)
                        callToAction.setTextColor(resources.getColor(R.color.colorVellezoButtonDisableText))
                    } else {
                        callToAction.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_enable)
                        callToAction.setTextColor(resources.getColor(R.color.colorVellezoButtonEnableText))
                    }
                    // Bold by default. The countdown branches switch to the normal typeface, so
                    // showCountdown's spans alone decide weight per segment.
                    callToAction.typeface = Typeface.DEFAULT_BOLD
                    // Only one branch runs, but showCountdown fills both placeholders. Either
                    // branch starts the one-second redraw.
                    if (ad.nextParticipateAt != 0L && ad.callToAction!!
                            .contains("{NEXT_PARTICIPATE_TIME}")
                    ) {
                        callToAction.typeface = Typeface.DEFAULT
                        showCountdown(ad)
                        startNextParticipateUpdater()
                    } else if (ad.delayCompleteAt != 0L && ad.callToAction!!
                            .contains("{DELAY_COMPLETE_TIME}")
                    ) {
                        callToAction.typeface = Typeface.DEFAULT
                        showCountdown(ad)
                        startNextParticipateUpdater()
                    }
                }


                itemView.findViewById<ImageView>(R.id.thumbnail)?.let {
                    // Thumbnails load asynchronously into the row. clear() first sets a
                    // transparent image so a recycled row does not show the old picture.
                    ImageLoader.downloadFileAsync(context!!,
                            ad.thumbImage,
                            it
                    )
                }
            }
        }

        /**
         * Stops the timer and blanks title, subtitle, thumbnail and new mark. The button text is
         * not reset here because bind always sets it.
         */
        fun clear() {
            stopNextparticipateUpdater()
            itemView.findViewById<TextView>(R.id.lbl_title)?.text = ""
            itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = ""
            itemView.findViewById<ImageView>(R.id.thumbnail)?.setImageResource(android.R.color.transparent)
            hideNewMark()
        }

        /**
         * Disposes any running timer so each row has at most one. It then ticks every second on
         * the main thread and redraws the countdown for the ad captured at start. It runs until
         * clear or stopNextparticipateUpdater is called.
         */
        fun startNextParticipateUpdater() {
            if (participateUpdater != null && !participateUpdater!!.isDisposed) {
                participateUpdater?.dispose()
            }

            ad?.let {
                participateUpdater = b0_2.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe { updateProgress -> showCountdown(it) }
            }
        }

        fun stopNextparticipateUpdater() {
            participateUpdater?.dispose()
            participateUpdater = null
        }
    }

    private inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Rebuilds the tag tabs from the presenter, restores the selected tag and the toggle's
         * open state, and sets the sort spinner. Views are looked up through the fragment's root
         * view, not itemView. Nothing happens when the fragment has no view.
         */
        fun bind() {
            view?.let {
                requireView().findViewById<ANTagListView>(R.id.tagListView)?.let { tagListView ->
                    tagListView.removeAllTabBarItems()
                    this@DefaultOfwListFragment.presenter.getTagList()?.forEach {
                        val tab = ANTagItem(it.name, it.slug)
                        if(this@DefaultOfwListFragment.presenter.getSelectedTagSlug() == it.slug) {
                            requireView().findViewById<ANTagListView>(R.id.tagListView)?.setSelectedItem(tab)
                        }
                        requireView().findViewById<ANTagListView>(R.id.tagListView)?.addTabBarItem(tab)
                    }

                    requireView().findViewById<ANTagListView>(R.id.tagListView)?.toggleButton?.isChecked = this@DefaultOfwListFragment.presenter.getTagListIsOpen()
                }

                // The sort type's value is used as the spinner index. This matches
                // onCreateViewHolder, which lists SortType.values() in order and maps a position
                // back with fromValue.
                requireView().findViewById<Spinner>(R.id.btn_sort)?.setSelection(this@DefaultOfwListFragment.presenter.getSelectedSortType().value)
            }
        }
    }

    private inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // The footer text is set once when the holder is created, not on each bind.
            itemView.findViewById<TextView>(R.id.tv_description).text = VellezoInternal.getDefaultSupportDescription()
        }
    }

    /**
     * Positions run header first (headerItemCount, 1 here), then ads, then footerItemCount rows (0
     * here). Subclasses may override these counts.
     */
    open inner class OfwListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        protected val TYPE_HEADER = 0
        protected val TYPE_FOOTER = 1
        protected val TYPE_ITEM = 2

        open var tagList: List<Tag>? = null
        open var dataSet: List<Ad>? = null
        var headerView: View? = null
        open var headerItemCount = 1
        open var footerItemCount = 0

        fun getItem(position: Int): Ad? {
            // For example, with one header, position 3 maps to ad index 2. getOrNull returns null
            // for the header, the footer and out-of-range positions.
            val index = position - headerItemCount
            return dataSet?.getOrNull(index)
        }

        /**
         * With ads, the count is ads + header + footer. With no ads, it is just the header if tags
         * exist, otherwise 0. Examples: 5 ads gives 6, no ads and 3 tags gives 1, nothing gives 0,
         * which empties the list.
         */
        override fun getItemCount(): Int {
            var count = 0
            count = dataSet?.size ?: 0

            if(count > 0) {
                count += headerItemCount
                count += footerItemCount
            } else {
                if( tagList != null &&  tagList!!.size > 0) {
                    count += headerItemCount
                }
            }
            return count
        }

        override fun getItemViewType(position: Int): Int {
            // The last footerItemCount positions are footers. With footerItemCount 0, itemCount -
            // 0 is never reached, so no footer appears.
            if (position < headerItemCount) {
                return TYPE_HEADER
            } else return if (position >= itemCount - footerItemCount) {
                TYPE_FOOTER
            } else {
                TYPE_ITEM
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                holder.bind()
            }

            if (holder is ItemViewHolder) {
                // The fixed -1 matches the single header row given by the default headerItemCount.
                holder.bind(dataSet?.getOrNull(position-1))
            }
        }
        /**
         * The header is built once per holder. It fills the tags, wires tag and sort listeners
         * that write to the presenter and call changeDataSet, then refills the values. Footer and
         * item rows are plain inflations.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                val headerView = this@DefaultOfwListFragment.layoutInflater.inflate(R.layout.vellezo_ofw_listview_header, parent, false)

                headerView.findViewById<ANTagListView>(R.id.tagListView)?.let {
                    it.removeAllTabBarItems()
                    presenter.getTagList()?.forEach {
                        val tab = ANTagItem(it.name, it.slug)
                        if(presenter.getSelectedTagSlug() == it.slug) {
                            headerView.findViewById<ANTagListView>(R.id.tagListView)
                                ?.setSelectedItem(tab)
                        }
                        headerView.findViewById<ANTagListView>(R.id.tagListView)
                            ?.addTabBarItem(tab)
                    }

                    headerView.findViewById<ANTagListView>(R.id.tagListView)
                        ?.addOnTagSelectedListener(object : ANTagListView.OnANTagSelectedListener {
                            override fun onTagSelected(tab: ANTagItem) {
                                // Stores the chosen slug before changeDataSet, so the presenter
                                // rebuilds with the new tag. Reselecting or unselecting is
                                // ignored.
                                presenter.setSelectedTagSlug(tab.slug)
                                presenter.changeDataSet()
                            }

                            override fun onTagReselected(tab: ANTagItem) { }

                            override fun onTagUnselected(tab: ANTagItem) { }

                        })

                }

                headerView.findViewById<Spinner>(R.id.btn_sort)?.let { spinner ->
                    val adapter = ArrayAdapter(
                        headerView.context,
                        R.layout.vellezo_spinner,
                        Ad.SortType.values().map { it.parsedName })
                    adapter.setDropDownViewResource(R.layout.adsion_spinner_dropdown_item)
                    spinner.adapter = adapter
                    spinner.setSelection(presenter.getSelectedSortType().value)
                    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            presenter.setSelectedSortType(Ad.SortType.fromValue(position))
                            presenter.changeDataSet()
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) { }
                    }
                }

                // Fill the tags and the sort selection again once the listeners are attached
                headerView.findViewById<ANTagListView>(R.id.tagListView)?.let {
                    it.removeAllTabBarItems()
                    presenter.getTagList()?.forEach {
                        val tab = ANTagItem(it.name, it.slug)
                        if(presenter.getSelectedTagSlug() == it.slug) {
                            headerView.findViewById<ANTagListView>(R.id.tagListView)
                                ?.setSelectedItem(tab)
                        }
                        headerView.findViewById<ANTagListView>(R.id.tagListView)
                            ?.addTabBarItem(tab)
                    }

                }

                headerView.findViewById<Spinner>(R.id.btn_sort)?.let {
                    it.setSelection(presenter.getSelectedSortType().value)
                }

                // Keeps the most recently created header view.
                this.headerView = headerView

                HeaderViewHolder(this.headerView!!)
            } else if (viewType == TYPE_FOOTER) {
                val footerView =
                    LayoutInflater.from(parent.context).inflate(R.layout.offerwall_listview_footer, parent, false)
                FooterViewHolder(footerView)
            } else {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.offerwall_list_item, parent, false)
                ItemViewHolder(view)
            }
        }

        open fun setData(adList: List<Ad>?, tagList: List<Tag>?) {
            // Both lists are stored as given and the whole list is redrawn. getItemCount and
            // loadData read them from here.
            dataSet = adList
            this.tagList = tagList
            notifyDataSetChanged()
        }
    }
}
