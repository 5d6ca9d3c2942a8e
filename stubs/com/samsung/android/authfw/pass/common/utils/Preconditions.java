package com.samsung.android.authfw.pass.common.utils;

/**
 * Stand-in for the Samsung Pass SDK's argument checks (the SDK is not served).
 */
public final class Preconditions
{
    private Preconditions() {}

    public static void checkArgument(boolean expression, String errorMessage)
    {
        if (!expression)
            throw new IllegalArgumentException(errorMessage);
    }
}
