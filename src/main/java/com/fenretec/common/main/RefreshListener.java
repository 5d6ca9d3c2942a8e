package com.fenretec.common.main;

/**
*   Item View 의 데이터를 다시 가져오도록 요청
* */
public interface RefreshListener {
    /**
     * Called with the id of the section whose item data should be fetched again.
     */
    void refresh(String sectionId);
}
