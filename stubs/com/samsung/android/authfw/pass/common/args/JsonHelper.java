package com.samsung.android.authfw.pass.common.args;

import com.google.gson.Gson;

/**
 * Stand-in for the Samsung Pass SDK's JSON helper (the SDK is not served): one Gson for the argument classes.
 */
public final class JsonHelper
{
    private static final Gson GSON = new Gson();

    private JsonHelper() {}

    public static Gson getGson()
    {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> type)
    {
        return GSON.fromJson(json, type);
    }
}
