/*
 * Shows guide pages in a ViewPager with skip and next buttons. Skip records in ConfigStore that
 * the guide was closed and then finishes, while next only finishes. The first back press shows a
 * toast and arms an exit. A second press while armed finishes every activity in
 * MainApplication.activityList and then this one.
 */
package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class GuideActivity extends Activity implements View.OnClickListener {
	
	
	/**
	 * Static; set in onCreate and cleared in onDestroy.
	 */
	private static MainApplication app;
	
	@Override
	protected void onDestroy() {
		app = null;
		super.onDestroy();
	}

	/**
	 * Set by the first back press; an ExitDelayTask for this activity is posted 1800 ms later.
	 */
	boolean exitPending = false;
	ViewPager viewPager;
	ImageView dotImage;
	
	private Button skipButton;
	private Button nextButton;
	
	private ConfigStore preferenceStore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app = (MainApplication)getApplicationContext();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_guide);
		
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		viewPager.setAdapter(new GuidePagerAdapter(this, getApplicationContext()));
		skipButton = (Button)findViewById(R.id.guide_close);
		skipButton =  (Button)findViewById(R.id.guide_close);
		skipButton.setOnClickListener(this);
		
		nextButton  = (Button)findViewById(R.id.guide_next);
		nextButton  =  (Button)findViewById(R.id.guide_next);
		nextButton.setOnClickListener(this);
		
		dotImage = (ImageView)findViewById(R.id.dot_img);
		
		preferenceStore = ConfigStore.getInstance(this);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.guide_close:
				// No break: after saving "Y" the case falls through to finish(), so skip both
				// saves and closes.
				preferenceStore.setGuideClosed("Y"); 
			case R.id.guide_next:
				finish();
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean used = false;
		
		// Only key-down events are handled.
		if( event.getAction() == KeyEvent.ACTION_DOWN ) {
			switch( keyCode ) {
				case KeyEvent.KEYCODE_BACK:
					{
						if(exitPending) {
							exitPending = false;
							for(int i=0;i<MainApplication.activityList.size();i++) {
								MainApplication.activityList.get(i).finish();
							}
							this.finish();
						} else {
							// The toast says that pressing back once more exits the app.
							Toast toast = Toast.makeText(this, "'뒤로'버튼을 한번 더 누르시면 앱이 종료됩니다.", Toast.LENGTH_SHORT);
							toast.show();
							exitPending = true;
							
							Handler handler = new Handler();
							ExitDelayTask task = new ExitDelayTask(this);
							handler.postDelayed(task, 1800);
						}
						used = true;					
					}
					break;
			}
		}
		
		// Returning true for back keeps the default handling from also closing the activity.
		return used || super.onKeyDown(keyCode, event);
	}
}
