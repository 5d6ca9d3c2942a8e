/*
 * The app's hash strings are built here. getAppSignatures reads the package's signatures and
 * passes each one to hash. It collects every result that is not null. Any failure while reading or
 * hashing is logged, and the strings gathered before it are returned, so the list may be empty but
 * is never null.
 */
package com.fenretec.common.util.sms;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.fenretec.common.util.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's hash strings for the SMS Retriever API: the first 11 Base64 characters of the SHA-256
 * of "packageName signature", one for each signature of the app. The server puts it in the OTP SMS.
 */
public class AppSignatureHelper {
    private static final String TAG = "AppSignatureHelper";
    /**
     * Nine bytes are 72 bits, which Base64 encodes in exactly 12 characters with no padding.
     * Cutting to NUM_BASE64_CHAR keeps 11 of them.
     */
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    private final Context context;

    public AppSignatureHelper(Context context) {
        this.context = context;
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = context.getPackageName();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // With no signatures there is nothing to hash, and the empty list is returned.
            if (signatures == null) return appCodes;
            for (Signature signature : signatures) {
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) appCodes.add(hash);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        return appCodes;
    }

    static String hash(String packageName, String signature) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
        // Only the first NUM_HASHED_BYTES of the 32-byte SHA-256 digest are encoded.
        byte[] hashed = Arrays.copyOfRange(digest.digest(), 0, NUM_HASHED_BYTES);
        String base64 = Base64.encodeToString(hashed, Base64.NO_PADDING | Base64.NO_WRAP);
        return base64.substring(0, NUM_BASE64_CHAR);
    }
}
