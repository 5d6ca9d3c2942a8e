/*
 * Holds thirteen string fields of a call payload and moves them across Android Parcels. Fields
 * start null, and setters store values directly, except the user and session ids, which are kept
 * only when isNumeric accepts them. writeToParcel and the Parcel constructor use one fixed field
 * order. CREATOR is supplied by CallQuestPayloadCreator. toString joins every getter except
 * getUserId with decoded separators.
 */
package com.pririra.service.callquest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.payment.StringDecoder;
import app.payment.CallQuestPayloadCreator;
import app.payment.StringUtils;

public class CallQuestPayloadData implements Parcelable {
    @NonNull
    @Override
    public String toString() {
        // userId is not part of this text. A null field appears as the word null, through string
        // concatenation.
        return StringDecoder.decodeString("") + getCallNumber() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getEmail() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getAccountName() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getSessionId() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getRegion() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getDeviceId() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getToken() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getServiceName() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getStatusCode() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getExtra() + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getPayload()
                + StringDecoder.decodeString("") + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getVersion();
    }

    /**
     * Fields go to and from the Parcel in this declaration order. A new field must be added at the
     * same position in both writeToParcel and the Parcel constructor, or every later field shifts.
     */
    private String userId;
    private String email;
    private String accountName;
    private String sessionId;
    private String region;
    private String deviceId;
    private String token;
    private String callNumber;
    private String serviceName;
    private String statusCode;
    private String extra;
    private String payload;
    private String version;

    /**
     * Every getter returns null until its setter stores a value; for userId and sessionId, that
     * value must be numeric.
     */
    public CallQuestPayloadData() {
        this.userId = null;
        this.email = null;
        this.accountName = null;
        this.sessionId = null;
        this.region = null;
        this.deviceId = null;
        this.token = null;
        this.callNumber = null;
        this.serviceName = null;
        this.statusCode = null;
        this.extra = null;
        this.payload = null;
        this.version = null;
    }

    /**
     * An id that is null, empty or not parseable as a long is ignored, and the previous value is
     * kept. For example, "12345" is stored, "12a" is dropped, and "-7" is stored because
     * Long.parseLong accepts a sign.
     */
    public void setUserId(String uid) {
        if (!isNumeric(uid)) { // only numeric id is allowed
            return;
        }
        userId = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    public void setSessionId(String sessionId) {
        // Same rule as setUserId. A value beyond the long range, such as twenty nines, is dropped
        // like any other non-number.
        if (!isNumeric(sessionId)) { // only numeric id is allowed
            return;
        }
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return true if the string is not empty and parses as a long
     */
    private boolean isNumeric(String str) {
        // The emptiness check runs first, so null never reaches Long.parseLong.
        if (StringUtils.isEmpty(str)) {
            return false;
        }

        try {
            // The parsed value is discarded; only whether parsing succeeds matters. Surrounding
            // spaces, as in " 5", make parsing fail.
            long l = Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Android finds this field by its exact name when rebuilding instances from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CallQuestPayloadData> CREATOR = new CallQuestPayloadCreator();

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(email);
        dest.writeString(accountName);
        dest.writeString(sessionId);
        dest.writeString(region);
        dest.writeString(deviceId);
        dest.writeString(token);
        dest.writeString(callNumber);
        dest.writeString(serviceName);
        dest.writeString(statusCode);
        dest.writeString(extra);
        dest.writeString(payload);
        dest.writeString(version);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Values are assigned directly, without the
     * numeric check that setUserId and setSessionId apply.
     */
    public CallQuestPayloadData(Parcel in) {
        userId = in.readString();
        email = in.readString();
        accountName = in.readString();
        sessionId = in.readString();
        region = in.readString();
        deviceId = in.readString();
        token = in.readString();
        callNumber = in.readString();
        serviceName = in.readString();
        statusCode = in.readString();
        extra = in.readString();
        payload = in.readString();
        version = in.readString();
    }

}
