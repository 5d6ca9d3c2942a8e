/*
 * Shows a bottom popup through which a web page can pick an image or video from a gallery or
 * capture one with the camera, then sends each result back to the page or to a three-slot
 * photo-review strip. A `showPopupChooser` overload stores the web callbacks and shows the popup.
 * A button tap in `onClick` asks for permission through `PermissionManager`, and the callback from
 * `createPermissionCallback` launches the gallery or camera intent under the popup's request code.
 * The host Activity must forward `onActivityResult`, which routes on that code in one of four
 * ways: it answers `filePathCallback`, shrinks a file, runs upload scripts, or starts
 * `ImageUploadActivity`, whose result fills a slot. `captureUri`, `photoPath`, `slotFilled`,
 * `imageUris` and `uploadIndex` are shared across these steps, and the context must be an Activity
 * because it is cast to one throughout.
 */
package com.fenretec.common.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl.PermissionCallBack;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.FileUtils;
import com.fenretec.common.util.LoadingDialog;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.PhotoReviewUploader;
import com.fenretec.common.view.CommonDialog;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.wiselog.WiseLog;

import resources.AppResources.Anim;
import resources.AppResources.DrawableIds;
import resources.AppResources.LayoutIds;
import resources.AppResources.StringIds;
import resources.AppResources.ViewIds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for both the popup's gallery/camera/video buttons and the slot and
 * delete views of the upload strip, and as the progress listener handed to its own
 * `ImageUploader`.
 */
public class PopupChooser implements OnClickListener, UploadProgressListener {
    private static final String TAG = "PopupChooser";
    private final Context context;
    private final CustomWebView webView;
    private final Handler handler;
    private final ImageUploader fileUploader;
    private final CaptureAppResolver packageNames;

	public static final int MSG_UPLOAD_SUCCESS = 0;
    public static final int MSG_UPLOAD_ERROR = 1;

    private UploadResultListener resultListener;
    private Uri pendingUri;
    /**
     * Slot chosen by `findEmptySlot`; the runnable posted in the 10010 result branch reads it when
     * it runs, not when it is posted.
     */
    private int uploadIndex;
    /**
     * Index passed to `showChooser`; every public overload here passes -1. It is forwarded to
     * `PhotoReviewUploader` for request 1011.
     */
    private int requestIndex;
    /**
     * Once set by the listener overload of `showPopupChooser`, makes a 10010 result go to
     * `uploadImageSearch` instead of into a slot.
     */
    private boolean customMode;
    private String customTag;

	/**
	 * One flag per upload slot view; true while that slot shows a picked image. The length of 3
	 * must match the three slot containers in the layout.
	 */
	private final boolean[] slotFilled = new boolean[3];

	private PopupWindow popupWindow;
	private Bitmap pendingBitmap;
	private BitmapDrawable plusDrawable;
	private File selectedFile;

	private LinearLayout uploadGroup;
	private RelativeLayout topBackGroup;

	private Animation popupDownAnim;
	private Uri captureUri;
	private File cacheFile;
	private LoadingDialog progressDialog;
	/**
	 * Decides whether the popup shows the video or the camera button and which MIME type the
	 * gallery intent asks for; the dismiss animation resets it to false.
	 */
	private boolean videoMode;
	
	/**
	 * Pending WebView file-chooser callbacks. `clearCallbacks` answers each with null before it is
	 * dropped, so a page request is never left waiting when a new one replaces it.
	 */
	private ValueCallback<Uri[]> filePathCallback;
	private ValueCallback<Uri> uploadCallback;

	/**
	 * Stored with a "file:" prefix so it can be parsed straight into the Uri returned to
	 * `filePathCallback` when the camera gives back no data intent.
	 */
	private String photoPath;	//파일경로
	private String videoPath;	//파일경로
	private File tempFile;
	
	/**
	 * URIs of the images currently placed in slots, matched by path in `deleteImage` and sent as a
	 * batch by `uploadPhotoReview`.
	 */
	private ArrayList<Uri> imageUris;
	
	private final String tempFileSuffix = ".temp.jpg";

	/**
	 * Either launcher may stay null, depending on the constructor used; the launch methods below
	 * then do nothing.
	 */
	private ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher = null;
	private ActivityResultLauncher<PickVisualMediaRequest> videoLauncher = null;

    /**
     * Opens the system photo picker restricted to images; its result goes to the callback
     * registered with the launcher, not to `onActivityResult` here.
     */
    private void launchImagePicker() {
        if (galleryLauncher != null) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            galleryLauncher.launch(request);
        }
    }

    private void launchVideoPicker() {
        if (videoLauncher != null) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                    .build();
            videoLauncher.launch(request);
        }
    }

	/**
	 * Returns the first slot without an image, e.g. {true,false,true} gives 1; when all three are
	 * filled it returns 0, so slot 0 is overwritten.
	 */
	private int findEmptySlot() {
		for (int i = 0; i < slotFilled.length; i++) {
			if (!slotFilled[i]) return i;
		}
		return 0;
	}

	/**
	 * Expects `uploadGroup`'s first child to be a row whose children are containers holding the
	 * image view first and the delete view second. A null bitmap clears the image and hides the
	 * delete view; a non-null one only marks the slot filled.
	 */
	private void updateSlotView(int index, Bitmap img) {
		try {
			slotFilled[index] = img != null;
			ViewGroup lnLayout = (LinearLayout) uploadGroup.getChildAt(0);
			ViewGroup container = (ViewGroup) lnLayout.getChildAt(index);
			ImageView container1 = (ImageView) container.getChildAt(0);  // First ImageView
			ImageView delView = (ImageView) container.getChildAt(1);     // Second ImageView (delete)

			if (img == null) {
				container1.setImageBitmap(null);
				delView.setVisibility(slotFilled[index] ? View.VISIBLE : View.GONE);
			}
		} catch (OutOfMemoryError e) {
			Logger.error(TAG, e.getMessage());
			// On out-of-memory the slot is left as it was and the collector is nudged, so one
			// oversized bitmap does not crash the screen.
			System.runFinalization();
			System.gc();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}

	/**
	 * Makes a JPEG path under the app's external cache in the folder named by the string resource,
	 * and as a side effect points `captureUri` at it. The file itself is not created here.
	 */
	private File createImageFile() throws IOException {
		String savePath = context.getExternalCacheDir().getAbsolutePath();
    	File storageDir = new File(savePath, context.getString(StringIds.foldername));
		if (!storageDir.exists())
			storageDir.mkdirs();
		// Seconds, not milliseconds: 1234567 ms gives "1234" and IMG_1234.jpg, so two calls within
		// the same second produce the same file name.
		String timeStamp = "" + System.currentTimeMillis() / 1000;
		String imageFileName = "IMG_" + timeStamp + ".jpg";
		File image = new File(storageDir + File.separator + imageFileName);
		String mCurrentPhotoPath = image.getPath();
		Logger.info(TAG, "createImageFile >>" + mCurrentPhotoPath);
		captureUri = toContentUri(image);
		return image;
	}

	/**
	 * Like `createImageFile` but named by milliseconds with an .mp4 extension; it also replaces
	 * `captureUri`.
	 */
	private File createVideoFile() throws IOException {
		String savePath = context.getExternalCacheDir().getAbsolutePath();
    	File storageDir = new File(savePath, context.getString(StringIds.foldername));
		if (!storageDir.exists())
			storageDir.mkdirs();
		String videoFileName = "VIDEO_" + System.currentTimeMillis() + ".mp4";
		File image = new File(storageDir + File.separator + videoFileName);
		captureUri = toContentUri(image);
		return image;
	}
	
	/**
	 * `requestcode` is the popup request code (e.g. 1002) captured for the launched intent, while
	 * `resultCode` identifies the permission request: 2000404 gallery, 2000403 photo camera,
	 * 2000409 video camera. `beGrantedPermission` -1 is an error; 0 or 100 count as granted, and
	 * so does any result on SDK 33.
	 */
	private PermissionCallBack createPermissionCallback(final int requestcode) {
		return new PermissionCallBack() {
			@Override
			public void onResult(int resultCode, int beGrantedPermission) {
				Logger.debug(TAG, "onResult() resultCode = " + resultCode + ", beGrantedPermission = " + beGrantedPermission);
				if(beGrantedPermission == -1) {
					Logger.debug(TAG, "PERMISSION_RESULT_CODE_ERROR");
				} else if (Build.VERSION.SDK_INT == 33 || beGrantedPermission == 0 || beGrantedPermission == 100) {
					// Gallery path: `ACTION_GET_CONTENT` restricted to the resolved gallery
					// package, whose result comes back to `onActivityResult` under `requestcode`.
					if(resultCode == 2000404) {
						Logger.debug(TAG, "REQUEST_PERMISSION_SDCARD");
						Intent intent = new Intent();
						if (videoMode) {
							intent.setType("video/*");
						} else {
							intent.setType("image/*");
						}
						intent.setPackage(packageNames.mGalleryPackage);
						intent.setAction(Intent.ACTION_GET_CONTENT);
						((Activity) context).startActivityForResult(intent, requestcode);
						if (webView != null)
							PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
						// Callbacks are kept, not cleared, because the launched activity's result
						// still has to answer them.
						dismissPopupChooser(false);
					} else if(resultCode == 2000403) {
						Intent intent = new Intent();
						intent.setPackage(packageNames.mCameraPackage);
						// This grant is made on `captureUri` as it stands now; the file created
						// below then replaces `captureUri`.
						context.grantUriPermission(context.getPackageName(), captureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
						// For 1002, `photoPath` must point at the new file so `onActivityResult`
						// can answer `filePathCallback` when the camera returns no data intent.
						if (requestcode == 1002) {
							try
							{
								File photoFile = createImageFile();
								if (photoFile != null)
								{
									captureUri = toContentUri(photoFile);
									photoPath = "file:" + photoFile.getAbsolutePath();
									intent.putExtra("PhotoPath", photoPath);
									intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
								}
							}
							catch(final IOException ex)
							{
								Logger.error(TAG, "Unable to create Image File" + ex);
							}
							catch(Exception e1)
							{
								Logger.error(TAG, e1.getMessage());
							}
						} else {
							// For other codes only `captureUri` is set; a 10011 result without
							// data then uploads `captureUri` as a "CAMERA" image.
							try {
								captureUri = toContentUri(createImageFile());
							} catch (IOException e) {
								Logger.error(TAG, e.getMessage());
							}
							Logger.error(TAG, "mPhotoFileURI to create Image File> " + captureUri + " / " + captureUri.getPath());
							intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
						}
						// The action is set after the extras; the intent goes to the resolved
						// camera package and writes to `EXTRA_OUTPUT`.
						intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
						try
						{
							((Activity) context).startActivityForResult(intent, requestcode);
							if (webView != null)
								PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
						}
						catch(Exception ie)
						{
							Logger.info(TAG, ie.getMessage());
						}
						dismissPopupChooser(false);
					} else if(resultCode == 2000409) {
						Intent intent = new Intent();
						intent.setPackage(packageNames.mVideoCameraPackage);
						context.grantUriPermission(context.getPackageName(), captureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try
						{
							// A first video file is created here only to give `captureUri` a
							// target; the 1002 branch below makes a second file whose path becomes
							// `photoPath`.
							captureUri = toContentUri(createVideoFile());
						}
						catch(Exception e)
						{
							Logger.error(TAG, e.getMessage());
						}

						if (requestcode == 1002) {
							try
							{
								File photoFile = createVideoFile();
								intent.putExtra("PhotoPath", photoPath);
								if (photoFile != null)
								{
									photoPath = "file:" + photoFile.getAbsolutePath();
									intent.putExtra(MediaStore.EXTRA_OUTPUT, toContentUri(photoFile));
								}
							}
							catch(final IOException ex)
							{
								Logger.error(TAG, "Unable to create Image File" + ex);
							}
							catch(Exception e1)
							{
								Logger.error(TAG, e1.getMessage());
							}
						} else {
							intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
						}

						intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
						// A quality extra of 0 asks the camera app for low-quality video, per
						// `MediaStore`.
						intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
						((Activity) context).startActivityForResult(intent, requestcode);
						if (webView != null)
							PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
						dismissPopupChooser(false);
					}
				} else {
					Logger.debug(TAG, "PERMISSION_RESULT_CODE_NOT_GRANTED");
					dismissPopupChooser(true);
				}
			}

			@Override
			public void cancelled() {
				dismissPopupChooser(true);
			}

			@Override
			public void exceptionOccured(Exception e) {
				Logger.debug(TAG, "exceptionOccured() " + e.getMessage());
			}
		};
	}

	private Uri toContentUri(File file) {
		String fileProviderAuth = context.getString(context.getResources().getIdentifier("fileprovider_auth", "string", context.getPackageName()));
		Uri uri;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			uri = FileProvider.getUriForFile(context, fileProviderAuth, file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	/**
	 * The slot index sent here is only informational; the 10010 result branch recomputes the empty
	 * slot before storing the returned URI.
	 */
	private void startImageUpload (String type, Uri uri) {
		Logger.debug(TAG, "goImageUploadActivity() type = " + type + ", data = " + uri);
		uploadIndex = findEmptySlot();
		Intent intent = new Intent(context, ImageUploadActivity.class);
		intent.setData(uri);
		intent.putExtra("index", uploadIndex);
		intent.putExtra("input_type", type);
		((Activity) context).startActivityForResult(intent, 10010);
	}

	/**
	 * Hides the back bar and the upload strip; URIs and slot images are cleared only when the
	 * strip was visible, so a second call leaves them alone.
	 */
	private void resetUploadView() {
		if (uploadGroup != null && topBackGroup != null) {
			if (topBackGroup.getVisibility() == View.VISIBLE) {
				topBackGroup.setVisibility(View.GONE);
			}
			if (uploadGroup.getVisibility() == View.VISIBLE) {
				uploadGroup.setVisibility(View.GONE);
				imageUris.clear();
				for (int i = 0; i < 3; i++)
					updateSlotView(i, null);
			}
		}
	}

	/**
	 * Must run before any dismiss, since `dismissPopupChooser` plays `popupDownAnim`, and only the
	 * end of that animation actually dismisses the window.
	 */
	private void initPopup() {
		topBackGroup = ((Activity) context).findViewById(ViewIds.btn_topback_group);

    	progressDialog = new LoadingDialog(context);
    	progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	progressDialog.setCancelable(false);
    	progressDialog.setCanceledOnTouchOutside(false);

    	popupDownAnim = AnimationUtils.loadAnimation(context, Anim.popup_down_anim);
    	popupDownAnim.setAnimationListener(new AnimationListener(){
    		 @Override
    		 public void onAnimationEnd(Animation arg0) {
    			final Handler h = new Handler();
    			 // The dismiss is posted rather than done inside the animation callback. Nulling
    			 // `popupWindow` makes the next `showPickerDialog` rebuild the popup with the
    			 // current request code and `videoMode`.
    			 h.post(new Runnable() {
    				 @Override
    				 public void run() {
    					 try {
    						 popupWindow.dismiss();	
    						 popupWindow = null;
    						 videoMode = false;
    					 }
    					 catch (Exception e) {Logger.error(TAG, e.getMessage());}
    				 }
    			   });
    		 }

    		 @Override
    		 public void onAnimationRepeat(Animation animation) {}

    		 @Override
    		 public void onAnimationStart(Animation animation) {}
    	});
	}

	/**
	 * Runs from every constructor after `packageNames` is set. It prepares `cacheFile` (also used
	 * by request 1011) and wires this object as the click listener of each slot child, returning
	 * early when the Activity layout has no upload group.
	 */
	private void initUploadViews() {
		try {
			cacheFile = createImageFile();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
		this.imageUris = new ArrayList<Uri>();
		// `createImageFile` already set `captureUri`; this resets it from `cacheFile` after the
		// list is created.
		captureUri = toContentUri(cacheFile);

		plusDrawable = (BitmapDrawable)context.getResources().getDrawable(DrawableIds.img_my_plus);
		
		uploadGroup = ((Activity) context).findViewById(ViewIds.image_upload_group);
		if (uploadGroup == null) return;
		
		LinearLayout lnLayout = (LinearLayout) uploadGroup.getChildAt(0);
        for (int i = 0; i < lnLayout.getChildCount(); i ++) {
        	ViewGroup container = (ViewGroup) lnLayout.getChildAt(i);
            for (int j = 0; j < container.getChildCount(); j++) {
                container.getChildAt(j).setOnClickListener(this);
            }
        }
        
		Intent intent = new Intent();
		if(videoMode) {
			intent.setType("*/*");
		} else {
			intent.setType("image/*");
		}
		intent.setPackage(packageNames.mGalleryPackage);
		intent.setAction(Intent.ACTION_GET_CONTENT);
	}

	/**
	 * Finds the slot's URI by a path containing "cache" plus the index, e.g. index 1 matches
	 * ".../cache1...". It deletes that file, drops the URI and puts the plus image back. If
	 * nothing matches, the slot stays filled.
	 */
	private synchronized void deleteImage(int index) {
		for (Uri uri : imageUris) {
			try
			{
				if (uri.getPath().contains("cache" + index)) {
					selectedFile = new File(uri.getPath());
					if (selectedFile.exists()) {
						selectedFile.delete();
					}
					imageUris.remove(uri);
					setSlotImage(index, null);
					// Stopping right after `remove` keeps the for-each loop from touching the
					// iterator after the list changed, which would throw
					// `ConcurrentModificationException`.
					break;
				}
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage());
			}
		}
	}

	/**
	 * Unlike `updateSlotView`, a null bitmap here shows the plus drawable. A real bitmap is
	 * composited with a mask scaled to its size: `DST_OUT` erases the photo where the mask is
	 * opaque, giving the slot its shaped look.
	 */
	private void setSlotImage(int idx, Bitmap bi) {
	    try {
	        slotFilled[idx] = bi != null;
	        ViewGroup lnLayout = (LinearLayout) uploadGroup.getChildAt(0);
	        ViewGroup container = (ViewGroup) lnLayout.getChildAt(idx);
	        ImageView imageView = (ImageView) container.getChildAt(0);  // First ImageView
	        ImageView delView = (ImageView) container.getChildAt(1);   // Second ImageView (delete)

	        if (bi == null) {
	            imageView.setImageBitmap(plusDrawable.getBitmap());
	            delView.setVisibility(slotFilled[idx] ? View.VISIBLE : View.GONE);
	        } else {
	            Canvas canvas = new Canvas();
	            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), DrawableIds.img_my_mask);
	            Bitmap mask = Bitmap.createScaledBitmap(bm, bi.getWidth(), bi.getHeight(), true);
	            bm.recycle();
	            Bitmap result = Bitmap.createBitmap(bi.getWidth(), bi.getHeight(), Bitmap.Config.RGB_565);
	            canvas.setBitmap(result);
	            Paint paint = new Paint();
	            paint.setFilterBitmap(false);
	            canvas.drawBitmap(bi, 0f, 0f, paint);
	            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	            canvas.drawBitmap(mask, 0f, 0f, paint);
	            paint.setXfermode(null);
	            imageView.setScaleType(ScaleType.FIT_XY);
	            imageView.setImageBitmap(result);
	            imageView.invalidate();
	            delView.setVisibility(slotFilled[idx] ? View.VISIBLE : View.GONE);
	        }
	    } catch (OutOfMemoryError e) {
	        Logger.error(TAG, e.getMessage());
	        System.runFinalization();
	        System.gc();
	    } catch (Exception e) {
	        Logger.error(TAG, e.getMessage());
	    }
	}

/**
 * Builds the popup only while `popupWindow` is null and stores the request code in each button's
 * tag, from which `onClick` reads it back. It shows the popup at the bottom, anchored to the
 * focused view, or to the window's root when nothing has focus.
 */
private void showPickerDialog(int requestCode)
{
	if(popupWindow == null) {
		final LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View menu_layout = layoutInflater.inflate(LayoutIds.image_picker_dialog_view, null);
		ImageView galleryBtn = (ImageView) menu_layout.findViewById(ViewIds.gallery_btn);
		ImageView cameraBtn = (ImageView) menu_layout.findViewById(ViewIds.camera_btn);
		ImageView videoBtn = (ImageView) menu_layout.findViewById(ViewIds.video_btn);
		TextView toast_msg = (TextView) menu_layout.findViewById(ViewIds.toast_msg);
		
		LinearLayout touchClose = (LinearLayout)menu_layout.findViewById(ViewIds.touchCloseArea);
		touchClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissPopupChooser(true);
			}
		});
		galleryBtn.setTag(requestCode);
		cameraBtn.setTag(requestCode);
		videoBtn.setTag(requestCode);
		galleryBtn.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		videoBtn.setOnClickListener(this);
		// Exactly one capture button is visible: video in video mode, camera otherwise.
		videoBtn.setVisibility(videoMode ? View.VISIBLE : View.GONE);
		cameraBtn.setVisibility(videoMode ? View.GONE : View.VISIBLE);
		if(videoMode) {
			toast_msg.setText("카메라나 앨범 버튼을 눌러 동영상을 올려주세요");
		} else {
			toast_msg.setText("카메라나 앨범 버튼을 눌러 사진을 올려주세요");
		}
		popupWindow = new PopupWindow(menu_layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
	}


	// A second call while the popup is visible does nothing, so the slide-up animation does not
	// restart.
	if (popupWindow.isShowing() == false) {
		//애니메이션 설정
		View view = popupWindow.getContentView();
	    view.setAnimation(AnimationUtils.loadAnimation(context, Anim.popup_up_from_bottom));
		popupWindow.setTouchable(true);

		//포커스된 뷰가 있으면 그 뷰를, 없으면 루트 뷰를 기준으로 팝업을 표시한다.
		if(((Activity)context).getCurrentFocus() != null){
			popupWindow.showAtLocation(((Activity)context).getCurrentFocus(),Gravity.BOTTOM, 0, 0);
		} else {
			View decor = ((Activity)context).getWindow().getDecorView();
			View rootView = decor.getRootView();
			popupWindow.showAtLocation(rootView,Gravity.BOTTOM, 0, 0);
		}
	}
}

	/**
	 * Accepts only 1001, 1011, 10011, 1002 and 1003; anything else is logged and ignored without
	 * touching the callbacks. `uploadCallback` is replaced only when a new one is given, while
	 * `filePathCallback` is replaced every time, even with null.
	 */
	private void showChooser(int requestCode, int index, ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> filePathCallback) {
    	Logger.debug(TAG, "showPopupChooser() requestCode = " + requestCode + ", index = " + index);

		switch (requestCode) {
			case 1001:
				Logger.debug(TAG, "REQ_FILECHOOSER");
				break;
			case 1011:
				Logger.debug(TAG, "KITKAT_FILECHOOSER2");
				break;
			case 10011:
				Logger.debug(TAG, "REQUEST_PICK_IMAGE");
				break;
			case 1002:
				Logger.debug(TAG, "LOLLIPOP_FILECHOOSER");
				break;
			case 1003:
				Logger.debug(TAG, "KITKAT_FILECHOOSER");
				break;
			default:
				Logger.error(TAG, "No case!!");
				return;
		}
    	if(!EventUtil.isActive((Activity)context)) return;
		
    	requestIndex = index;
    	
		// Pending callbacks from an earlier request are answered with null before being replaced,
		// so that web request finishes instead of hanging.
		if (uploadCallback != null || this.filePathCallback != null) {
			clearCallbacks();
		}

		this.filePathCallback = filePathCallback;
		if (valueCallback != null)
			this.uploadCallback = valueCallback;
		// The capture intent is only prepared here. What matters is the side effect:
		// `createImageFile` then `createVideoFile` run in that order, so `captureUri` ends on the
		// video file while `photoPath` and `videoPath` point at the image and video files.
		if (filePathCallback != null) {
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
				File photoFile = null;

				try {
					photoFile = createImageFile();
					takePictureIntent.putExtra("PhotoPath", photoPath);
					videoPath = "file:" + createVideoFile().getAbsolutePath();
				} catch (IOException ex) {
					Logger.error(TAG, "Unable to create Image File : " + ex.getMessage());
				} catch(Exception e) {
					Logger.error(TAG, "Capture Exception " + e.getMessage());
				}
				if (photoFile != null) {
					photoPath = "file:" + photoFile.getAbsolutePath();
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, toContentUri(photoFile));
				}
			}
		}
    	showPickerDialog(requestCode);
	}
	
    /**
     * Picks scripts by exact match of the current page URL. The receipt page runs them inside the
     * "contentIframe" window, the review page on the top document, and any other page gets an
     * empty list. Only request 1011 then starts `PhotoReviewUploader`; 1003 stops after the
     * scripts.
     */
    private void callUploadScript(Uri uri, int requestCode) {
    	Logger.debug(TAG, "uploadCallScript() uri = " + uri + ", requestCode = " + requestCode);

    	if (webView == null) {
    		Logger.error(TAG, "mWebView is null");
    		return;
    	}
		
		// 쿠키값 조회.
		String cookie = CookieUtil.readCookie();
		
		ArrayList<String> scriptList = new ArrayList<String>();
		if (webView.getUrl().equals(ApiEndpoint.WEB_MYPAGE_RECEIPT.getUrl())) {
			scriptList.add("javascript:document.getElementById('contentIframe').contentWindow.$(\".btn_box\").hide();");
			scriptList.add("javascript:document.getElementById('contentIframe').contentWindow.$(\".loading_msg\").show();");
			
		} else if (webView.getUrl().equals(ApiEndpoint.WEB_REVIEW.getUrl())) {
			scriptList.add("javascript:$(\".btn_box\").hide();");
			scriptList.add("javascript:$(\".loading_msg\").show();");
		}
		WebScriptUtil.callScript(webView, scriptList);
		
		if (requestCode == 1011) {
			new PhotoReviewUploader(context, handler).init(uri, cookie, 0, 1, requestIndex);
		}
    }
    
	/**
	 * Shows the blocking progress dialog before uploading. It stays up until
	 * `setCenterProgressBar(false)` is called, which this class exposes to `ImageUploader` as its
	 * progress listener.
	 */
	private void uploadImageSearch(Uri fileUri) {
		Logger.debug(TAG, "uploadImageSearch() fileUri = " + fileUri);

		setCenterProgressBar(true); 
		try {
			AppPreferences.getInstance(context).get_control_Server();
			String cookie = CookieUtil.readCookie();
			fileUploader.FileUpload(fileUri, cookie, resultListener, customTag);
		}
		catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}
	
	/**
	 * Reads optional "ok", "cancel" and "okFunc" keys from a JSON string; malformed JSON is logged
	 * and no dialog appears. The positive button carries the cancel label and only dismisses,
	 * while the negative button carries the ok label and runs okFunc in the page as "javascript:"
	 * plus the script.
	 */
	public static void uploadExternalPopup(final Context context, final WebView wv, String data) {
    	Logger.debug(TAG, "uploadExternalPopup() data = " + data);
    	
		try {
			if(!EventUtil.isActive(context)) return;
			
			JSONObject jsonData = new JSONObject(data);
			
			String ok = "확인";
			if(jsonData.has("ok")){
				ok = jsonData.getString("ok");
			}
			String cancel = "취소";
			if(jsonData.has("cancel")){
				cancel = jsonData.getString("cancel");
			}
			
			String msg = "[안드로이드 ver 4.4 킷캣] 사용자는"
					+ "\n'웹'에서 사진 등록이 가능합니다."
					+ "\n이동하여 사진을 등록하시겠습니까?";
			
			String okFuncScript = "";
			if (jsonData.has("okFunc")) {
				okFuncScript = jsonData.getString("okFunc");
			}
			
			try {
				TextView tv = new TextView(context);
				tv.setText(msg);
				tv.setPadding(10, DisplayUtil.getDipToPixel(15), 10, 10);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				
				// Checked again just before building the dialog, since showing a dialog on a
				// finishing Activity fails.
				if(!EventUtil.isActive(context)) return;
				
				final String okFuncScript2 = okFuncScript;
				final AlertDialog dialog = new AlertDialog.Builder(context)
				.setView(tv)
				.setPositiveButton(cancel, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				    	try {
					    	dialog.dismiss();
				    	}
				    	catch (Exception e) {Logger.error(TAG, e.getMessage());}
				    }
				})
				.setNegativeButton(ok, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				    	try {
				    		String js = "javascript:" + okFuncScript2;
					    	WebScriptUtil.callScript(wv, js);
				    	}
				    	catch (Exception e) {
							Logger.error(TAG, e.getMessage());
				    		dialog.dismiss();
						}
				    }
                }).create();
                
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface arg0) {
						TextView tv = (TextView)dialog.findViewById(android.R.id.message);
						if (tv != null) {
							Logger.info(TAG, "petpopup message" + tv);
							tv.setGravity(Gravity.CENTER);
						}
					}
                });
                
			} catch(Exception ie){
				Logger.error(TAG, ie.getMessage());
			}
		} catch (Exception e) { Logger.error(TAG, e.getMessage()); }
    }

	/**
	 * An exception from a callback is logged and the reference is still cleared, so one failing
	 * callback cannot block the other or a later request.
	 */
	private void clearCallbacks() {
		if (uploadCallback != null) {
			try
			{
				uploadCallback.onReceiveValue(null);
			} catch (Exception e) {
				Logger.info(TAG, e.toString());
			}
			uploadCallback = null;
		}
		if (filePathCallback != null) {
			try
			{
				filePathCallback.onReceiveValue(null);
			} catch (Exception ie) {
				Logger.info(TAG, ie.toString());
			}
			filePathCallback = null;
		}
	}
	
	/**
	 * 메시지박스 표시
	 */
	public void createErrorDialog(String code, String msg) {
		// Closing the dialog by either button answers the pending web callbacks with null through
		// the dismiss listener. The positive button also opens the history entry two steps back in
		// an external viewer, e.g. current index 4 opens entry 2; any failure there is logged.
		Logger.debug(TAG, "createErrorDialog() key = " + code + ", msg = " + msg);

		if(!EventUtil.isActive(context)) return;


		new AlertDialog.Builder(context)
        .setTitle("알림, " + code)
        .setMessage(msg)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
				clearCallbacks();
            }
        })
        .setPositiveButton("확인", new DialogInterface.OnClickListener()
        {   
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                
				try {
					if (webView != null ) {
						String lastHistoryURL;
						// get BackForwardList
						WebBackForwardList backForwardList = webView.copyBackForwardList();
						lastHistoryURL = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()-2).getUrl();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(lastHistoryURL));
						context.startActivity(intent);
					} 
				} catch (Exception e) {
					Logger.error(TAG, e.getMessage());
				}
            }
        })
        .setNegativeButton("취소", new DialogInterface.OnClickListener()
        {   
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        })
        .setCancelable(false).create().show();
    }
  
	/**
	 * Callbacks are cleared before the activity check, so they are answered even when the Activity
	 * is gone. The popup itself closes only when the dismiss animation ends.
	 */
	public void dismissPopupChooser(boolean clearCallbacks) {
		Logger.debug(TAG, "dismissPopupChooser()");
		
		if (clearCallbacks) {
			clearCallbacks();
		}
		
		if(false == EventUtil.isActive(context)) return;
    
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.setFocusable(false);
			View view = popupWindow.getContentView();
			view.setAnimation(popupDownAnim);
			view.startAnimation(popupDownAnim);
		}
	}

	/**
	 * Full teardown: answers pending callbacks, starts the popup dismiss and hides and empties the
	 * upload strip.
	 */
	public void finishPopupChooser() {
		Logger.debug(TAG, "finishPopupChooser()");
		
		dismissPopupChooser(true);
		resetUploadView();
	}

	/**
	 * On failure this returns the four-letter string "null", not a null reference.
	 */
	public String getAppVersion() {
		PackageManager pm = context.getPackageManager();    
		try {    
			 PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);    
			 return info.versionName;    
		}
		catch(Exception e){    
			Logger.error(TAG, e.getMessage());   
		}    
		return "null";
	}

	public boolean isShowing() {
		boolean bShow = popupWindow != null ? popupWindow.isShowing() : false;
		Logger.debug(TAG, "isShowing() bShow = " + bShow);

		return bShow;
	}

/**
 * Returns false for unknown request codes, for a cancelled 10011, for an accepted 1001 (its
 * callback goes to `ImageShrinkTask`), and for a 1002 with no pending callback; otherwise true.
 */
public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
	boolean bProcessed = true;
		Logger.debug(TAG, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
		// A 10011 result with no data intent means the camera wrote to `captureUri`, so that file
		// is uploaded as "CAMERA"; gallery picks carry their URI in the data.
		if (10011 == requestCode && Activity.RESULT_OK == resultCode) {
			Logger.debug(TAG, "REQUEST_PICK_IMAGE");
			if (data != null) {
				startImageUpload("PICTURE" ,data.getData());
			} else {
				startImageUpload("CAMERA" ,captureUri);
			}
			dismissPopupChooser(false);
		} else if (requestCode == 1001 ){
			Logger.debug(TAG, "REQ_FILECHOOSER");
			
			if (resultCode == Activity.RESULT_OK && data != null) {
		    	Uri uri = data.getData();
	    		// The picked file is shrunk into "fenretec/imageDown/cache.jpg" on external
	    		// storage, and `uploadCallback` is handed to `ImageShrinkTask` rather than
	    		// answered here.
	    		File imageDownPath = new File(Environment.getExternalStorageDirectory() + "/fenretec/imageDown");
	    		if(!imageDownPath.exists()){
	    			imageDownPath.mkdirs();
	    		}
	    		File cacheFile = new File(imageDownPath, "cache.jpg");
				
				ImageShrinkTask imageReducer = new ImageShrinkTask(context, uploadCallback); 
				imageReducer.execute(FileUtils.getRealPathFromURI(uri, context), cacheFile.getAbsolutePath());
				return false;
			} else {
				clearCallbacks();
			}
		} else if (requestCode == 1003) {
			Logger.debug(TAG, "KITKAT_FILECHOOSER");
			
			if (resultCode == Activity.RESULT_OK && data != null) {
				callUploadScript(data.getData(), requestCode);
			}
		} else if (requestCode == 1011) {
			Logger.debug(TAG, "KITKAT_FILECHOOSER2");
			
			if (resultCode == Activity.RESULT_OK && (data != null || cacheFile.exists())) {
				callUploadScript(data == null ? Uri.fromFile(cacheFile) : data.getData(), requestCode);
			}
		} else if (requestCode == 1002) {
			Logger.debug(TAG, "LOLLIPOP_FILECHOOSER");
			Uri results[] = null;
			if (filePathCallback == null) {
				Logger.error(TAG, "mFilePathCallback is null");
				return false;
			}

			// OK with no data gives the camera file from `photoPath`, OK with data gives its data
			// string, and cancel or a missing value gives an empty array, not null.
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					if ( photoPath != null ) {
						results = new Uri[] {Uri.parse(photoPath)}; 
					} else {
						results = null;
					}
				}
				else {
					String dataString = data.getDataString();
					Logger.debug(TAG, "dataString = " + dataString);
					if (dataString != null) {
						results = new Uri[] {Uri.parse(dataString)};
					}
					else {
						results = null;
					}
				}
			}
			Logger.debug(TAG, "mFilePathCallback = " + filePathCallback);
			if ( filePathCallback != null )
			{
				if ( results != null ) {
					filePathCallback.onReceiveValue(results);
				} else {
    				filePathCallback.onReceiveValue(new Uri[]{});
				}
			}
			
			// Cleared after answering so a later `clearCallbacks` cannot answer the same request
			// again.
			filePathCallback = null;
			
			dismissPopupChooser(false);
		} else if(requestCode == 10010){
        	Logger.debug(TAG, "IMAGE_UPLOAD");
        	if (Activity.RESULT_OK == resultCode && data != null) {
        		pendingUri = data.getData();
        		
        		if (customMode) {
        			uploadImageSearch(pendingUri);
        		}
        		else {
	        		// With 1 stored URI and slot 1 empty, size 1 ≤ 1 adds at the end. With all
	        		// three slots filled, `findEmptySlot` gives 0 and the URI at 0 is replaced.
	        		uploadIndex = findEmptySlot();
	        		if (imageUris.size() <= uploadIndex) {	// 빈슬롯에 필요시 꽉차지 않은 배열에 추가
	        			imageUris.add(pendingUri);
	        		} else if (imageUris.get(uploadIndex) != null) {
	        			imageUris.set(uploadIndex, pendingUri);
	        		} else {
	        			imageUris.add(pendingUri);
	        		}
        			
	        		// Decoding is posted to the handler. The runnable reads `pendingUri` and
	        		// `uploadIndex` when it runs, so both must not change before then.
	        		handler.post(new Runnable() {
	        			@Override
	        			public void run() {
	        				try
		                    {
	        					pendingBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), pendingUri);
	        					
	        					if(pendingBitmap == null) {
	        						BitmapFactory.Options options =  new BitmapFactory.Options();
	        						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        						pendingBitmap = BitmapFactory.decodeFile(pendingUri.getPath());
	        					}
	        					setSlotImage(uploadIndex, pendingBitmap);
	        				}
		                    catch(Exception ie)
		                    {
		                    	Logger.error(TAG, ie.getMessage());
		                    }
	        			}
	                });
        		}
        	} else if (10012 == resultCode){
				/** 파일 확장자 미지원 시. */
				CommonDialog.extensionDialog(context);
				if (customMode && resultListener != null) {
					resultListener.onUploadFailed(context.getResources().getString(StringIds.extension_msg));
				}
			}
		} else
			bProcessed = false;
		
		Logger.debug(TAG, "onActivityResult() requestCode = " + requestCode + ", bProcessed = " + bProcessed);
		
	    return bProcessed;
	}

	/**
	 * Every popup button reads the request code it was tagged with in `showPickerDialog`. The
	 * three slot views open the chooser with 10011 only while their slot is empty; the three
	 * delete views clear their slot.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.gallery_btn) {
			int requestCode = (int)v.getTag();

			// From SDK 33 no runtime storage request is made; a consent flag saved by
			// `PermissionManager` decides, and a dialog asks and stores the choice when it is not
			// yet set.
			if(Build.VERSION.SDK_INT >= 33){
				if(PermissionManager.getInstance().getSharedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
					// The video picker is used in video mode and also whenever a single-Uri
					// callback is pending.
					if(videoMode || uploadCallback != null) {
						launchVideoPicker();
					} else {
						launchImagePicker();
					}
				}else{
					final AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(PermissionManager.getInstance().getTitleByPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
					builder.setPositiveButton(context.getString(StringIds.request_permission_agree), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							PermissionManager.getInstance().savePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
							if(videoMode || uploadCallback != null) {
								launchVideoPicker();
							} else {
								launchImagePicker();
							}
						}
					});
					builder.setNegativeButton(context.getString(StringIds.request_permission_disagree), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							PermissionManager.getInstance().savePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
						}
					});
					builder.setCancelable(false);
					builder.show();
				}
			}else {
				// Below SDK 33 a real runtime request is made, and `createPermissionCallback`
				// launches the gallery intent once the result arrives under id 2000404.
				PermissionManager.getInstance()
						.setListener(2000404, createPermissionCallback(requestCode))
						.requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2000404);
			}
		} else if (v.getId() == ViewIds.camera_btn) {
			int requestCode = (int)v.getTag();

			// Photo and video capture both need only `CAMERA`; the distinct ids 2000403 and
			// 2000409 let the shared callback tell them apart.
			PermissionManager.getInstance()
					.setListener(2000403, createPermissionCallback(requestCode))
					.requestPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 2000403);
		} else if (v.getId() == ViewIds.video_btn) {
			int requestCode = (int)v.getTag();
			
			PermissionManager.getInstance()
			.setListener(2000409, createPermissionCallback(requestCode))
			.requestPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 2000409);
		} else if (v.getId() == ViewIds.image_upload_first) {
			if (!slotFilled[0]) {
				WebManager.sharedManager().sendWiseLog(WiseLog.review_photo_img);
				showPopupChooser(10011);
			}
		} else if (v.getId() == ViewIds.image_upload_second) {
			if (!slotFilled[1]) {
				WebManager.sharedManager().sendWiseLog(WiseLog.review_photo_img);
				showPopupChooser(10011);
			}
		} else if (v.getId() == ViewIds.image_upload_third) {
			if (!slotFilled[2]) {
				WebManager.sharedManager().sendWiseLog(WiseLog.review_photo_img);
				showPopupChooser(10011);
			}
		} else if (v.getId() == ViewIds.image_first_delete) {
			deleteImage(0);
		} else if (v.getId() == ViewIds.image_second_delete) {
			deleteImage(1);
		} else if (v.getId() == ViewIds.image_third_delete) {
			deleteImage(2);
		}
	}
	
	@Override
	public void setCenterProgressBar(boolean bVisible) {
		Logger.debug(TAG, "setCenterProgressBar() show = " + bVisible);

		if (bVisible) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
	}

	/** 포토후기 작성 화면 설정. */
	public void setUploadView(Uri data) {
		// Positions and sizes the strip from query parameters given in dp and converted with the
		// display density, rounding up. For example y=110 at density 2 gives (110-10)*2 = 200 px,
		// and x=12.3 at density 3 gives 37 px. A missing "count" leaves 0 visible slots unless
		// type=single forces 1.
		Logger.debug(TAG, "setUploadView() uri = " + data);

		int posX = 0;
	   	if (data.getQueryParameter("x") != null) {
			float posf = Float.parseFloat(data.getQueryParameter("x"));
			posX = (int) Math.ceil(posf * DisplayUtil.metrics.density);
	    }

	   	int posY = 0;
	   	if (data.getQueryParameter("y") != null) {
			float posf = Float.parseFloat(data.getQueryParameter("y"))-10;
			posY = (int) Math.ceil(posf * DisplayUtil.metrics.density);
	    }

		int height = 0;
	    if (data.getQueryParameter("height") != null) {
			float heightf = Float.parseFloat(data.getQueryParameter("height"));
			height = (int) Math.ceil(heightf * DisplayUtil.metrics.density);
	    }
	    
		int imgCnt = 0;
	    if (data.getQueryParameter("count") != null) {
	    	imgCnt = Integer.parseInt(data.getQueryParameter("count"));
	    }
	    
	    if (data.getQueryParameter("type") != null && !TextUtils.isEmpty(data.getQueryParameter("type")) &&
				data.getQueryParameter("type").equals("single")) {
	    	imgCnt = 1;
	    }

		int[] btnUploadArray = new int[] { ViewIds.image_upload_first,
				ViewIds.image_upload_second, ViewIds.image_upload_third };

		LinearLayout lnLayout = (LinearLayout) uploadGroup.getChildAt(0);
		
        // The row is made 5 dp taller than the requested height.
        if (height != 0) {
        	ViewGroup.LayoutParams layoutParams = lnLayout.getLayoutParams();
        	layoutParams.height = height + DisplayUtil.getDipToPixel(5);
        	lnLayout.setLayoutParams(layoutParams);
        	lnLayout.invalidate();
		}

        topBackGroup.setVisibility(View.GONE);
        uploadGroup.setVisibility(View.VISIBLE);
        uploadGroup.setY(posY);
        
        // An x of 0 keeps the row's current left margin; only non-zero values move it.
        if (posX != 0) {
        	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)uploadGroup.getChildAt(0).getLayoutParams();
        	layoutParams.setMargins(posX, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
			uploadGroup.getChildAt(0).setLayoutParams(layoutParams);
        }
        
        // Only the first three children have button ids in `btnUploadArray`; all of them are shown
        // or hidden by `imgCnt`, e.g. count=2 shows the first two.
        for (int i = 0; i < lnLayout.getChildCount(); i ++) {
        	if (i <= 2) {
				ImageView imgView = lnLayout.findViewById(btnUploadArray[i]);
				imgView.setBackgroundResource(DrawableIds.img_my_plus);
				imgView.invalidate();
			}
            if (i < imgCnt) {
				lnLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
				lnLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
	}

	public void setUploadVisibility(int visibility) {
		uploadGroup.setVisibility(visibility);
	}

	/**
	 * Single-parameter form; passes index -1 and no callbacks, so any pending web callbacks are
	 * answered with null and dropped.
	 */
	public void showPopupChooser(int requestCode) {
    	showChooser(requestCode, -1, null, null);	
	}

	public void showPopupChooser2(int requestCode, ValueCallback<Uri[]> filePathCallback) {
    	showChooser(requestCode, -1, null, filePathCallback);
	}

	@Override
	public void uploadFinished() {
    	try {
        	// The path is the cache directory and folder name joined directly; failures are only
        	// logged.
        	String strCacheDir = context.getExternalCacheDir().getAbsolutePath() + context.getString(StringIds.foldername);
    		if (fileUploader != null)
    		    fileUploader.deleteDir(strCacheDir);
    		Logger.debug(TAG, "uploadFinished()");
    	} catch(Exception ee) { Logger.info(TAG, ee.getMessage());}
	}

	/**
	 * The page passes its upload description as a JSON array in the URI query, e.g. "?[...]". The
	 * upload runs on a new thread to keep network work off the UI thread, and the progress dialog
	 * stays up meanwhile.
	 */
	public void uploadPhotoReview(Uri param) {
		Logger.debug(TAG, "uploadPhotoReview() uri = " + param);

		if(webView == null) return;
		
		setCenterProgressBar(true);
        try{
        	final JSONArray jArr = new JSONArray( param.getQuery());
    		final String cookie = CookieUtil.readCookie();

    		Thread thread = new Thread(){ 
    		    public void run(){ 
    		    	try {
        		    	fileUploader.FileUpload(jArr, imageUris, cookie);
    		    	} catch (Exception e) {
    		    		Logger.error(TAG, e.getMessage());
    		    	}
    		    } 
    		} ; thread.start();
        } catch(Exception e) { Logger.error(TAG, e.getMessage()); }
	}
	
	/**
	 * Expects "response1", "response2" and "imageName" in the message bundle. The first digit
	 * after "img_file_" in response1 picks the receipt page's file_name element, e.g. "img_file_2"
	 * selects #file_name2, with "1" as default.
	 */
	public void uploadSuccess(Message msg) {
		Logger.debug(TAG, "uploadSuccess() msg = " + msg);

		if (webView == null) {
			Logger.error(TAG, "mWebView is null");
			return;
		}
		
		String response1 = msg.getData().getString("response1");
		String response2 = msg.getData().getString("response2");
		String imageName = toJsStringLiteral(msg.getData().getString("imageName"));
		
		Matcher m = Pattern.compile("img_file_([0-9])").matcher(response1);
		String idx = "1";
		if (m.find()) {
			idx = m.group(1);
		}
		
		ArrayList<String> scriptList = new ArrayList<String>();
		if (webView.getUrl().equals(ApiEndpoint.WEB_MYPAGE_RECEIPT.getUrl())) {
			// On the receipt page every "document." in the server scripts is redirected to the
			// iframe's document, so the scripts act on the embedded page.
			response1 = response1.replace("document.", "document.getElementById('contentIframe').contentWindow.");
			response2 = response2.replace("document.", "document.getElementById('contentIframe').contentWindow.");
			scriptList.add("javascript:" + response1);
			scriptList.add("javascript:" + response2);
			scriptList.add("javascript:document.getElementById('contentIframe').contentWindow.$(\"#file_name" + idx + "\").html('" + imageName + "')");
			scriptList.add("javascript:document.getElementById('contentIframe').contentWindow.$(\"#viewImg\").val('" + imageName + "');");
			scriptList.add("javascript:document.getElementById('contentIframe').contentWindow.showConfirm();");
		} else if (webView.getUrl().equals(ApiEndpoint.WEB_REVIEW.getUrl())) {
			scriptList.add("javascript:" + response1);
			scriptList.add("javascript:" + response2);
			scriptList.add("javascript:$(\"#file_name\").html('" + imageName + "')");
			scriptList.add("javascript:$(\"#viewImg\").val('" + imageName + "');");
			scriptList.add("javascript:showConfirm();");
		}
		WebScriptUtil.callScript(webView, scriptList);
	}

	private static String toJsStringLiteral(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
					|| ch == '.' || ch == '_' || ch == '-') {
				sb.append(ch);
			} else {
				String hex = Integer.toHexString(ch);
				sb.append("\\u");
				for (int p = hex.length(); p < 4; p++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	/**
	 * Without launchers, the SDK 33+ gallery button does nothing. `packageNames` must be assigned
	 * before `initUploadViews`, which reads its gallery package.
	 */
	public PopupChooser(Context c, CustomWebView wv, Handler h)
	{
		context = c;
		webView = wv;
		handler = h;
		
		fileUploader = new ImageUploader(context, this);
		fileUploader.setWebView(wv);
		
		packageNames = new CaptureAppResolver(context);

		Logger.debug(TAG, "create PopupChooser()");

        initPopup();
        initUploadViews();
	}

	/**
	 * Only the image launcher is set, so on SDK 33+ a video-mode gallery tap does nothing.
	 */
	public PopupChooser(Context c, CustomWebView wv, Handler h, ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher)
	{
		context = c;
		webView = wv;
		handler = h;

		fileUploader = new ImageUploader(context, this);
		fileUploader.setWebView(wv);

		packageNames = new CaptureAppResolver(context);

		Logger.debug(TAG, "create PopupChooser()");

		this.galleryLauncher = galleryLauncher;

		initPopup();
		initUploadViews();
	}

	public PopupChooser(
			Context c,
			CustomWebView wv,
			Handler h,
			ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher,
			ActivityResultLauncher<PickVisualMediaRequest> videoLauncher
	) {
		context = c;
		webView = wv;
		handler = h;

		fileUploader = new ImageUploader(context, this);
		fileUploader.setWebView(wv);

		packageNames = new CaptureAppResolver(context);

		Logger.debug(TAG, "create PopupChooser()");

		this.galleryLauncher = galleryLauncher;
		this.videoLauncher = videoLauncher;

		initPopup();
		initUploadViews();
	}

	public void showPopupChooser(int requestCode, int index) {
		showChooser(requestCode, index, null, null);
	}

	/**
	 * `videoMode` is set before the chooser opens, so a popup rebuilt after its last dismiss shows
	 * the video button; it goes back to false when the popup closes.
	 */
	public void showPopupChooser2(int requestCode, ValueCallback<Uri[]> filePathCallback, boolean videoMode) {
    	this.videoMode = videoMode;
    	showChooser(requestCode, -1, null, filePathCallback);
	}

	public void showPopupChooser(int requestCode, ValueCallback<Uri> uploadCallback) {
    	showChooser(requestCode, -1, uploadCallback, null);
	}

	/**
	 * Accepts only 10011. It does not touch the web callbacks or check the Activity state, and
	 * goes straight to the popup with `customMode` on, so the upload result reaches `listener`
	 * tagged with `tag`.
	 */
	public void showPopupChooser(int requestCode, UploadResultListener listener, String tag) {
		Logger.debug(TAG, "showPopupChooser() requestCode = " + requestCode);

		switch (requestCode) {
			case 10011:
				Logger.debug(TAG, "REQUEST_PICK_IMAGE");
				break;
			default:
				Logger.error(TAG, "No case!!");
				return;
		}

		customMode = true;
		customTag = tag;
		resultListener = listener;
    	showPickerDialog(requestCode);
	}
	
}
