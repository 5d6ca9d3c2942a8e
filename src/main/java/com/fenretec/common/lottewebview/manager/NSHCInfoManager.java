/*
 * Lazily created singleton that fills a map of NSHCInfo entries and a list of NSHCPopupData
 * messages once, right after creating the instance. Callers look up an NSHCInfo by its code and
 * then use its message index to read the matching popup message from the list.
 */
package com.fenretec.common.lottewebview.manager;

import java.util.ArrayList;
import java.util.HashMap;

public class NSHCInfoManager {
    /**
     * Volatile together with the second null check inside the lock means concurrent first calls
     * create only one instance.
     */
    private static volatile NSHCInfoManager sInstance;
    /**
     * HashMap.put replaces an entry with an equal key, so for duplicate keys only the last value
     * put is kept; getNSHCInfo returns null for an unknown key.
     */
    private final HashMap<String, NSHCInfo> mInfoArrays = new HashMap<>();
    /**
     * Indexed by NSHCInfo message index; filled in insertion order, so the first message added is
     * index 0.
     */
    private final ArrayList<NSHCPopupData> mInfoMsgs = new ArrayList<>();

    public static NSHCInfoManager getsInstance()
    {
        if (sInstance == null) {
            synchronized (NSHCInfoManager.class){
                if(sInstance == null) {
                    sInstance = new NSHCInfoManager();
                    sInstance.setDataNSHCInfo();
                }
            }
        }

        return sInstance;
    }

    public NSHCInfo getNSHCInfo(String key)
    {
        return mInfoArrays.get(key);
    }
    /**
     * ArrayList.get throws IndexOutOfBoundsException outside 0 to size-1. Four messages are added,
     * giving indices 0 to 3, which covers every message index used by the entries below.
     */
    public NSHCPopupData getNSHCInfoMsg(int idx)
    {
        return mInfoMsgs.get(idx);
    }

    /**
     * Public but meant to run once from getsInstance: a second call re-puts the map entries and
     * appends another four messages, shifting nothing but growing the list.
     */
    public void setDataNSHCInfo()
    {
        // Each entry takes a detect code, an index into mInfoMsgs, a reason built from bytes with
        // the platform default charset, and whether the state means shutdown.
        mInfoArrays.put("",
                new NSHCInfo("",
                        1,
                        new String(new byte[]{}), true));
        mInfoArrays.put("",
                new NSHCInfo("",
                        2,
                        new String(new byte[]{})
                        , true));
        mInfoArrays.put("",
                new NSHCInfo("",
                        2,
                        new String(new byte[]{})
                        , false));
        mInfoArrays.put("",
                new NSHCInfo("",
                        2,
                        new String(new byte[]{})
                        , true));
        mInfoArrays.put("",
                new NSHCInfo("",
                        2,
                        new String(new byte[]{})
                        , true));
        mInfoArrays.put("",
                new NSHCInfo("",
                        0,
                        new String(new byte[]{})
                        , false));
        mInfoArrays.put("",
                new NSHCInfo("",
                        3,
                        new String(new byte[]{})
                        , false));
        mInfoArrays.put("",
                new NSHCInfo("",
                        3,
                        new String(new byte[]{})
                        , false));

        mInfoArrays.put("",
                new NSHCInfo("",
                        2,
                        new String(new byte[]{})
                        , true));

        // Popup messages in index order 0 to 3, each built from two byte arrays with the platform
        // default charset.
        mInfoMsgs.add(new NSHCPopupData(
                new String(new byte[]{})
                , new String(new byte[]{})));

        mInfoMsgs.add(new NSHCPopupData(
                new String(new byte[]{})
                , new String(new byte[]{})));

        mInfoMsgs.add(new NSHCPopupData(
                new String(new byte[]{})
                , new String(new byte[]{})));

        mInfoMsgs.add(new NSHCPopupData(
                new String(new byte[]{})
                , new String(new byte[]{})));
    }
}
