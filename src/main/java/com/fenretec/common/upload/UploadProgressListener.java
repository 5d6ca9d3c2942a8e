package com.fenretec.common.upload;

/**
 * 업로드 중 화면 제어를 위한 프로그래스바 활성화 요청리스너
 */
public interface UploadProgressListener {

    /**
     * Passing true shows the centered progress bar and false hides it.
     */
    public void setCenterProgressBar(boolean isProgressOn);

    /**
     * 업로드 종료 처리후 프로그래스바 제어 해제
     */
    public void uploadFinished();

}
