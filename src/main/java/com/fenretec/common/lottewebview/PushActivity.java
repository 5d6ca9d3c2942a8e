/*
 * Opens from a push notification with a pushInfo extra. It logs the open with that push's
 * messageId, forwards the same PushInfo to MainActivity and finishes at once. Errors while logging
 * or forwarding are caught and ignored, so finish still runs. Window flags let it appear over the
 * lock screen and turn the screen on.
 */
package com.fenretec.common.lottewebview;

import static android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.fenretec.common.fcm.SafeOnManager;
import com.fenretec.common.receiver.PushNotiReceiver;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnPushSimpleService;

import resources.AppResources;

public class PushActivity extends AppCompatActivity {
    private static final String receiverTag = "[" + PushNotiReceiver.class.getName() + "]";
    private Context context;
    private SafeOnPushSimpleService pushService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.push_popup);

        context = this;

        // The manager is initialised before regOpen uses it below.
        SafeOnManager.sharedManager().initSafeOn(this);
        if(getIntent()!=null) {
            if(getIntent().hasExtra("pushInfo")) {
                PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");

                // message id 로 SafeOn 오픈 로그 전송
                try {
                    SafeOnManager.sharedManager().regOpen(pushInfo.getPushInfo("messageId"));
                } catch (Exception e) {
                }

                // 실행중인 앱으로 전달
                try {
                    // 실행중인 앱 찾기
                    Intent i = new Intent(PushActivity.this, MainActivity.class);
                    // These flags reuse a running MainActivity. CLEAR_TOP removes activities above
                    // it, and SINGLE_TOP delivers this intent to its onNewIntent instead of
                    // creating a new instance. NEW_TASK lets the start happen outside the current
                    // task.
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    i.putExtra("pushInfo", pushInfo);
                    startActivity(i);
                } catch (Exception e) {
                }
            }

            // Runs whenever an intent is present, whether or not it carries pushInfo.
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        // Added once the window is attached and before the super call, so the flags apply to this
        // window.
        window.addFlags(
                FLAG_DISMISS_KEYGUARD |
                        FLAG_SHOW_WHEN_LOCKED |
                        FLAG_TURN_SCREEN_ON);

        super.onAttachedToWindow();
    }
}
