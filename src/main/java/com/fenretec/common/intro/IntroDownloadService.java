/*
 * Background service that downloads a list of intro images into the app cache directory and tells
 * a bound client when the list is done. onStartCommand reads the "curList" extra (maps with
 * imgPath and imgNm keys), resets the counters and starts the first download through
 * introImageDownLoad. When IntroImageDownloadTask's download method finishes a file, it advances
 * curIntroDownloadCount and starts the next entry, or stops the service and sends a finish
 * message. A client binds to get a Messenger and sends what 0 carrying its own Messenger, which
 * IntroMessageHandler stores as the reply channel.
 */
package com.fenretec.common.intro;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenretec.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class IntroDownloadService extends Service {
	private final String TAG = getClass().getSimpleName();

	/**
	 * Entry list from the start intent and the entry currently being fetched; both are read again
	 * after each download to pick the next one.
	 */
	public ArrayList mList;
	public HashMap mMap;
	/**
	 * Reply channel registered by the client; null until its what 0 message arrives, and
	 * sendFinishMessage does nothing while it is null.
	 */
	public Messenger mMessenger;
	public int introTotalCount = 0;
	public int curIntroDownloadCount = 0;

	/**
	 * Passes the URL and target file name to ImageDownloadAsyncTask together with the application
	 * context and this service.
	 */
	public void introImageDownLoad(String imgPath, String imgnm) {
		new ImageDownloadAsyncTask().imageDownLoad(this.getApplicationContext(), this, imgPath, imgnm);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Messenger messenger = new Messenger(new IntroMessageHandler());
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.i(TAG, "IntroDownloadService onCreate!!!");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.i(TAG, "introDownloadService onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			Logger.i(TAG, "IntroDownloadService onStartCommand!!!");
			if (intent.getSerializableExtra("curList") != null) {
				mList = (ArrayList) intent.getSerializableExtra("curList");
				Logger.i(TAG, "onStartCommand mList : " + mList);
				if (mList != null && mList.size() != 0) {
					curIntroDownloadCount = 0;
					introTotalCount = mList.size();
					mMap = (HashMap) mList.get(curIntroDownloadCount);
					introImageDownLoad(mMap.get("imgPath").toString(), mMap.get("imgNm").toString());
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
			stopSelf();
		}
		return START_REDELIVER_INTENT;
	}

	public void sendFinishMessage() {
		if (mMessenger != null) {
			Message message = new Message();
			message.what = 0;
			message.obj = true;
			try {
				mMessenger.send(message);
			} catch (RemoteException e) {
				Logger.e(TAG, e.getMessage());
			}
		}
	}

	private class IntroMessageHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 0) {
				mMessenger = (Messenger) message.obj;
			}
		}
	}

	class IntroImageDownloadTask extends AsyncTask<String, String, Void> {
		/**
		 * Writes to temp_<name> and renames to the final name only after the stream is closed, so
		 * while the copy runs the file is not under the name IntroManager looks for. If the
		 * response is not 200 the input stream stays null, the copy loop is skipped, and an empty
		 * file is still renamed into place.
		 */
		private synchronized void downloadImagesToSdCard(String downloadUrl, String imageName) {
			try {
				URL url = new URL(downloadUrl); /* Making a URL */

				String cahcePath = getCacheDir().getAbsolutePath();
				File exportDir = new File(cahcePath, ".LotteHomeShopping/intro");
				if (!exportDir.exists()) {
					exportDir.mkdirs();
				}

				String fileName = "temp_" + imageName;
				File file = new File(exportDir, fileName);
				if (file.exists()) {
					file.delete();
				}

				InputStream is = null;
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.connect();

				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					is = urlConnection.getInputStream();
				}

				FileOutputStream fileOutput = new FileOutputStream(file);

				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				try {
					while (is != null && (bufferLength = is.read(buffer)) > 0) {
						fileOutput.write(buffer, 0, bufferLength);
					}
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				} finally {
					try {
						fileOutput.close();
					} catch (Exception e) {
					}
				}

				file.renameTo(new File(exportDir, imageName));
				Logger.i(TAG, "intro Image " + curIntroDownloadCount + "  is download complete, " + introTotalCount);

				// With 3 entries, the downloads at counts 0 and 1 start entries 1 and 2; after the
				// third the count reaches 3, so the service stops and the client is told.
				curIntroDownloadCount++;
				if (curIntroDownloadCount < introTotalCount) {
					mMap = (HashMap) mList.get(curIntroDownloadCount);
					introImageDownLoad(mMap.get("imgPath").toString(), mMap.get("imgNm").toString());
				} else {
					stopSelf();
					sendFinishMessage();
				}
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage());
				stopSelf();
			} catch (Exception e) {
				Logger.e(TAG, e.getMessage());
				stopSelf();
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			downloadImagesToSdCard(params[0], params[1]);
			return null;
		}
	}
}
