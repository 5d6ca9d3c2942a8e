/*
 * Process-wide singleton that keeps intro image entries in step with the app cache and chooses one
 * to show. setArrayList turns the stored JSON and a new item list into before and current map
 * lists; changeIntroImage compares their names, and introImageDownLoad clears the cache folder,
 * then starts and binds IntroDownloadService with the current list. A reply Messenger goes over
 * the binding, and RemoteHandler unbinds on completion. getIntroImage and getBitmapUrl rebuild
 * mIntroList, keep entries whose date window holds the current minute, and pick a random one
 * present on disk; getIntroText and getIntroPath read that pick.
 */
package com.fenretec.common.intro;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.Logger;

import java.io.File;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class IntroManager {
	private static volatile IntroManager instance = null;
	/**
	 * Static and overwritten on every sharedManager call, so every method uses the context passed
	 * most recently.
	 */
	private static Context mContext;
	private final String TAG = getClass().getSimpleName();
	/**
	 * Lists of HashMap<String, Object> built by addFileNameList: stored entries, newly received
	 * entries, and stored entries rebuilt on each image pick.
	 */
	private ArrayList mCurrentList;
	private ArrayList mBeforeList;
	private ArrayList mIntroList;
	private int introFileNameCount = 0;
	private int introTotalCount = 0;
	private int checkCount = 0;
	private Messenger mMessenger;
	private Bitmap mBitmap;
	private String mPath;
	private String selectImgNm;

	/**
	 * On connect, sends what 0 with a Messenger over RemoteHandler so the service's
	 * IntroMessageHandler can store it and reply when downloads finish.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			Logger.i(TAG, "onServiceConnected");
			mMessenger = new Messenger(service);

			if (mMessenger != null) {
				Message message = new Message();
				message.what = 0;
				message.obj = new Messenger(new RemoteHandler());
				try {
					mMessenger.send(message);
				} catch (RemoteException e) {
					Logger.e(TAG, e.getMessage());
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			Logger.i(TAG, "onServiceDisConnected");
			mMessenger = null;
		}
	};

	/**
	 * Copies each item whose OSCD is "10" into a map with camel-case keys and appends it to list.
	 * An item with a null OSCD throws, which is logged and ends the loop, keeping the maps already
	 * added.
	 */
	private void addFileNameList(List<IntroBean.IntroItem> introList, ArrayList<HashMap<String, Object>> list) {
		try {
			if (introList == null) {
				return;
			}

			for (int i = 0; i < introList.size(); i++) {
				HashMap<String, Object> subMap = new HashMap<String, Object>();
				if (introList.get(i).OSCD.equals("10")) {
					subMap.put("mdmCd", introList.get(i).MDMCD);
					subMap.put("osCd", introList.get(i).OSCD);
					subMap.put("startDate", introList.get(i).STARTDATE);
					subMap.put("endDate", introList.get(i).ENDDATE);
					subMap.put("imgPath", introList.get(i).IMGPATH);
					subMap.put("imgNm", introList.get(i).IMGNM);
					subMap.put("imgNo", introList.get(i).IMGNO);
					subMap.put("imgSize", introList.get(i).IMGSIZE);
					subMap.put("text", introList.get(i).TEXT);
					subMap.put("fontColor", introList.get(i).FONTCOLOR);
					list.add(subMap);
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	/**
	 * Matches running services by class name; if the lookup throws it returns true, so
	 * introImageDownLoad then skips starting the service.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		try {
			ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				if (serviceClass.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
			return true;
		}
	}

	public static IntroManager sharedManager(Context context) {
		// mContext is replaced even when the instance already exists; volatile plus the second
		// null check inside the lock keep two threads from creating two instances.
		mContext = context;
		if (instance == null) {
			//블럭이 걸리면 하나만 통과됨, 나머지는 대기상태가 된다.
			synchronized (IntroManager.class) {
				if (instance == null) {
					instance = new IntroManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Counts every (before, current) pair with the same imgNm and returns true when that count
	 * equals the current list size. Before [a, b] and current [b, a] give 2 matches for size 2, so
	 * true; current [a, c] gives 1, so false; both empty give 0 == 0, true. A null list or a null
	 * imgNm in a before entry throws, which is caught and yields false.
	 */
	public boolean changeIntroImage() {
		boolean result = false;

		try {
			introFileNameCount = 0;
			for (int i = 0; i < mBeforeList.size(); i++) {
				for (int j = 0; j < mCurrentList.size(); j++) {
					HashMap<String, Object> mBeforeMap = (HashMap) mBeforeList.get(i);
					HashMap<String, Object> mCurrentMap = (HashMap) mCurrentList.get(j);
					if (mBeforeMap.get("imgNm").equals(mCurrentMap.get("imgNm"))) {
						introFileNameCount++;
					}
				}
			}

			if (introFileNameCount == mCurrentList.size()) {
				result = true;
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
		return result;
	}

	/**
	 * Deletes only the files directly inside the intro cache folder; the folder itself stays.
	 */
	public synchronized void deleteDir() {
		String cahcePath = mContext.getCacheDir().getAbsolutePath();
		File file = new File(cahcePath, ".LotteHomeShopping/intro");

		if (file.exists()) {
			File[] childFileList = file.listFiles();
			if (childFileList == null) {
				return;
			}
			for (File childFile : childFileList) {
				Logger.i(TAG, childFile.getName() + " delete");
				childFile.delete();
			}
		}
	}

	/**
	 * Shuffles indices 0..n-1 by swapping each position with a random one, then walks them in that
	 * order and returns the first index into curDateList whose name is a file in the intro cache
	 * folder. Names [a, b, c] shuffled to [2, 0, 1] with only a on disk check c, then a, and
	 * return 0. Returns -1 when nothing matches, the folder is missing, or anything throws, such
	 * as a null listing.
	 */
	public int existImageFile(ArrayList<String> curDateList) {
		try {
			long t1 = System.currentTimeMillis();
			Random random = new SecureRandom();
			Logger.d(TAG, "existImageFile " + random.nextInt());

			int[] imageIndexs = new int[curDateList.size()];
			for (int i = 0; i < imageIndexs.length; i++) {
				imageIndexs[i] = i;
			}

			// With one entry the shuffle is skipped, since index 0 is the only choice.
			if (curDateList.size() > 1) {
				for (int j = 0; j < curDateList.size(); j++) {
					int idx = Math.abs(random.nextInt(256)) % curDateList.size();

					int tmp = imageIndexs[j];
					imageIndexs[j] = imageIndexs[idx];
					imageIndexs[idx] = tmp;
				}
			}

			String cahcePath = mContext.getCacheDir().getAbsolutePath();
			File dir = new File(cahcePath, ".LotteHomeShopping/intro");
			if (dir.exists()) {
				File[] fileList = dir.listFiles();
				for (int i = 0; i < curDateList.size(); i++) {
					for (File file : fileList) {
						if (file.getName().equals(curDateList.get(imageIndexs[i]))) {
							long difT = (System.currentTimeMillis() - t1);
							Logger.d(TAG, "existImageFile check time " + difT);
							return imageIndexs[i];
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
		return -1;
	}

	/**
	 * Counts (file, entry) pairs with equal names and returns true only when the count equals
	 * mIntroList's size. Needs mIntroList from getIntroImage or getBitmapUrl; gives false when it
	 * is null or empty, the folder is missing, or listing fails. Entries [a, b] with files a, b
	 * and temp_c count 2 of 2, so true.
	 */
	public boolean existImageFiles() {
		boolean result = false;
		if (mIntroList != null && mIntroList.size() > 0) {
			checkCount = 0;
			introTotalCount = mIntroList.size();
			String cahcePath = mContext.getCacheDir().getAbsolutePath();
			File file = new File(cahcePath, ".LotteHomeShopping/intro");
			if (file.exists()) {
				File[] childFileList = file.listFiles();
				if (childFileList == null) {
					return false;
				}

				for (File childFile : childFileList) {
					for (int i = 0; i < mIntroList.size(); i++) {
						HashMap map = (HashMap) mIntroList.get(i);
						String imgNm = map.get("imgNm").toString();

						//loop를 돌면서 이미지 파일이 존재하는지 체크한다
						if (imgNm.equals(childFile.getName())) {
							checkCount++;
						}
					}
				}
			}

			if (checkCount == introTotalCount) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Decodes once and caches; a null result is not cached, so the next call tries again.
	 */
	public Bitmap getBitmap() {
		if (mBitmap == null) {
			mBitmap = getIntroImage();
		}
		return mBitmap;
	}

	/**
	 * Same selection as getIntroImage, but returns the file path without decoding and without
	 * setting mPath. Any exception, such as a date that does not parse as a number, is swallowed
	 * and gives null.
	 */
	public String getBitmapUrl() {
		try {
			mIntroList = new ArrayList<HashMap<String, Object>>();
			List<IntroBean.IntroItem> introList = AppPreferences.getInstance(mContext).getIntroJson();
			addFileNameList(introList, mIntroList);

			// The current time to the minute as a 12-digit number, compared numerically with each
			// entry's startDate and endDate; both bounds are inclusive, so an entry ending in the
			// current minute still counts.
			DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
			long now = System.currentTimeMillis();
			Date date = new Date(now);
			String nowDate = formatter.format(date);

			//현재 날짜 관련 리스트에 넣어준다
			ArrayList<String> curDateList = new ArrayList<String>();
			for (int i = 0; i < mIntroList.size(); i++) {
				HashMap<String, Object> curMap = (HashMap<String, Object>) mIntroList.get(i);

				long curStartDate = Long.parseLong(curMap.get("startDate").toString());
				long curEndDate = Long.parseLong(curMap.get("endDate").toString());

				if (curStartDate <= Long.parseLong(nowDate) && Long.parseLong(nowDate) <= curEndDate) {
					curDateList.add(curMap.get("imgNm").toString());
				}
			}

			if (curDateList.size() == 0) {
				Logger.i(TAG, " curDateList.size() == 0");
				return null;
			}

			// index points into curDateList, which holds names only; selectImgNm records the pick
			// for getIntroText.
			int index = existImageFile(curDateList);
			if (index != -1) {
				String cahcePath = mContext.getCacheDir().getAbsolutePath();
				File file = new File(cahcePath, ".LotteHomeShopping/intro");
				selectImgNm = curDateList.get(index).toString();
				String path = file.getPath() + "/" + selectImgNm;
				File checkFile = new File(path);

				if (checkFile.exists()) {
					return path;
				}
			} else {
				Logger.i(TAG, "introImage not exists");
			}
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Rebuilds mIntroList from stored JSON, picks a random in-date image present on disk, decodes
	 * it as ARGB_8888 and caches it in mBitmap. Returns null when no entry is in date, none is on
	 * disk, the file is gone, or any step throws; BitmapFactory.decodeFile also yields null for an
	 * unreadable file.
	 */
	public Bitmap getIntroImage() {
		try {
			mIntroList = new ArrayList<HashMap<String, Object>>();
			List<IntroBean.IntroItem> introList = AppPreferences.getInstance(mContext).getIntroJson();
			addFileNameList(introList, mIntroList);

			DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
			long now = System.currentTimeMillis();
			Date date = new Date(now);
			String nowDate = formatter.format(date);

			//현재 날짜 관련 리스트에 넣어준다
			ArrayList<String> curDateList = new ArrayList<String>();
			for (int i = 0; i < mIntroList.size(); i++) {
				HashMap<String, Object> curMap = (HashMap<String, Object>) mIntroList.get(i);

				long curStartDate = Long.parseLong(curMap.get("startDate").toString());
				long curEndDate = Long.parseLong(curMap.get("endDate").toString());

				if (curStartDate <= Long.parseLong(nowDate) && Long.parseLong(nowDate) <= curEndDate) {
					curDateList.add(curMap.get("imgNm").toString());
				}
			}

			if (curDateList.size() == 0) {
				Logger.i(TAG, " curDateList.size() == 0");
				return null;
			}

			int index = existImageFile(curDateList);
			if (index != -1) {
				String cahcePath = mContext.getCacheDir().getAbsolutePath();
				File file = new File(cahcePath, ".LotteHomeShopping/intro");
				selectImgNm = curDateList.get(index).toString();
				String path = file.getPath() + "/" + selectImgNm;
				// Set before the existence check, so getIntroPath can return a path whose file was
				// missing at decode time.
				mPath = path;
				File checkFile = new File(path);

				if (checkFile.exists()) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
					mBitmap = BitmapFactory.decodeFile(path, opts);
					return mBitmap;
				}
			} else {
				Logger.i(TAG, "introImage not exists");
			}
		} catch (Exception e) {
		}

		return null;
	}

	public String getIntroPath() {
		return mPath;
	}

	/**
	 * Returns the whole entry map of the last picked image (keys such as text and fontColor),
	 * matching imgNm case-insensitively; null when nothing was picked or no entry matches.
	 */
	public HashMap getIntroText() {
		if (!TextUtils.isEmpty(selectImgNm)) {
			for (int i = 0; i < mIntroList.size(); i++) {
				HashMap curMap = (HashMap) mIntroList.get(i);
				String tempImgNm = curMap.get("imgNm") != null ? curMap.get("imgNm").toString() : "";
				if (selectImgNm.equalsIgnoreCase(tempImgNm)) {
					return curMap;
				}
			}
		}
		return null;
	}

	/**
	 * Requires setArrayList first, since the log line reads mCurrentList.size() outside any try.
	 * "curList" is the extra onStartCommand reads; startService runs the downloads and bindService
	 * opens the Messenger channel through mConnection.
	 */
	public void introImageDownLoad() {
		if (mContext == null) {
			return;
		}
		Logger.i(TAG,
				"service is running ? " + isServiceRunning(IntroDownloadService.class) + " // mCurrentList : " + mCurrentList.size() + " // " + mCurrentList);
		if (!isServiceRunning(IntroDownloadService.class)) {
			try {
				deleteDir();
			} catch (Exception e) {
				Logger.e(TAG, e.getMessage());
			}

			if (mContext != null) {
				Intent intent = new Intent(mContext, IntroDownloadService.class);
				intent.putExtra("curList", mCurrentList);
				try {
					mContext.startService(intent);
					mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
		}
	}

	/**
	 * Both lists are recreated on each call: the before list from whatever JSON AppPreferences
	 * holds at this moment, the current list from the argument.
	 */
	public void setArrayList(List<IntroBean.IntroItem> currentList) {
		try {
			mBeforeList = new ArrayList<HashMap<String, Object>>();
			mCurrentList = new ArrayList<HashMap<String, Object>>();

			List<IntroBean.IntroItem> beforeIntroList = AppPreferences.getInstance(mContext).getIntroJson();
			if (beforeIntroList != null) // 이전에 인트로 정보가 없을 수도 있음
				addFileNameList(beforeIntroList, mBeforeList);
			addFileNameList(currentList, mCurrentList);

		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	/**
	 * what 0 is the service's finish message; unbindService throws if the connection is not bound,
	 * which is logged.
	 */
	private class RemoteHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			if (message.what != 0) {
				Logger.i(TAG, "intro Download illegal what");
			} else {
				try {
					Logger.i(TAG, "intro Download end");
					mContext.unbindService(mConnection);
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
			super.handleMessage(message);
		}
	}
}
