package co.vellezo.offerwall

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.networks.UriHandler
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.utils.VellezoLogger
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

class VellezoUriParser {
    companion object {
        const val SCHEME_PREFIX = "vellezo"

        const val OFFERWALL_HOST = "offerwall"

        const val INAPPBROWSER_HOST = "inappbrowser"

        private fun match(input: String, regex: String): List<String> {

            val matcher = Pattern.compile(regex).matcher(input)
            val ret = arrayListOf<String>()
            if (matcher.find()) {
                for (i in 0..matcher.groupCount()) {
                    ret.add(matcher.group(i))
                }
            }
            return ret
        }

        /**
         * Return an `Intent` for the given screen
         *
         * @param context Used to start Activity
         * @param uri     Target Uri
         * @return An `Intent` for the given screen;
         * null if the Uri is invalid or not handleable
         */
        @JvmStatic
        fun process(context: Context, uri: Uri): Intent? {
            return process(context, uri, null)
        }

        /**
         * Return an `Intent` for the given screen
         *
         * @param context     Used to start Activity
         * @param uri         Target Uri
         * @param titleBar    Title passed to the detail web view
         * @param extraParams Values replacing the matching query parameters of an external Uri
         * @return An `Intent` for the given screen;
         * null if the Uri is invalid or not handleable
         */
        @JvmStatic
        fun process(context: Context, uri: Uri, titleBar: String?, extraParams: Map<String, String>? = null): Intent? {

            VellezoLogger.i("uri=%s", uri)
            return if (SCHEME_PREFIX.equals(uri.scheme, true)) {

                if (OFFERWALL_HOST.equals(uri.host, true)) {
                    if (uri.path!!.matches(Regex("/ads/(\\w+)"))) {
                        val s = match(uri.path!!, "/ads/(\\w+)")
                        val adId = s[1].toInt()
                        Intent(context, OfwDetailActivity::class.java).also {
                            it.putExtra("AD_ID", adId)
                        }
                    } else if (uri.path!!.matches(Regex("/ads?(\\w+)"))) {
                        Intent(context, OfwListActivity::class.java).also {
                            it.putExtra("EXTRA_TAB_SLUG", uri.getQueryParameter("tab_slug") ?: "all")
                            it.putExtra("EXTRA_TAG_SLUG", uri.getQueryParameter("tag_slug") ?: "all")
                            it.putExtra("IS_SPLASH_SHOWN", true)
                            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    } else null
                } else if (INAPPBROWSER_HOST.equals(uri.host, true)) {
                    val url = uri.getQueryParameter("url") ?: ""
                    val url2 = UriHandler.appendDefaultParams(url)
                    val title = uri.getQueryParameter("title")
                    if (url2.startsWith(VellezoInternal.serverInfo.contactUrl)) {
                        Intent(context, VellezoInternal.supportActivity).also {
                            it.putExtra("url", url2)
                            it.putExtra("title", title)
                        }

                    } else {
                        Intent(context, VellezoInternal.detailWebViewActivity).also {
                            it.putExtra("url", url2)
                            it.putExtra("title", titleBar)
                        }
                    }

                } else null
            } else {
                // external deep link; the configured schemes decide which package handles it
                val uri2 = if (extraParams != null) {
                    uri.buildUpon().apply {
                        clearQuery()
                        uri.queryParameterNames.forEach {
                            if (extraParams.containsKey(it)) {
                                appendQueryParameter(it, extraParams[it])
                            } else {
                                appendQueryParameter(it, uri.getQueryParameter(it))
                            }
                        }
                    }.build()
                } else {
                    uri
                }
                Intent(Intent.ACTION_VIEW, uri2).apply {
                    val schemes = VellezoInternal.config.schemes
                    schemes?.forEach { (scheme, pkg) ->
                        if (uri.scheme == scheme) setPackage(pkg)
                    }
                }
            }
        }
    }
}
