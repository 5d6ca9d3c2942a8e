/* Stand-in for SimpleCropView's crop callback (the library is not served). */
package callback;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {
    void onSuccess(Bitmap cropped);
}
