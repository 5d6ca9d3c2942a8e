/*
 * Static helpers that turn a file or content Uri into a filesystem path, build paths under a fixed
 * image download directory on external storage, delete directory trees, and copy an input stream
 * into a file or another stream. The File-target save opens the output file, hands the byte copy
 * to the stream overload, and closes only the output, so the caller keeps ownership of the input
 * stream. Path lookups return an empty string when the media query finds no row or fails.
 */
package com.fenretec.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 파일관련 유틸 모음.
 * 
 */
public class FileUtils {

	private static final String TAG = "FileUtils";
	private static final String STAMP_KEY = "STAMP";
	/**
	 * Resolved once when the class loads and read by both getFilePath and isNullDir.
	 */
	private static String IMAGE_DOWN_DIR = Environment.getExternalStorageDirectory() + "/lotte/imageDown";

	public static String getRealPathFromURI(Uri contentUri, Context context) {
		// The scheme must be non-null because equals is called on it. A "file" Uri already carries
		// the path; any other scheme goes through the MediaStore DATA column query.
		if (contentUri.getScheme().equals("file")) {
			String selectedImagePath = contentUri.getPath();
			return selectedImagePath;
		}
		return newGetRealPathFromURI(context, contentUri);
	}

	public static String getFilePath(String fileName){
		// Keeps the last '/' and everything after it, so "a/b/c.jpg" becomes IMAGE_DOWN_DIR +
		// "/c.jpg". A name with no '/' gives lastIndexOf -1, and substring(-1) throws
		// StringIndexOutOfBoundsException.
		return 	IMAGE_DOWN_DIR + fileName.substring(fileName.lastIndexOf("/"));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static String newGetRealPathFromURI(Context context, Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA};
		CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
		// Calling loadInBackground directly runs the query on the calling thread, asking only for
		// the DATA column.
		Cursor cursor = loader.loadInBackground();
		
		// Only the first row is read. A null or empty cursor, or a missing DATA column raised by
		// getColumnIndexOrThrow, falls through to the empty-string result.
		if(cursor != null && cursor.getCount() > 0) {
			try {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				return cursor.getString(column_index);
			} catch(Exception e) {
				Logger.error(TAG, e.getMessage());
			}
		}
		return "";
	}

	/**
	 * 디렉토리(폴더) 삭제
	 * @param path
	 */
	public static void deleteDir(String path) {
        File file = new File(path);
        // listFiles returns null when the path is not a readable directory, so a plain file path
        // is left untouched.
        File[] childFileList = file.listFiles();
        if(childFileList != null) {
            // Children are removed depth-first before the directory itself, because File.delete
            // only removes an empty directory.
            for(File childFile : childFileList) {
                if(childFile.isDirectory()) {
                    deleteDir(childFile.getAbsolutePath());     //하위 디렉토리 루프
                } else {
                    childFile.delete();    //하위 파일삭제
                }
            }
            file.delete();    //root 삭제
        }
    }

	public static boolean isNullDir() {
		return ! new File(IMAGE_DOWN_DIR).exists();
	}

	public static boolean isNotFile(String imgPath) {
		// Also true for an existing directory, since only regular files count.
		return ! new File(imgPath).isFile();
	}

	/**
	 * 파일로 저장.
	 * @param inputStream 받은 데이타 스트림.
	 * @param target 저장할 파일 객체.
	 */
	public static void save(InputStream inputStream, File target) throws Exception {
		if(inputStream == null) throw new IllegalArgumentException("inputStream can't be null.");
		if(target == null) throw new IllegalArgumentException("target can't be null.");
		
		// Declared outside the try so finally can close it. A failure while closing is only
		// logged, so an exception from the copy still propagates.
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(target);
			save(inputStream, fileOutputStream);
		} catch(IOException e) {
			throw new Exception("Error while copying an input stream to file '" + target.getAbsolutePath() + "'.", e);
		} finally {
			try {
				if(fileOutputStream != null) fileOutputStream.close();
			} catch (Exception ex){
				Logger.error(TAG, ex.getMessage());
			}
		}
	}
	
	/**
	 * 스트림으로 저장.
	 * @param inputStream
	 * @param outputStream
	 */
	public static void save(InputStream inputStream, OutputStream outputStream) throws Exception {
		if(inputStream == null) throw new IllegalArgumentException("inputStream can't be null.");
		if(outputStream == null) throw new IllegalArgumentException("outputStream can't be null.");
		
		try {
			// Copies in 1024-byte chunks until read returns -1; a 2500-byte input gives writes of
			// 1024, 1024 and 452 bytes. Neither stream is flushed or closed here.
			byte[] buffer = new byte[1024];
			int read = inputStream.read(buffer);
			while (-1 != read) {
				outputStream.write(buffer, 0, read);
				read = inputStream.read(buffer);
			}
		} catch (IOException e) {
			throw new Exception("Error during the copying of streams.", e);
		}
	}
}
