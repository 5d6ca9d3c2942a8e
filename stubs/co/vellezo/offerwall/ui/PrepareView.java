/* Stand-in for the offerwall SDK's prepare (splash) view base (the SDK core is not in the tree). */
package co.vellezo.offerwall.ui;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PrepareView extends FrameLayout {
    public PrepareView(Context context) {
        super(context);
    }
}
