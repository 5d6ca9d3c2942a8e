/*
 * Shows the pictures captured into the Pictures/arface folder as a gallery. The constructor
 * resolves the folder path. getAllImagesByFolder queries MediaStore for images under that path,
 * keeps those whose file name has a fixed capture prefix, loads their thumbnails and stores them
 * newest first, and the adapter is pointed at that same list. Tapping a thumbnail calls
 * loadOriginalPicture, which decodes the full image and records its index for deleteImage. In
 * delete mode, selection flags set by the adapter decide which rows deleteImages removes through
 * the ContentResolver before the list is reloaded.
 */
package com.fenretec.common.ar.app.face.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ArfaceGalleryMgr {

    //보관할 폴더명
    private static final String PICTURE_FOLDER_NAME = "arface";

    /**
     * Held weakly, so this manager does not keep the context from being collected; each use reads
     * get() and checks for null.
     */
    private WeakReference<Context> contextWeakReference = null;
    // 이미지들을 담고 있는 리스트
    private ArrayList<CapturePicture> capturePictures = null;
    // 리스트를 가져오는데 쓸 객체
    public CapturePictureAdapter capturePictureAdapter;
    // 캡쳐한 사진을 불러오는 폴더 경로
    private String folderPath;
    // 갤러리 레이아웃
    public WeakReference<View> galleryLayout = null;
    /**
     * Set by the caller and shown, together with galleryLayout, by showCaptureGalleryView.
     */
    public WeakReference<View> galleryCaptureLayout = null;
    /**
     * Layout around the full-size image; loadOriginalPicture shows it and onDisableSelectedImage
     * hides it.
     */
    public WeakReference<View> selectedImageView = null;
    // 캡쳐 이미지 뷰
    public WeakReference<ImageView> captureImageView = null;
    /**
     * ImageView that receives the decoded original bitmap in loadOriginalPicture.
     */
    public WeakReference<ImageView> selectedImage = null;
    // 비어있을 경우 표시할 텍스트
    public WeakReference<TextView> emptyText = null;
    /**
     * Receives trash-can state changes; it must be set through addListener before onDeleteMode or
     * setTrashEnable run, since both call it directly.
     */
    private GalleryEventListener listener = null;

    // 삭제모드인지 판별
    private boolean isDeleteMode = false;
    // 선택된 비트맵 인덱스
    private int selectedBitmapIndex = -1;
    private boolean trashEnable = false;

    public void addListener(GalleryEventListener listener) {
        this.listener = listener;
    }

    /**
     * The result picks between a relative MediaStore path and an absolute file path in getRootDir,
     * and between content-URI and file-path decoding in loadOriginalPicture.
     */
    private boolean checkSDKVersion(){
        //Android 10 부터는 Scoped Storage가 적용됩니다.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * The adapter gets a back reference to this manager so its clicks can read delete mode and
     * open pictures; folderPath is resolved once, here.
     */
    public ArfaceGalleryMgr(Context context){
        contextWeakReference = new WeakReference<Context>(context);
        capturePictureAdapter = new CapturePictureAdapter(this);
        // foldrPath 담기
        getRootDir();
    }

    /**
     * Recycles each picture's bitmaps before clearing, so a reload does not hold the old
     * thumbnails in memory alongside the new ones.
     */
    private void freePictures(){
        if(capturePictures != null){
            for(CapturePicture cp : capturePictures){
                if(cp != null){
                    cp.allImageFree();
                }
            }
            capturePictures.clear();
        }
    }

    public interface GalleryEventListener {
        void onSetChangeStateTrashCan(boolean enable);
    }

    /**
     * On Android 10 and later, folderPath is the relative path Pictures/arface/, matched against
     * MediaStore paths rather than created on disk. Before that, it is the absolute public
     * Pictures/arface directory, created when missing. If creating it fails or anything throws,
     * folderPath keeps its earlier value, which is null after construction.
     */
    private void getRootDir(){
        try {
            if (checkSDKVersion()) {
                folderPath = Environment.DIRECTORY_PICTURES + "/" + PICTURE_FOLDER_NAME + "/";
            } else {
                //  /storage/emulated/0/Pictures
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir = new File(dir + "/" + PICTURE_FOLDER_NAME);
                if (dir.exists()) {
                    folderPath = dir.getPath();
                } else {
                    if (dir.mkdir()) {
                        folderPath = dir.getPath();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-points the adapter at the current list and clears its selection.
     */
    public void applyPicturesAdapter() {
        capturePictureAdapter.reset(capturePictures);
    }

    // 삭제
    public void deleteImage() {
        // Deletes only the picture currently opened with loadOriginalPicture: all flags are
        // cleared first, then the one at selectedBitmapIndex is set. With no opened picture (-1),
        // nothing is marked for deletion.
        for (CapturePicture cp : capturePictures) {
            cp.setSelected(false);
        }
        // 유일하게 선택된 원본사진
        if (selectedBitmapIndex != -1) {
            CapturePicture cp = capturePictures.get(selectedBitmapIndex);
            cp.setSelected(true);
        }
        deleteImages();
    }

    /**
     * 이미지 삭제
     */
    public void deleteImages() {
        // 삭제
        Cursor cursor;
        ContentResolver resolver = null;
        Context context = contextWeakReference.get();
        if (context != null) {
            resolver = context.getContentResolver();
        }
        // 삭제를위한 select 쿼리
        cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + " like ? ",
                new String[] {"%" + folderPath + "%"},
                null
        );
        // The query above matches any image whose DATA path contains folderPath, e.g.
        // .../Pictures/arface/a.jpg for the relative path Pictures/arface/. A null cursor skips
        // the reload, the mode reset and the adapter refresh below.
        if(cursor == null){
            // 조회 결과가 없는 경우
        }else{
            // Each row id is compared with the ids of the selected pictures, and each matching row
            // is deleted through the content URI built from its id.
            try {
                cursor.moveToFirst();
                do {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    long id = cursor.getLong(index);
                    for(CapturePicture cp : capturePictures){
                        // The flags come from deleteImage or from the adapter, which copies its
                        // selection onto each CapturePicture while binding in delete mode.
                        if(cp.getSelected() && cp.getId() == id){
                            Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            resolver.delete(imageUri, null, null);
                            break;
                        }
                    }
                }while (cursor.moveToNext());
                cursor.close();
            } catch (Exception e) {
            }
            // 사진 세팅
            getAllImagesByFolder();
            // 모드 해제
            offDeleteMode();
            // 세팅
            applyPicturesAdapter();
        }
    }

    /**
     * 이미지 찾아서 어댑터에 연결
     */
    public void getAllImagesByFolder() {
        // Bitmaps from the previous load are recycled first; the list is then rebuilt from scratch
        // and replaces capturePictures.
        freePictures();
        Cursor cursor;
        ContentResolver resolver = null;
        ArrayList<CapturePicture> images = new ArrayList<>();
        // Path
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 선택할 컬럼들.
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,              // 이미지 절대주소
                MediaStore.Images.Media.DISPLAY_NAME,      // 이미지명
                MediaStore.Images.Media.SIZE,              // 이미지 사이즈
                MediaStore.Images.Media._ID
        };
        // 선택 컬럼에 대한 하나의 결과물.
        CapturePicture capturePicture;
        Context context = contextWeakReference.get();
        if (context != null) {
            resolver = context.getContentResolver();
        }
        // 폴더 경로가 포함된 이미지를 추가된 날짜 오름차순으로 조회
        cursor = resolver.query(imageUri, projection, MediaStore.Images.Media.DATA + " like ? ", new String[] {"%" + folderPath + "%"}, MediaStore.Images.Media.DATE_ADDED);
        // 예외처리 때문에 필요.
        try {
            // 데이터를 처음부터 끝까지 가져와야함.
            cursor.moveToFirst();
            // If the query returns no rows, moveToFirst is false and the first read throws; the
            // catch absorbs it, so an empty list is stored and setEmptyText shows the empty
            // message.
            do {
                capturePicture = new CapturePicture();
                capturePicture.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                capturePicture.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                capturePicture.setPictureSize(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                capturePicture.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                // Only files whose display name starts with the capture prefix are kept and given
                // a MINI_KIND thumbnail; other images in the folder are skipped.
                if(capturePicture.getName().startsWith("LotteHomeShopping_Screenshot_")) {
                    capturePicture.setThumbBitmap(MediaStore.Images.Thumbnails.getThumbnail(resolver, capturePicture.getId(), MediaStore.Images.Thumbnails.MINI_KIND, null));
                    images.add(capturePicture);
                }
            } while (cursor.moveToNext());
            cursor.close();

            // 최신 이미지가 앞에 오도록 역순 정렬
            ArrayList<CapturePicture> reverseList = new ArrayList<>();
            // Rows arrive sorted by DATE_ADDED ascending, so reversing puts the newest first:
            // images added at times 1, 2 and 3 end up in the order 3, 2, 1.
            for(int i = images.size() - 1; i > -1 ; i--){
                reverseList.add(images.get(i));
            }
            images = reverseList;
        } catch (Exception e) {
        }

        // The adapter is not refreshed here; deleteImages follows this call with
        // applyPicturesAdapter.
        setCapturePictures(images);
        setEmptyText();
    }

    public boolean getDeleteMode() {
        return isDeleteMode;
    }

    public String getFolderPath() {
        return folderPath;
    }

    /**
     * 선택한 썸네일의 원본이미지 보여주기
     *
     * @param index 선택한 이미지 위치
     */
    public void loadOriginalPicture(int index) {
        // On Android 10 and later, the image is read through a file descriptor opened on the
        // content URI built from its id; earlier versions decode it from the stored file path.
        // Both branches need selectedImage and selectedImageView set, and index inside
        // capturePictures.
        if(checkSDKVersion()){
            // 29이상
            ImageView originalImageView = selectedImage.get();
            View originalLayout = selectedImageView.get();
            final CapturePicture cp = capturePictures.get(index);
            Bitmap bitmap = null;

            Context context = contextWeakReference.get();
            ContentResolver resolver = null;
            if(context != null){
                resolver = context.getContentResolver();
            }

            if (cp != null) { // currentPicture가 null이 아닐때에만 되도록
                try {
                    ParcelFileDescriptor parcelFileDescriptor;
                    FileDescriptor fileDescriptor;
                    Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cp.getId());
                    // If opening the descriptor throws IOException, the catch leaves the views and
                    // selectedBitmapIndex as they were.
                    parcelFileDescriptor = resolver.openFileDescriptor(imageUri, "r", null);
                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null,null);
                    // 전이미지 clear 한 후에 새 이미지 넣기.
                    if (cp.getOriginalBitmap() != null) {
                        cp.originalImageFree();
                    }
                    cp.setOriginalBitmap(bitmap);
                    if (originalLayout != null) {
                        originalLayout.setVisibility(View.VISIBLE);
                    }
                    if (originalImageView != null) {
                        originalImageView.setImageBitmap(cp.getOriginalBitmap());
                        originalImageView.setVisibility(View.VISIBLE);
                    }
                    // 원본클릭 시 처리
                    selectedBitmapIndex = index;
                    setEmptyText();
                    parcelFileDescriptor.close();
                } catch(IOException es) {
                }
            }
        }else {
            ImageView originalImageView = selectedImage.get();
            View originalLayout = selectedImageView.get();
            final CapturePicture cp = capturePictures.get(index);
            Bitmap bitmap = null;

            Context context = contextWeakReference.get();
            ContentResolver resolver = null;
            if (context != null) {
                resolver = context.getContentResolver();
            }
            if (cp != null) { // currentPicture가 null이 아닐때에만 되도록
                try {
                    // Decodes from a file URI built on the absolute path stored from the DATA
                    // column.
                    bitmap = MediaStore.Images.Media.getBitmap(resolver, Uri.fromFile(new File(cp.getPath())));
                    // 전이미지 clear 한 후에 새 이미지 넣기.
                    if (cp.getOriginalBitmap() != null) {
                        cp.originalImageFree();
                    }
                    cp.setOriginalBitmap(bitmap);
                    if (originalLayout != null) {
                        originalLayout.setVisibility(View.VISIBLE);
                    }
                    if (originalImageView != null) {
                        originalImageView.setImageBitmap(cp.getOriginalBitmap());
                        originalImageView.setVisibility(View.VISIBLE);
                    }
                    // 원본클릭 시 처리
                    selectedBitmapIndex = index;
                    setEmptyText();
                } catch(IOException es) {
                }
            }
        }
    }

    /**
     * Leaves the adapter's selection as it is; deleteImages clears it with applyPicturesAdapter
     * right after calling this.
     */
    public void offDeleteMode(){
        isDeleteMode = false;

    }

    /**
     * Sends false to the listener before switching; the adapter reads the new mode on its next
     * bind.
     */
    public void onDeleteMode(){
        listener.onSetChangeStateTrashCan(false);
        isDeleteMode = true;

    }

    /**
     * The bitmap stays on the ImageView and in its CapturePicture; only the layout is hidden.
     */
    public void onDisableSelectedImage(){
        if(selectedImageView != null){
            View view = selectedImageView.get();
            if(view != null){
                // 이미지는 지우지 말고 안보이게만 하자
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Clears the adapter's selection and redraws without changing its list.
     */
    public void onResetAdapter(){
        capturePictureAdapter.reset();
    }

    public void onReturnBtn(){

        onDisableSelectedImage();
    }

    /**
     * Does not touch the adapter or its selection.
     */
    public void reset() {
        isDeleteMode = false;
        selectedBitmapIndex = -1;
    }

    public void setAdapter() {
        if (capturePictureAdapter != null) {
            // 캡쳐한 사진들을 담고 있는 리스트를 어댑터에 연결
            capturePictureAdapter.reset(capturePictures);
        }
    }

    public void setCapturePictures(ArrayList<CapturePicture> capturePictures) {
        this.capturePictures = capturePictures;
    }

    /**
     * 갤러리 이미지 유무에 따라 모드 변경
     */
    protected void setEmptyText(){
        // Needs emptyText set and capturePictures non-null; the text is visible only when no
        // pictures are loaded.
        TextView textView = emptyText.get();
        if(textView != null){
            if(capturePictures.size() != 0){
                textView.setVisibility(View.GONE);
            }else{
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the flag and forwards it to the listener; the adapter passes true only when no item
     * remains selected.
     */
    public void setTrashEnable(boolean trashEnable){
        this.trashEnable = trashEnable;
        listener.onSetChangeStateTrashCan(trashEnable);
    }

    /**
     * 초기화면 노출
     */
    public void showCaptureGalleryView() {
        // Does nothing unless all three references were set and still hold their views.
        if(galleryLayout != null && galleryCaptureLayout != null && emptyText != null) {
            View galleryView = galleryLayout.get();
            View captureView = galleryCaptureLayout.get();
            TextView textView = emptyText.get();
            if (textView != null && galleryView != null && captureView != null){
                textView.setVisibility(View.GONE);
                galleryView.setVisibility(View.VISIBLE);
                captureView.setVisibility(View.VISIBLE);
            }
        }
    }

}
