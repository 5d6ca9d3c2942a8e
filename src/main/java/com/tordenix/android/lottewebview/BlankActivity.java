/*
 * Routes an incoming launch intent to MainActivity. When the auto-prevent preference is nonzero, a
 * link whose lowercased text contains either fixed marker ends the task at once. If the
 * application's activity list is non-empty, a link is forwarded at once and a launch without data
 * just closes. Otherwise a blank layout is shown, menu data is requested with the stored cookie,
 * and the callback forwards the intent it gets back. openMain records the link in static referral
 * fields, copies it into extras, and starts MainActivity either at once or after 300 ms.
 */
package com.tordenix.android.lottewebview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.Logger;

public class BlankActivity extends androidx.appcompat.app.AppCompatActivity{
	private String tag = getClass().getSimpleName();
	
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
		Intent intent = getIntent();
        int bo_preFilter;
		// Any nonzero flag turns the filter on; only 0 leaves it off.
		if (0 == AppPreferences.getInstance(this).getAutoPreventFlag())  bo_preFilter = 0;
		else bo_preFilter = 1;

        int activityCount = ((CommonApplication) getApplicationContext()).actList.size();
        if (bo_preFilter == 1) {
            Uri uri = intent.getData();
            if (uri!=null){
                String uriPath = uri.toString();
                // Both the URI text and the markers are lowercased, so the match ignores case.
                if (isBlockedUrl(uriPath.toLowerCase())) {
                    finishAndRemoveTask();
                    moveTaskToBack(true);
                    finish();
                    return;
                }
            }
        }
        // A non-empty list means another screen is already open, so the splash and menu load are
        // skipped.
        if(activityCount > 0){
            if(intent.getData() != null)
				openMain(intent);
            else
                finish();
        }else{
            Logger.debug(tag,"activityCount = " + activityCount);

			setContentView(R.layout.blank_page);

            final ImageView imgView = findViewById(R.id.blank_intro_img);
			// Posting to the view defers loadMenu until the current UI message finishes, so the
			// blank layout is shown first.
			imgView.post(() -> loadMenu(intent));
        }
	}

	/**
	 * Returns true only when the input contains one of the two markers as a substring; any
	 * exception is logged and counted as not blocked.
	 */
	private boolean isBlockedUrl(String input) {
		try {
			if(input.contains("lGGeRug9wUOCqzszYDk0XA".toLowerCase()) || input.contains("selvedex688678906".toLowerCase())) {
				return true;
			}
		} catch (Exception e) {
			Logger.info(tag, e.toString());
		}
		return false;
	}

	private void handleIntent(Intent intent) {
        openMain(intent);
    }

	private void loadMenu(final Intent cIntent)
	{
		final String cookie = CookieUtil.readCookie();

		CommonApplication cApp = ((CommonApplication) getApplicationContext());
		// The callback may run later, so openMain gets whatever intent the menu load passes back,
		// not necessarily cIntent.
		cApp.getMenuData(cIntent, getBaseContext(), cookie, intent -> handleIntent(intent));
	}

	private void launchMain(Intent intent)
	{
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	private void openMain(Intent intent)
	{
		String data = "";
		// getDataString can return null, so the log may print "null".
		if(intent!=null) data = intent.getDataString();
		Logger.debug(tag,"openMain "+data);
		
		Intent mainIntent = new Intent(BlankActivity.this, MainActivity.class);

		if (null != intent) {
			Uri uri = intent.getData();
			if (null != uri) {
				/* 초기 인입경로 기억용 */
				CommonApplication.referralSource = getCallingPackage();
				if(TextUtils.isEmpty(CommonApplication.referralSource))
					CommonApplication.referralSource = intent.getPackage();
				CommonApplication.referralUrl = uri.toString();
			}
			if (intent.getExtras() != null)
				mainIntent.putExtras(intent.getExtras());
			
			// Set after the extras are copied, so these two keys overwrite same-named extras from
			// the incoming intent.
			mainIntent.putExtra("intentAction", intent.getAction());
			mainIntent.putExtra("intentData", intent.getDataString());
		}

        // With "Y" the start is delayed 300 ms through launchMain; any other value, including
        // null, starts at once.
        if("Y".equals(CommonApplication.openNetFunnelYN)){
            final Intent lastIntent = mainIntent;
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                launchMain(lastIntent);
            }, 300);
            return;
        }else{
            startActivity(mainIntent);
            // Zero transitions suppress the switch animation between this screen and MainActivity.
            overridePendingTransition(0, 0);
            finish();
        }
	}
}
