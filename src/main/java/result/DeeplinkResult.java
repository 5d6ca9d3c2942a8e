/*
 * Holds a deeplink string and a Context, and turns the string into a Uri three ways: opening it in
 * a view activity, parsing it as is, or parsing it after percent-decoding. Null or empty deeplinks
 * are logged or yield null instead of throwing.
 */
package result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;

public class DeeplinkResult extends BaseResult {

    public Context context;
    public String deeplink;

    public String getDeeplink() {
        return deeplink;
    }

    public void openViewByDeeplink() {
        if (CommonUtils.isNullOrEmpty(deeplink)) {
            AbxLog.d("deeplink is empty", false);
            return;
        }

        Uri uri;
        try {
            uri = Uri.parse(deeplink);
        } catch (Exception e) {
            AbxLog.d("deeplink parsing error", false);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // NEW_TASK lets startActivity run from a Context that is not an Activity, which Android
        // otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);

    }

    public Uri getDeeplinkUri() {
        if (CommonUtils.isNullOrEmpty(deeplink)) {
            return null;
        }

        Uri uri;

        try {
            uri = Uri.parse(deeplink);
        } catch (Exception e) {
            AbxLog.e(e, false);
            uri = null;
        }

        return uri;
    }

    /**
     * Falls back to the raw deeplink when no decoded Uri is produced, so the caller gets null only
     * when deeplink itself is null.
     */
    public String getUrlDecodedDeeplink() {
        Uri uri = getUrlDecodedDeeplinkUri();
        if (CommonUtils.isNull(uri)) {
            return deeplink;
        }
        return uri.toString();
    }

    public Uri getUrlDecodedDeeplinkUri() {
        if (CommonUtils.isNullOrEmpty(deeplink)) {
            return null;
        }

        Uri uri;

        try {
            uri = Uri.parse(Uri.decode(deeplink));
        } catch (Exception e) {
            AbxLog.e(e, false);
            uri = null;
        }

        return uri;
    }

    @Override
    public String toString() {
        return "Result{" +
                "deeplink='" + deeplink + '\'' +
                '}';
    }
}
