package com.selviza.framework.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * The thorough root check of GPDeviceManager.isRooted: a build signed with test keys, an "su" binary in one of the
 * usual places, or a root manager app installed.
 */
public class GPRoot
{
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
    };
    private static final String[] ROOT_PACKAGES = { "eu.chainfire.supersu", "com.topjohnwu.magisk", "com.noshufou.android.su" };

    public boolean isDeviceRooted(Context context)
    {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys"))
            return true;
        for (String path : SU_PATHS)
        {
            if (new File(path).exists())
                return true;
        }
        for (String pkg : ROOT_PACKAGES)
        {
            try
            {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            }
            catch (Exception ignored)
            { }
        }
        return false;
    }
}
