/*
 * Stand-in for the offerwall SDK's offer DetailActivityscreen (the SDK core is not in the tree; an ad service is not
 * rebuilt): says that the offerwall is not available here.
 */
package co.vellezo.offerwall.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OfwDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("오퍼월을 사용할 수 없습니다.");
        setContentView(text);
    }
}
