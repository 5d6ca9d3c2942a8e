package com.veltania.pushlib;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One push message's data, key by key, as the service received it. It travels in the intent extra
 * "pushInfo" to the screen a notification or popup opens.
 */
public class PushInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, String> values = new HashMap<>();

    public void setPushInfo(String key, String value) {
        values.put(key, value);
    }

    public String getPushInfo(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
