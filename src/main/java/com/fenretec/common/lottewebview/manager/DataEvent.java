/*
 * An event payload tagged with a Type. It carries whichever fields that event needs: tab moves,
 * alarm selection, indicator and toast positions, result data, JSON, popup and header models, and
 * refresh state. The constructor sets only the type. The other fields keep their defaults until
 * setters or direct writes on the public fields fill them.
 */
package com.fenretec.common.lottewebview.manager;

import android.net.Uri;

import com.fenretec.common.gnb.GnbAlphaBean;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;

import org.json.JSONObject;

public class DataEvent {

    public enum Type {
        TYPE_GET_MENU,
        TYPE_GET_JSON_ERROR,
        TYPE_SET_TAB_INDEX,
        TYPE_VIDEO_PLAYER,
        TYPE_VIDEO_STOP,
        TYPE_VIDEO_STOP_ALERT,
        TYPE_KAKAO_LOGIN_SUCCESS,
        TYPE_KAKAO_LOGIN_ERROR,
        TYPE_MBRNO_ERROR,
        TYPE_SEARCH,
        TYPE_EC_COLLAPSE,
        TYPE_EC_EXPAND,
        TYPE_SHOW_POPUP,
        TYPE_APPBAR_COLLAPSE,
        TYPE_APPBAR_EXPAND,
        TYPE_ONAIR_TIME,
        TYPE_MC_STOP_VIDEO,
        TYPE_MC_BACKPRESSED,
        TYPE_MC_CLOSE,
        TYPE_MC_OPEN,
        TYPE_SET_POPUP_DATA,
        TYPE_EC_TOUCH_UP_EXPAND,
        TYPE_EC_TOUCH_UP_COLLAPSE,
        TYPE_MEDIA_RELOAD,
        TYPE_MEDIA_RELOAD_LIVE_END,
        TYPE_HEADER_ALPHA,
        TYPE_DRAG_START,
        TYPE_ALARM_SUCCESS,
        TYPE_ALARM_CLOSE,
        TYPE_MOBILE_TV_POPUP,
        TYPE_MCPAN_REFRESH,
        TYPE_SHOW_TOAST,
        TYPE_MOVE_TAB,
        TYPE_BANNER_LIST_FINISH,
        TYPE_PIP_CLOSE,
        TYPE_PIP_OPEN_URL,
        TYPE_EVENT_LOG,
        TYPE_CART_TOAST,
        TYPE_CART_TOAST_DIALOG
    }

    /**
     * Public and not final, so the tag can be changed after construction.
     */
    public Type type;
    public BdAlarmBean bdAlarmBean;
    public int bdAlarmIndex = -1;               //WISH BD알람 클릭한 인덱스

    public String moveTabMenuId = "";           // 탭이동할 때 menuId 지정
    public String moveTabLinkUrl = "";          // 탭이동할 때 linkUrl 지정
    /**
     * Defaults to true, so a tab move targets home unless set otherwise.
     */
    public boolean moveTabIsHome = true;

    public String linkUrl = "";

    public int indigator_x = 0;                 // Indigator x
    public int indigator_width = 0;             // Indigator width

    public int indigator_position = 0;          //indigator 포지션
    public int toast_position_y = 0;          //toast 메시지 y 포지션

    /**
     * Defaults to 0 until setResultCode is called.
     */
    public int resultCode = 0;
    public String errorMessage;
    public String result;
    public Uri uri;
    public JSONObject jsonObject;

    /**
     * Untyped payload reached only through setObject and getObject; the reader must cast it.
     */
    private Object beanObject;

    public GnbAlphaBean gnbAlphaBean;
    public MainContsInfoBean.PopupBean popupBean;

    private boolean isGNBAni = false;
    /**
     * Defaults to 0 until setRefreshState; its meaning is set by whoever assigns it.
     */
    private byte mRefreshState;

    public boolean pullDownRefresh = false;

    public DataEvent(Type type) {
        this.type = type;
    }

    /**
     * setter
     */
    public void setBdAlarmIndex(int bdAlarmIndex) {
        this.bdAlarmIndex = bdAlarmIndex;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * This overload fills uri, not result.
     */
    public void setResult(Uri uri) {
        this.uri = uri;
    }

    public void setJSONObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setObject(Object object){
        this.beanObject = object;
    }

    public void setGNBAni(boolean isAni){
        isGNBAni = isAni;
    }

    public void setGnbAlphaModel(GnbAlphaBean model) {
        gnbAlphaBean = model;
    }

    /**
     * Fills the public popupBean field.
     */
    public void setPopupBeean(MainContsInfoBean.PopupBean popupBean) {
        this.popupBean = popupBean;
    }

    public void setRefreshState(byte refeshState){
        mRefreshState = refeshState;
    }

    public void setBdAlarmBean(BdAlarmBean bdAlarmBean) {
        this.bdAlarmBean = bdAlarmBean;
    }


    /**
     * getter
     */
    public JSONObject getJSONObject(){
        return this.jsonObject;
    }

    public Object getObject(){
        return beanObject;
    }

    public boolean getGNBAni(){return this.isGNBAni;}

    public byte getRefreshState() {
        return mRefreshState;
    }
}
