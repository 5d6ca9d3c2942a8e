package co.vellezo.offerwall

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.app.TaskStackBuilder
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.module.PubAppModule
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import co.vellezo.offerwall.utils.VellezoLogger
import java.lang.reflect.InvocationTargetException

/**
 * Public APIs of the Vellezo SDK.
 */
object Vellezo {

    /**
     * The false here is replaced by the init block, which sets this to true.
     */
    var debugEnable = false

    val sdkVersion: String
        get() = "2.7.0"

    init {
        // Runs on first access to this object, so all logging starts enabled until the host calls
        // setDebugEnabled(false).
        setDebugEnabled(true)
    }

    /**
     * Initialize Vellezo SDK.
     * @param context
     * @param appId
     */
    @Synchronized
    @JvmStatic
    fun initialize(context: Context?, appId: String?) {
        // Same as passing a null packageName.
        initialize(context, appId, null)
    }

    /**
     * Initialize Vellezo SDK.
     * @param context
     * @param appId
     * @param packageName
     */
    @Synchronized
    @JvmStatic
    fun initialize(context: Context?, appId: String? = null, packageName: String? = null) {
        // A null context returns without initializing and without any log.
        if (context == null) {
            return
        }

        // Any Exception from initialization is caught and logged at info level only, so the caller
        // never sees the failure.
        try {
            VellezoInternal.initialize(context, appId, packageName)
        } catch (e: Exception) {
            VellezoLogger.i("error= %s", e.message)
        }
    }

    /**
     * set AppId
     *
     * @param appId
     */
    @JvmStatic
    fun setAppId(appId: String) {
        VellezoInternal.setAppId(appId)
    }

    /**
     * set Debug
     *
     * @param enable
     */
    @JvmStatic
    fun setDebugEnabled(enable: Boolean) {
        debugEnable = enable
        // All four log levels always follow the same flag.
        VellezoLogger.setUseInfoLog(debugEnable)
        VellezoLogger.setUseTraceLog(debugEnable)
        VellezoLogger.setUseWarnLog(debugEnable)
        VellezoLogger.setUseErrorLog(debugEnable)
    }

    @JvmStatic
    fun setIsTester(enable: Boolean) {
        // When there is no shared instance, this and the other getInstance() calls do nothing.
        getInstance()?.setTester(enable)
    }

    @JvmStatic
    fun setLifeCycleListener(listener: LifeCycleListener) {
        getInstance()?.setLifeCycleListener(listener)
    }

    /**
     * set pub app module created from the given class
     *
     * @param clazz
     */
    @JvmStatic
    fun setPubAppModule(clazz: Class<out PubAppModule>) {
        getInstance()?.let {
            try {
                // The class must declare a constructor taking a single Context. When one of the
                // reflection failures below is thrown, setPubAppModule is not called.
                it.setPubAppModule(clazz.getDeclaredConstructor(Context::class.java).newInstance())
            } catch (e: InstantiationException) {
                // module could not be created; ignored
            } catch (e: IllegalAccessException) {
            } catch (e: NoSuchMethodException) {
            } catch (e: InvocationTargetException) {
            }
        }
    }

    /**
     * set pub app module and its custom Offerwall Detail Fragment
     *
     * @param module
     */
    @JvmStatic
    fun setPubAppModule(module: PubAppModule) {
        getInstance()?.let {
            it.setPubAppModule(module)
            // The detail fragment is registered only when the module supplies one; a null leaves
            // the current detail fragment unchanged.
            module.getOfwDetailFragment()?.let { fragment ->
                VellezoInternal.setOfwDetailFragment(fragment)
            }
        }
    }

    /**
     * set custom Offerwall Detail Fragment
     *
     * @param fragment
     */
    @JvmStatic
    fun setCustomOfferwallDetailFragment(fragment: Class<out OfwDetailFragment>) {
        VellezoInternal.setOfwDetailFragment(fragment)
    }

    /**
     * set custom Offerwall List Fragment
     *
     * @param fragment
     */
    @JvmStatic
    fun setCustomOfwListFragment(fragment: Class<out OfwListFragment>) {
        VellezoInternal.setOfwListFragment(fragment)
    }

    /**
     * set custom Offerwall List Pager Fragment
     *
     * @param fragment
     */
    @JvmStatic
    fun setCustomOfwListPagerFragment(fragment: Class<out OfwListPagerFragment>) {
        VellezoInternal.setOfwListPagerFragment(fragment)
    }

    /**
     * set support page title gravity
     *
     * @param gravity
     */
    @JvmStatic
    fun setSupportPageTitleGravity(gravity: Int) {
        VellezoInternal.setSupportTitleTextGravity(gravity)
    }

    /**
     * set default support description
     *
     * @param text
     */
    @JvmStatic
    fun setDefaultSupportDescription(text: String) {
        VellezoInternal.setDefaultSupportDescription(text)
    }

    /**
     * set back button Drawable
     *
     * @param drawable
     */
    @JvmStatic
    fun setActionbarBackButton(drawable: Drawable) {
        VellezoInternal.setCustomActionbarBackButtonDrawable(drawable)
    }

    /**
     * set use contact action bar alter
     *
     * @param flag
     */
    @JvmStatic
    fun setUseContactActionBarAlter(flag: Boolean) {
        VellezoInternal.setUseContactActionBarAlter(flag)
    }

    /**
     * set custom OfwWebView Activity
     *
     * @param activity
     */
    @JvmStatic
    fun setWebViewActivity(activity: Class<out OfwDetailWebViewActivity>) {
        VellezoInternal.setWebViewActivity(activity)
    }

    /**
     * set use system dialog in shared web view
     *
     * @param flag
     */
    @JvmStatic
    fun setUseSystemDialogInWebView(flag: Boolean) {
        VellezoInternal.setUseSystemDialogInSharedWebview(flag)
    }

    /**
     * Sets reward type name
     *
     * @param name
     */
    @JvmStatic
    fun setRewardTypeName(name: String) {
        VellezoInternal.setRewardTypeName(name)
    }

    /**
     * Sets reward unit name
     *
     * @param name
     */
    @JvmStatic
    fun setRewardUnit(name: String) {
        VellezoInternal.setRewardUnitName(name)
    }

    /**
     * Set Vellezo Configuration
     *
     * @param config
     */
    @JvmStatic
    fun setConfig(config: VellezoConfig) {
        VellezoInternal.setConfig(config)
    }

    @JvmStatic
    fun setBirthYear(birthYear: Int) {
       VellezoInternal.setBirthYear(birthYear)
    }

    @JvmStatic
    fun setGender(gender: Gender) {
       VellezoInternal.setGender(gender)
    }

    /**
     * Show offerwall screen using viewUrl
     *
     * @param viewUrl
     * @param extraParams
     */
    @JvmStatic
    fun show(viewUrl: String, extraParams: Map<String, String>? = null) {
        // The second argument is the ad id, always null here.
        getInstance()?.show(viewUrl, null, extraParams)
    }

    /**
     * Show offerwall screen
     */
    @JvmStatic
    fun showOfferwall() {
        // A null ad id with keepParent true, and no tab or tag slug.
        getInstance()?.showOfferwall(null, true)
    }

    /**
     * Show offerwall screen
     *
     * @param tabSlug
     * @param tagSlug
     */
    @JvmStatic
    fun showOfferwall(tabSlug: String? = null, tagSlug: String? = null) {
        getInstance()?.showOfferwall(null, true, tabSlug, tagSlug)
    }

    /**
     * Show offerwall screen
     *
     * @param tabSlug
     * @param tagSlug
     * @param externalStackBuilder
     */
    @JvmStatic
    fun showOfferwall(tabSlug: String? = null, tagSlug: String? = null, externalStackBuilder: TaskStackBuilder? = null) {
        getInstance()?.showOfferwall(null, true, tabSlug, tagSlug, externalStackBuilder = externalStackBuilder)
    }

    /**
     * Show offerwall ad
     *
     * @param adId
     * @param keepParent
     * @param tabSlug
     * @param tagSlug
     * @param extraParams
     */
    @JvmStatic
    fun showOfferwall(adId: Int, keepParent: Boolean = false, tabSlug: String? = null, tagSlug: String? = null, extraParams: Map<String, String>? = null) {
       getInstance()?.showOfferwall(adId, keepParent, tabSlug, tagSlug, extraParams)
    }

    /**
     * Show offerwall ad
     *
     * @param adId
     * @param keepParent
     * @param tabSlug
     * @param tagSlug
     * @param extraParams
     * @param externalStackBuilder
     */
    @JvmStatic
    fun showOfferwall(adId: Int, keepParent: Boolean = false, tabSlug: String? = null, tagSlug: String? = null, extraParams: Map<String, String>? = null, externalStackBuilder: TaskStackBuilder? = null) {
       getInstance()?.showOfferwall(adId, keepParent, tabSlug, tagSlug, extraParams, externalStackBuilder)
    }

    /**
     * Show offerwall ad detail
     *
     * @param adId
     * @param keepParent
     * @param tabSlug
     * @param tagSlug
     * @param extraParams
     */
    @JvmStatic
    fun showOfferwallDetail(adId: Int, keepParent: Boolean = false, tabSlug: String? = null, tagSlug: String? = null, extraParams: Map<String, String>? = null) {
       // Same call as showOfferwall with an ad id, so both entry points behave identically.
       getInstance()?.showOfferwall(adId, keepParent, tabSlug, tagSlug, extraParams)
    }

    /**
     * Show offerwall ad detail
     *
     * @param adId
     * @param keepParent
     * @param tabSlug
     * @param tagSlug
     * @param extraParams
     * @param externalStackBuilder
     */
    @JvmStatic
    fun showOfferwallDetail(adId: Int, keepParent: Boolean = false, tabSlug: String? = null, tagSlug: String? = null, extraParams: Map<String, String>? = null, externalStackBuilder: TaskStackBuilder? = null) {
       // Same call as the matching showOfferwall overload.
       getInstance()?.showOfferwall(adId, keepParent, tabSlug, tagSlug, extraParams, externalStackBuilder)
    }

    /**
     * participate in ad
     *
     * @param adId
     * @param callback
     */
    @JvmStatic
    fun participate(adId: Int, callback: ParticipateCallback) {
        getInstance()?.participate(adId, callback)
    }

    /**
     * available Reward
     *
     * @param callback
     */
    @JvmStatic
    fun availableReward(callback: ((String?, String?, Int) -> Unit)) {
        availableRewardList {
            // Only the first entry of the map is used. If the map is empty, the callback is never
            // invoked.
            if (it.entries.iterator().hasNext()) {
                val entry = it.entries.iterator().next()
                // Name and unit are always passed as null; only the points value comes from the
                // map.
                callback(null, null, entry.value)
            }
        }
    }

    /**
     * available Reward
     *
     * @param callback
     */
    @JvmStatic
    fun availableReward(callback: RewardCallback) {
        // Because of the overload above, name and unit always arrive as null.
        availableReward { name, unit, points ->
            callback.onCalculated(name, unit, points)
        }
    }

    /**
     * available Reward List
     *
     * @param callback
     */
    @JvmStatic
    fun availableRewardList(callback: ((info: Map<RewardType, Int>) -> Unit)) {
        // The map from the repository is passed on as is, with no filtering or totalling here.
        VellezoInternal.getRepository().getTotalValidRewards { map ->
            callback(map)
        }
    }

    /**
     * Show help
     *
     */
    @JvmStatic
    fun showHelp() {
        getInstance()?.showHelp(true)
    }


    /**
     * getUId
     *
     */
    @JvmStatic
    fun getUid(): String? = getInstance()?.getParams()?.getUid()

    /**
     * setUId
     *
     * @param uid
     */
    @JvmStatic
    fun setUid(uid: String?) {
        getInstance()?.setUid(uid)
    }

    /**
     * getServerTime
     *
     */
    @JvmStatic
    fun getServerTime(): Long {
        // The stored gap is added to the local clock; if no gap has been stored it is 0 and the
        // local time is returned. Example: local 1_000_000 ms plus gap 1_500 gives 1_001_500.
        val time = PreferenceManager.getLong(PreferenceManager.Field.SERVER_TIME_GAP, 0L)
        return System.currentTimeMillis() + time
    }

    /**
     * getcurrentServer
     *
     */
    @JvmStatic
    fun getcurrentServer(): Server {
        return VellezoInternal.getServer()
    }

    /**
     * set Server
     *
     * @param server
     */
    @JvmStatic
    fun setServer(server: Server) {
        VellezoInternal.setServer(server)
    }

    /**
     * getcontactUrl
     *
     */
    @JvmStatic
    fun getContactUrl(): String {
        return VellezoInternal.getServerInfo().getContactUrl()
    }

    /**
     * set Logininfo Listener
     *
     * @param loginListener
     */
    @JvmStatic
    fun setLoginListener(loginListener: LoginListener?) {
        VellezoInternal.setLoginListener(loginListener)
    }

    @JvmStatic
    fun getOfferwallListener(): VellezoOfferwallListener? {
        // Returns null when there is no shared instance.
        return getInstance()?.getOfferwallListener()
    }

    /**
     * @param offerwallListener
     */
    @JvmStatic
    fun setOfferwallListener(offerwallListener: VellezoOfferwallListener) {
        getInstance()?.setOfferwallListener(offerwallListener)
    }

    @JvmStatic
    private fun getInstance(): VellezoInternal? = VellezoInternal.getShared()
    fun isUsingNightModeResources(): Boolean {
        // Returns false when there is no shared instance.
        return VellezoInternal.getShared()?.isUsingNightModeResources() ?: false
    }

    interface RewardCallback {
        /**
         * The default body does nothing, so implementers that do not override it get no result.
         */
        fun onCalculated(name: String?, unit: String?, points: Int) = Unit
    }
}
