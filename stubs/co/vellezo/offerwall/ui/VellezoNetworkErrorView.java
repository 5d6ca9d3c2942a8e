/*
 * Stand-in for the offerwall SDK's network error view (the SDK core is not in the tree): a message and a
 * retry button over the shared web screen.
 */
package co.vellezo.offerwall.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VellezoNetworkErrorView extends LinearLayout {
    public interface OnRetryListener {
        void onRetry();
    }

    private OnRetryListener onRetryListener;

    public VellezoNetworkErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView message = new TextView(context);
        message.setText("네트워크에 연결할 수 없습니다.");
        message.setTextColor(Color.DKGRAY);
        addView(message);
        Button retry = new Button(context);
        retry.setText("다시 시도");
        retry.setOnClickListener(v -> {
            if (onRetryListener != null) onRetryListener.onRetry();
            hide();
        });
        addView(retry);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
