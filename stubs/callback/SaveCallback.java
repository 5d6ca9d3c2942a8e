/* Stand-in for SimpleCropView's save callback (the library is not served). */
package callback;

import android.net.Uri;

public interface SaveCallback extends Callback {
    void onSuccess(Uri uri);
}
