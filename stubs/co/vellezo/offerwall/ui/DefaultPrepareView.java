/* Stand-in for the offerwall SDK's default prepare (splash) view (the SDK core is not in the tree): its text. */
package co.vellezo.offerwall.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultPrepareView extends PrepareView {
    public DefaultPrepareView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("바로적립받기");
        addView(text);
    }
}
