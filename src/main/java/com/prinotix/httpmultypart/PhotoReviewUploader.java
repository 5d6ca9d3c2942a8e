/*
 * Uploads one picked image as a multipart POST and reports the outcome to a caller's Handler. init
 * stores the URI, cookie and two message codes, then startUpload resolves the URI to a file path
 * and starts UploadThread. The thread writes a re-encoded copy of the image, posts it, and passes
 * a 200 response to parseResponse, which sends a success message. Failures send the error code
 * with an "errorkey" of 100, 101 or 102. The fields set by init are read by the background thread,
 * so a second init call overwrites state that an earlier thread may still read.
 */
package com.prinotix.httpmultypart;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class PhotoReviewUploader {

	/**
	 * Used only for ContentResolver queries when resolving the image URI.
	 */
	private Context context;
	/**
	 * Receives every success and error message; they are handled on the thread that owns this
	 * Handler's looper.
	 */
	private Handler handler;

	/**
	 * Message "what" codes supplied through init, so the caller can tell success from failure.
	 */
	private int successWhat;
	private int errorWhat;

	private Uri imageUri;
	private String imagePath;
	private String imageName;
	private String cookie;

	private final String uploadUrl = "https://m.examplemall.example/goods/uploadJson.do";
	/**
	 * Each part starts with "--" plus this value, and the body ends with "--" plus this value plus
	 * "--", so it must not occur inside the image bytes.
	 */
	private final String boundary = "--------------14737809831466499882746641449";
	private final String twoHyphens = "--";
	private final String lineEnd = "\r\n";
	private final String fileFieldName = "p_fname";
	private final String errorMessage = "죄송합니다.\n\n이미지 업로드에 실패하였습니다.\n\n모바일 웹페이지로 이동하여 등록하시겠습니까?";
	/**
	 * 3,145,728 bytes is 3 MiB; files of this size or larger are downsampled before upload.
	 */
	private final int maxFileSize = 3145728;

	public PhotoReviewUploader(Context c, Handler h) {
		context = c;
		handler = h;
	}

	/**
	 * Runs file work and network I/O off the caller's thread and reports only through the handler.
	 */
	private class UploadThread extends Thread {

		@Override
		public void run() {

			try {

				// The temp file is decoded again here and re-encoded once more in
				// bitMapToByteArray, so the uploaded bytes come from a second JPEG encoding.
				File imageFile = compressImage(imagePath);
				Bitmap imageBitmap = BitmapFactory.decodeFile(imageFile.getPath());

				// 멀티파트 처리용
				URL url = new URL(uploadUrl);
				HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

				httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				httpURLConnection.setRequestProperty("Cookie", cookie);
				httpURLConnection.setDoInput(true);
				// With doOutput set and no method chosen, HttpURLConnection sends the body as a
				// POST.
				httpURLConnection.setDoOutput(true);

				DataOutputStream request = new DataOutputStream(httpURLConnection.getOutputStream());

				// The filename sent is the temp file's name, "cache.jpg", not imageName.
				writeMultipartBody(request, fileFieldName, imageBitmap, imageFile.getName(), null);

				request.flush();
				// The body must be complete before getResponseCode, which sends the request and
				// reads the status.
				request.close();

				// 처리 완료
				if (httpURLConnection.getResponseCode() == 200) {

					InputStream responseStream = httpURLConnection.getInputStream();
					ByteArrayOutputStream responseByte = new ByteArrayOutputStream();
					String response = null;

					byte[] buffer = new byte[1024];
					int read = -1;

					// Reads the whole response body into memory in 1 KB chunks.
					while ((read = responseStream.read(buffer, 0, 1024)) != -1) {
						responseByte.write(buffer, 0, read);
					}

					buffer = responseByte.toByteArray();
					// Decodes the response with the platform default charset.
					response = new String(buffer);

					Log.i("DEV", "Photo Review = " + response);

					responseByte.close();
					responseStream.close();
					httpURLConnection.disconnect();

					// 데이터 처리.
					try {

						parseResponse(response);

					} catch (Exception e) {

						Message message = handler.obtainMessage(errorWhat);

						Bundle bundle = new Bundle();
						bundle.putString("errorkey", "102");
						bundle.putString("error", errorMessage);

						message.setData(bundle);
						handler.sendMessage(message);
					}

					// 에러
				} else {

					Message message = handler.obtainMessage(errorWhat);

					Bundle bundle = new Bundle();
					bundle.putString("errorkey", "101");
					bundle.putString("error", errorMessage);

					message.setData(bundle);
					handler.sendMessage(message);
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Download 폴더 지정
	 */
	private File getImageDownloadDir() {

		// Builds the directory under the external storage root; the result of mkdirs is not
		// checked.
		File downloadDir = new File(Environment.getExternalStorageDirectory() + "/examplemall/imageDown");

		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}

		return downloadDir;
	}

	/** 이미지 파일을 축소 하는 함수 */
	private File compressImage(String path) throws IOException {

		// 먼저 사진 크기를 구한다.
		BitmapFactory.Options options = new BitmapFactory.Options();
		boolean needScaling = false;

		File file = new File(path);
		// The int cast is exact only for files under 2 GiB.
		int fileSize = (int) file.length();

		if (fileSize >= maxFileSize) {
			needScaling = true;
			// A sample size of 2 halves width and height. For example, a 4000x3000 photo decodes
			// as 2000x1500 and is then stretched to 1080x1920, whatever its aspect ratio.
			options.inSampleSize = 2;
		}

		Bitmap bitmap;

		if (needScaling) {
			bitmap = BitmapFactory.decodeFile(path, options);
			bitmap = Bitmap.createScaledBitmap(bitmap, 1080, 1920, true);
		} else {
			bitmap = BitmapFactory.decodeFile(path);
		}

		File downloadDir = getImageDownloadDir();
		// Every upload writes the same file, so uploads running at the same time share it.
		File tempImage = new File(downloadDir, "cache.jpg");

		FileOutputStream fileOutputStream = new FileOutputStream(tempImage);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		fileOutputStream.flush();
		fileOutputStream.close();
		// Frees the pixel memory; this bitmap must not be used afterwards.
		bitmap.recycle();

		return tempImage;
	}

	/**
	 * Returns the last path segment, or null for a null or empty path.
	 */
	private String getFileName(String path) {

		if (path != null && path.length() > 0) {
			File file = new File(path);
			return file.getName();
		}

		return null;
	}

	/**
	 * getRealPathFromUri returns "" when no row matches; getFileName then returns null, so that
	 * case also sends error key 100.
	 */
	private void startUpload() {

		imagePath = getRealPathFromUri(imageUri);
		imageName = getFileName(imagePath);

		if (imagePath != null && imageName != null) {

			UploadThread uploadThread = new UploadThread();
			uploadThread.start();

		} else {

			Message message = handler.obtainMessage(errorWhat);

			Bundle bundle = new Bundle();
			bundle.putString("errorkey", "100");
			bundle.putString("error", errorMessage);

			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	/**
	 * Writes three parts in order: img_no with the fixed value "1", real_file_name, and the JPEG
	 * file part.
	 */
	private void writeMultipartBody(DataOutputStream os, String fileFieldName, Bitmap imageBitmap, String filename, HashMap<String, String> extraFormFields) throws IOException {

		os.writeBytes(twoHyphens + boundary + lineEnd); // boundary
		os.writeBytes("Content-Disposition: form-data; name=\"img_no\"" + lineEnd + lineEnd);
		os.writeBytes("1" + lineEnd);

		os.writeBytes(twoHyphens + boundary + lineEnd); // boundary
		os.writeBytes("Content-Disposition: form-data; name=\"real_file_name\"" + lineEnd + lineEnd);
		os.writeBytes(filename);
		os.writeBytes(lineEnd);

		os.writeBytes(twoHyphens + boundary + lineEnd); // boundary
		os.writeBytes("Content-Disposition: form-data; name=\"" + fileFieldName + "\";filename=\"");
		os.writeBytes(filename);
		os.writeBytes("\"" + lineEnd);
		os.writeBytes("Content-Type: image/jpeg " + lineEnd);
		os.writeBytes(lineEnd);

		os.write(bitMapToByteArray(imageBitmap));
		os.writeBytes(lineEnd);

		// The closing delimiter ends with "--" and tells the server that no parts follow.
		os.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
	}

	/**
	 * Encodes the bitmap fully in memory as a quality-100 JPEG.
	 */
	public byte[] bitMapToByteArray(Bitmap bitmap) {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		return stream.toByteArray();
	}

	/**
	 * Flag 0 is Base64.DEFAULT, which inserts line breaks into the output.
	 */
	public String bitMapToString(Bitmap bitmap) {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] imageData = stream.toByteArray();
		String imageString = Base64.encodeToString(imageData, 0);
		return imageString;
	}

	/**
	 * Turns a URI into a filesystem path through MediaStore's DATA column, or uses the URI path
	 * directly for non-content schemes.
	 */
	private String getRealPathFromUri(Uri contentUri) {

		String path = "";

		if (contentUri.getPath().contains(":")) {

			// Document ids have the form "type:id"; for example, "image:42" gives "42", which is
			// looked up by _ID in the external images table.
			String wholeID = DocumentsContract.getDocumentId(contentUri);
			String id = wholeID.split(":")[1];
			String[] column = { MediaStore.Images.Media.DATA };
			String sel = MediaStore.Images.Media._ID + "=?";

			Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[] { id }, null);
			int columnIndex = cursor.getColumnIndex(column[0]);

			// With no matching row, path stays "".
			if (cursor.moveToFirst()) {
				path = cursor.getString(columnIndex);
			}

			cursor.close();

		} else {

			String[] proj = { MediaStore.Images.Media.DATA };

			// Gallery를 통한 URI의 Scheme 값: content://
			if (contentUri.getScheme().equalsIgnoreCase("content")) {

				Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);

				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				}

				// 일반적인 URI의 Scheme 값: file://
			} else {

				path = contentUri.getPath();
			}
		}

		return path;
	}

	/**
	 * Takes two fragments, each running from "document.reviewForm." up to the next "parent.". For
	 * example,
	 * ...document.reviewForm.f.value="a.jpg|9";parent.x();document.reviewForm.g=1;parent.y() gives
	 * document.reviewForm.f.value="a.jpg|9"; as the first fragment and "a.jpg" as imageName, the
	 * text between the first quote and the first "|". A missing marker makes indexOf return -1,
	 * and substring then throws.
	 */
	private void parseResponse(String responseText) {

		String[] responseArray = new String[2];

		for (int iz = 0; iz < responseArray.length; iz++) {

			String tempResponse = responseText.substring(responseText.indexOf("document.reviewForm."), responseText.length());
			int endIndex = tempResponse.indexOf("parent.");

			responseArray[iz] = tempResponse.substring(0, endIndex);

			// The next search starts at "parent.", so the second pass finds the following marker.
			responseText = tempResponse.substring(endIndex, tempResponse.length());
		}

		int start = responseArray[0].indexOf("\"");
		int end = responseArray[0].indexOf("|");

		String imageName = responseArray[0].substring((start + 1), end);

		Message message = handler.obtainMessage(successWhat);

		Bundle bundle = new Bundle();
		bundle.putString("response1", responseArray[0]);
		bundle.putString("response2", responseArray[1]);
		bundle.putString("imageName", imageName);

		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * Entry point; each call starts a fresh resolution and upload with the given cookie and
	 * message codes.
	 */
	public void init(Uri uri, String cookie, int successWhat, int errorWhat) {

		this.imageUri = uri;
		this.cookie = cookie;
		this.successWhat = successWhat;
		this.errorWhat = errorWhat;

		this.imagePath = new String();
		this.imageName = new String();

		startUpload();
	}
}
