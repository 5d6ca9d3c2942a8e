/*
 * Rewrites URLs with the SDK parameters. It either appends them as query parameters or substitutes
 * placeholders already present in the URL text, and on any exception it returns the input URL
 * unchanged.
 */
package co.vellezo.offerwall.networks

import co.vellezo.offerwall.VellezoInternal
import okhttp3.HttpUrl

internal interface UriHandler {
    companion object {

        /**
         * Calls toHash() again on every access instead of caching the result.
         */
        private val hashMap: HashMap<String, String>
            get() = VellezoInternal.params.toHash()

        fun appendDefaultParams(url: String): String {
            return try {
                // HttpUrl.parse returns null for an unparseable URL, so !! throws and the catch
                // below returns the original url.
                val newUrl = HttpUrl.parse(url)!!.newBuilder()
                hashMap.forEach {
                    // Braces are removed and the key is lowercased, so {USER_ID} becomes user_id.
                    val keyName = it.key.replace("{", "").replace("}", "").lowercase()
                    newUrl.addQueryParameter(keyName, it.value)
                }
                VellezoInternal.session.toHash().forEach {
                    if (it.value != null)
                        newUrl.addQueryParameter(
                            it.key, it.value
                        )
                }
                newUrl.build().toString()
            } catch (e: Exception) {
                url
            }
        }

        fun replaceParams(url: String, extras: Map<String, String>? = null): String {
            return try {
                extras?.let {
                    hashMap.putAll(it)
                }

                var newUrl = url
                hashMap.forEach {
                    // The replacement ignores case, so a {user_id} key also matches {USER_ID} in
                    // the URL.
                    newUrl = newUrl.replace(it.key, it.value, true)
                }
                newUrl
            } catch (e: Exception) {
                url
            }
        }
    }
}
