package com.fenretec.common.upload;

/**
 * 이미지 캡처링 업로드및 감소 결과 전달 리스너
 */
public interface UploadResultListener {
    /**
     * 업로드or 감소처리 성공시 결과데이터 통보
     */
    public void onUploadSuccess(String savedImageFilePath);


    /**
     * This is the failure counterpart of onUploadSuccess, and it receives a message instead of a
     * file path.
     */
    public void onUploadFailed(String message);
}
