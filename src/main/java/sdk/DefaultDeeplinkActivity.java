package sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.igaworks.v2.core.f_2;

import io.selvedex.sdk.component.AbxLog;

/**
 * 딥링크를 수신한 뒤 metaData 에 설정된 Activity 로 이동시키는 기본 딥링크 Activity 입니다.
 *
 *  메타데이터
 *      'AbxRedirectActivity': 이동할 Activity 명을 기재합니다. 이동할 수 없는 경우 Application 의 실행 Activity 가 실행 됩니다.
 *      'IntentForward': true 의 경우 수신한 Intent 의 딥링크를 교체해 함께 전달하고, false 의 경우 빈 Intent 로 이동합니다. (기본값 true)
 */
public class DefaultDeeplinkActivity extends Activity {
    /**
     * Empty until metadata supplies a name.
     */
    public String redirectActivityName = "";
    /**
     * Static, so a value read from metadata carries over to later instances.
     */
    public static boolean intentForward = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f_2.deeplinkEvent(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so deeplinkEvent and onResume see this deeplink, not the one that
        // first launched the activity.
        setIntent(intent);
        f_2.deeplinkEvent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AbxLog.d("AbxDefaultDeeplinkActivity onResume()", true);
        try {
            // metaData 에 セット 된 Activity 클래스 명 / 딥링크 파라메터 전달 유무 정보 획득
            ActivityInfo activityInfo = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            // If metadata is absent or lacks a key, the previous value stays in place.
            if(activityInfo != null && activityInfo.metaData != null && activityInfo.metaData.containsKey("AbxRedirectActivity")) {
                redirectActivityName = String.valueOf(activityInfo.metaData.get("AbxRedirectActivity"));
            }
            if(activityInfo != null && activityInfo.metaData != null && activityInfo.metaData.containsKey("IntentForward")) {
                intentForward = activityInfo.metaData.getBoolean("IntentForward", true);
            }
            AbxLog.d("RedirectActivity: " + redirectActivityName + " . IntentForward: " + intentForward, true);

            try {
                // Intent 를 통한 딥링크 파라메터 전달이 설정된 경우
                if(intentForward) {
                    String appKey = f_2.getAppKey();
                    Uri parseDeeplink;
                    Uri deferredDeeplink;
                    Intent intent;

                    parseDeeplink = this.getIntent().getData();
                    AbxLog.d("AbxDefaultDeeplinkActivity Deeplink(Original): " + parseDeeplink , true);

                    // The received data URI goes with the app key to c_2.a, and its result
                    // replaces the data on a clone that keeps the original extras and flags.
                    deferredDeeplink = io.selvedex.sdk.w.c_2.a(parseDeeplink, appKey);

                    // 딥링크 교체를 반영한 새로운 Intent 생성
                    intent = (Intent)getIntent().clone();
                    intent.setData(deferredDeeplink);
                    // An empty or unknown class name sends control to the catch below, which opens
                    // the launch activity instead.
                    intent.setClassName(this, redirectActivityName);

                    AbxLog.d("AbxDefaultDeeplinkActivity Deeplink: " + (intent.getData() != null ? intent.getData().toString() : "null"), true);
                    startActivity(intent);
                }

                // Intent 를 통한 딥링크 파라메터 전달이 설정되지 않은 경우
                else {
                    Intent intent = new Intent();
                    intent.setClassName(this, redirectActivityName);
                    startActivity(intent);
                }
            }
            // startActivity throws if no Activity with that name exists in the package
            catch (Exception ignore) {
                // 커스텀 Activity 가 없다면 alert 로그 출력 후,
                // 기본 앱으로 바로실행 처리를 합니다.
                AbxLog.d("Can not redirect to " + redirectActivityName + ". Launch default activity", true);
                AbxLog.d("AbxDefaultDeeplinkActivity: " + ignore.getMessage(), true);

                Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                // CLEAR_TOP with SINGLE_TOP reuses a running launch activity instead of stacking
                // another copy.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(launchIntent);
            }
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
        // Reached after success and after caught failures, so this activity closes after each
        // resume.
        finish();
    }
}
