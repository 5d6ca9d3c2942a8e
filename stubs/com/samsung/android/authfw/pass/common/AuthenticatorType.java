package com.samsung.android.authfw.pass.common;

/**
 * Stand-in for the Samsung Pass SDK's authenticator kinds (the SDK is not served): the biometric authenticators a
 * request may name, by their lower-case names.
 */
public enum AuthenticatorType
{
    FINGERPRINT, IRIS, FACE;

    public static boolean contains(String type)
    {
        for (AuthenticatorType t : values())
        {
            if (t.name().equalsIgnoreCase(type))
                return true;
        }
        return false;
    }
}
