/*
 * Holds one MediaStore image for the gallery: its id, display name, absolute path, the size text
 * read from the SIZE column, a delete-selection flag, and the thumbnail and full-size bitmaps,
 * which stay null until loaded.
 */
package com.fenretec.common.ar.app.face.gallery;

import android.graphics.Bitmap;

public class CapturePicture {
    // 갤러리에서 클릭될때의 체크
    private Boolean selected = false;
    /**
     * MediaStore _ID, used to build the content URI for the thumbnail, for decoding the full image
     * and for deletion.
     */
    private long id;
    private Bitmap thumbBitmap; // 썸네일 이미지
    private Bitmap originalBitmap; // 원본이미지
    private String path;
    private String name;
    private String pictureSize;

    /**
     * Recycles both bitmaps and nulls the fields, so a second call does nothing; the manager calls
     * this on every picture before reloading.
     */
    public void allImageFree(){
        if(thumbBitmap != null){
            thumbBitmap.recycle();
            thumbBitmap = null;
        }

        if(originalBitmap != null){
            originalBitmap.recycle();
            originalBitmap = null;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public String getPath() {
        return path;
    }

    public String getPictureSize() {
        return pictureSize;
    }

    public Boolean getSelected() {
        return selected;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    /**
     * Frees only the full-size image; the thumbnail stays for the grid.
     */
    public void originalImageFree(){
        if(originalBitmap != null){
            originalBitmap.recycle();
            originalBitmap = null;
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }
}
