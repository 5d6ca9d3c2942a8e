package com.fenretec.common.upload;

public interface ReduceListener {

    /**
     * 리사이즈 최대 크기
     */
    public static final int MAX_IMG_WIDTH = 1024;
    public static final int MAX_IMG_HEIGHT = 1024;

    /**
     * 이미지 리사이즈가 완료 된 시점을 알리는 메소드
     */
    public void OnReduceFinished(boolean finished);
}
