/*
 * Stand-in for the offerwall SDK's internal core (its maker's code, not in the tree and not served; an ad
 * service is not rebuilt). Holds what the SDK's facade (Vellezo) and its shared web screen set: the
 * parameters with the user id, the settings, the listeners and the screen classes. Without initialize
 * there is no shared instance, as in the SDK, and the facade's calls do nothing. The offer list is
 * not rebuilt: showing it opens the stand-in list screen.
 */
package co.vellezo.offerwall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.core.app.TaskStackBuilder
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.module.PubAppModule
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment

enum class Server { PRODUCTION, STAGING, DEVELOPMENT }

enum class Gender(val value: String) { MALE("m"), FEMALE("f") }

interface LifeCycleListener {
    fun onCreated(activity: Activity) = Unit
}

/** Values of the current offerwall session, added to every page the SDK opens. */
class VellezoSession {
    @JvmField var sessionId: String? = null

    fun toHash(): HashMap<String, String?> = hashMapOf("session_id" to sessionId)
}

/** Rewards of the offers on hand; the offer list is not rebuilt, so there are none. */
class VellezoRepository {
    fun getTotalValidRewards(callBack: (Map<RewardType, Int>) -> Unit) = callBack(emptyMap())
}

object VellezoInternal : IVellezo {
    @JvmField var shared: VellezoInternal? = null
    @JvmField var params = VellezoParameters()
    @JvmField var session = VellezoSession()
    @JvmField var config = VellezoConfig()
    @JvmField var serverInfo = ServerInfo("")
    @JvmField var pubAppModule: PubAppModule? = null
    @JvmField var supportActivity: Class<out Activity> = OfwDetailWebViewActivity::class.java
    @JvmField var detailWebViewActivity: Class<out Activity> = OfwDetailWebViewActivity::class.java

    private var appContext: Context? = null
    private var server = Server.PRODUCTION
    private var tester = false
    private var lifeCycleListener: LifeCycleListener? = null
    private var loginListener: LoginListener? = null
    private var offerwallListener: VellezoOfferwallListener? = null
    private var ofwDetailFragment: Class<out OfwDetailFragment>? = null
    private var ofwListFragment: Class<out OfwListFragment>? = null
    private var ofwListPagerFragment: Class<out OfwListPagerFragment>? = null
    private var supportTitleTextGravity = Gravity.CENTER
    private var defaultSupportDescription = ""
    private var actionbarBackButton: Drawable? = null
    private var useContactActionBarAlter = false
    private var useSystemDialogInSharedWebview = false
    private var rewardTypeName = ""
    private var rewardUnitName = ""
    private val repository = VellezoRepository()

    val isInitialized: Boolean
        get() = shared != null

    fun initialize(context: Context, appId: String?, packageName: String? = null) {
        appContext = context.applicationContext
        params.appId = appId
        params.packageName = packageName ?: context.packageName
        params.deviceModel = android.os.Build.MODEL
        shared = this
    }

    fun getShared(): VellezoInternal? = shared

    fun setAppId(appId: String) { params.appId = appId }
    override fun getAppId(): String? = params.appId
    fun getParams(): VellezoParameters = params
    fun setUid(uid: String?) { params.uid = uid }
    fun getConfig(): VellezoConfig = config
    fun setConfig(config: VellezoConfig) { this.config = config }
    fun getServer(): Server = server
    fun setServer(server: Server) { this.server = server }
    fun getServerInfo(): ServerInfo = serverInfo
    fun getRepository(): VellezoRepository = repository
    fun setTester(tester: Boolean) { this.tester = tester }
    fun setLifeCycleListener(listener: LifeCycleListener) { lifeCycleListener = listener }
    fun setLoginListener(listener: LoginListener?) { loginListener = listener }
    fun getLoginListener(): LoginListener? = loginListener
    override fun getOfferwallListener(): VellezoOfferwallListener? = offerwallListener
    override fun setOfferwallListener(listener: VellezoOfferwallListener?) { offerwallListener = listener }
    fun setPubAppModule(module: PubAppModule) { pubAppModule = module }
    fun setOfwDetailFragment(fragment: Class<out OfwDetailFragment>) { ofwDetailFragment = fragment }
    fun setOfwListFragment(fragment: Class<out OfwListFragment>) { ofwListFragment = fragment }
    fun setOfwListPagerFragment(fragment: Class<out OfwListPagerFragment>) { ofwListPagerFragment = fragment }
    fun setSupportTitleTextGravity(gravity: Int) { supportTitleTextGravity = gravity }
    fun getSupportTitleTextGravity(): Int = supportTitleTextGravity
    fun setDefaultSupportDescription(text: String) { defaultSupportDescription = text }
    fun setCustomActionbarBackButtonDrawable(drawable: Drawable) { actionbarBackButton = drawable }
    fun getCustomActionbarBackButtonDrawable(): Drawable? = actionbarBackButton
    fun setUseContactActionBarAlter(flag: Boolean) { useContactActionBarAlter = flag }
    fun setWebViewActivity(activity: Class<out OfwDetailWebViewActivity>) { detailWebViewActivity = activity }
    fun setUseSystemDialogInSharedWebview(flag: Boolean) { useSystemDialogInSharedWebview = flag }
    fun getUseSystemDialogInSharedWebview(): Boolean = useSystemDialogInSharedWebview
    fun setRewardTypeName(name: String) { rewardTypeName = name }
    fun setRewardUnitName(name: String) { rewardUnitName = name }
    fun setBirthYear(year: Int) { params.birthYear = year }
    fun setGender(gender: Gender) { params.gender = gender }
    fun getNetworkErrorView(): Class<out VellezoNetworkErrorView> = VellezoNetworkErrorView::class.java
    fun isUsingNightModeResources(): Boolean = false

    /** Opens a page of the offerwall in the SDK's shared web screen. */
    fun show(viewUrl: String, adId: Int?, extraParams: Map<String, String>?) {
        val context = appContext ?: return
        context.startActivity(Intent(context, detailWebViewActivity)
                .putExtra("url", viewUrl).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the offer list (the stand-in list screen), on the given tab and tag. */
    fun showOfferwall(adId: Int?, keepParent: Boolean, tabSlug: String? = null, tagSlug: String? = null,
                      extraParams: Map<String, String>? = null, externalStackBuilder: TaskStackBuilder? = null) {
        val context = appContext ?: return
        context.startActivity(Intent(context, OfwListActivity::class.java)
                .putExtra("AD_ID", adId ?: 0)
                .putExtra("EXTRA_TAB_SLUG", tabSlug ?: "all")
                .putExtra("EXTRA_TAG_SLUG", tagSlug ?: "all")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Taking part in an offer needs the offerwall's server, which is not rebuilt: it fails. */
    fun participate(adId: Int, callback: ParticipateCallback) {
        callback.onError(UnsupportedOperationException("offerwall not available"))
    }

    fun showHelp(keepParent: Boolean = true) {
        if (serverInfo.contactUrl.isNotEmpty()) show(serverInfo.contactUrl, null, null)
    }
}
