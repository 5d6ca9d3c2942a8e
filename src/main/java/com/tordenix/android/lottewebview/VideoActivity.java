/*
 * Plays the stream named by the launching intent's rtsp_url extra in a VideoView with attached
 * media controls, under a cancelable loading dialog. Prepared, error and cancel events go to
 * separate listener objects that each receive this activity. The detail button returns a fixed
 * address to the caller as the activity result and closes the activity. On each configuration
 * change the button's right and bottom margins are reset from dimension resources.
 */
package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class VideoActivity extends Activity {
	VideoView videoView = null;
	ProgressDialog progressDialog = null;
	
	ImageButton detailButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		setContentView(R.layout.activity_video);

        Intent intent = getIntent();
        String streamUrl = intent.getStringExtra("rtsp_url");
        // Without the extra the activity closes at once, and detailButton stays null.
        if (streamUrl == null) {
            // Wrong usage.
            finish();
            return;
        }
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        // The back key can cancel the dialog but a touch outside cannot; a cancel goes to
        // VideoCancelListener.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgress(0);
        progressDialog.setOnCancelListener(new VideoCancelListener(this));
        progressDialog.show();
        
        new PrefSettings(getApplicationContext());

        // 진행바를 표시하며 영상이 준비될때까지 기다립니다.
        videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        // Unlike the TV screen, the controller is attached here, so the user gets play and seek
        // controls.
        videoView.setMediaController(mediaController);

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));

        // Setting the URI begins preparing the stream, and the listeners registered above receive
        // the result.
        videoView.setVideoURI(Uri.parse(streamUrl));
        videoView.requestFocus();
	
        detailButton = (ImageButton) findViewById(R.id.button_detail);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//(left, top, right, bottom) 순서로 적어주시면 됩니다.
		int leftMargin = 0;
		int topMargin  = 0;
        // Only right and bottom come from resources; left and top are fixed at zero, in the order
        // setMargins expects.
        int rightMargin = (int) getResources().getDimension(R.dimen.video_margin_right);
        int bottomMargin = (int) getResources().getDimension(R.dimen.video_margin_bottom);

        // The cast requires the detail button to sit directly inside a RelativeLayout in
        // activity_video.
        RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) detailButton.getLayoutParams();
	    parm.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
	    detailButton.setLayoutParams(parm);
	    
	    super.onConfigurationChanged(newConfig);
	}
	
	public void onDetailClick(View v) {
		Log.e("VideoActivity", "mTvProduct : http://m.shop.example/tvshop/searchTvPgmScheDay.do");
		
		Intent intent = new Intent();
		// The caller reads the address under LotteHomeShoppingActivity.EXTRA_URL together with
		// RESULT_OK.
		intent.putExtra(LotteHomeShoppingActivity.EXTRA_URL, "http://m.shop.example/tvshop/searchTvPgmScheDay.do");
		
		setResult(RESULT_OK, intent);
		finish();
	}
}
