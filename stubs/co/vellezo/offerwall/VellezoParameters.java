/* Stand-in for the offerwall SDK's request parameters (the SDK core is not in the tree): app, user and device values the pages read. */
package co.vellezo.offerwall;

import java.util.HashMap;

public class VellezoParameters {
    public String appId;
    public String packageName;
    public String uid;
    public int birthYear;
    public Gender gender;
    public String deviceModel;
    public String googleAdId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public Gender getGender() {
        return gender;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getGoogleAdId() {
        return googleAdId;
    }

    /** The placeholders of the offerwall's page addresses with their values. */
    public HashMap<String, String> toHash() {
        HashMap<String, String> map = new HashMap<>();
        map.put("{app_id}", appId == null ? "" : appId);
        map.put("{package_name}", packageName == null ? "" : packageName);
        map.put("{uid}", uid == null ? "" : uid);
        return map;
    }
}
