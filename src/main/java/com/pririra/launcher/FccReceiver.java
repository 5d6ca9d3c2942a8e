/*
 * Receives broadcasts whose action names, extra keys and result messages are held in a byte table
 * and rebuilt at run time by decodeString. Each broadcast creates and initialises a fresh
 * ReceiverSession with the callback from LauncherCore before the action is checked. One action
 * hands the whole intent to the session. The other checks two extras in turn, reporting code -219
 * or -218 to the callback if one is present, and otherwise passes a third extra's value to the
 * session. Both matched actions set RESULT_OK; any other action leaves the result code untouched.
 */
package com.pririra.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.fcc.LauncherCore;

public class FccReceiver extends BroadcastReceiver {

    /**
     * Table of signed steps read by decodeString; several entries are also passed as numeric
     * arguments to decodeString calls, so changing one value can change more than one string.
     */
    private final static byte[] encodedStrings = { 60, (byte) 78, (byte) -114, (byte) -36, (byte) -13, (byte) 1, (byte) 62, (byte) -58, (byte) -9, (byte) -1, (byte) 7, (byte) -6, (byte) 6, (byte) 54, (byte) -52, (byte) -14, (byte) 9, (byte) -15, (byte) 2, (byte) 5, (byte) 4, (byte) 53, (byte) -54, (byte) 48, (byte) -51, (byte) -10, (byte) 62, (byte) -60, (byte) -6, (byte) -7, (byte) 14, (byte) -10, (byte) -7, (byte) 69, (byte) -37, (byte) 12, (byte) -3, (byte) -3, (byte) -11, (byte) -2, (byte) 1, (byte) 16, (byte) -20, (byte) 10, (byte) -7, (byte) 0, (byte) 12, (byte) -3, (byte) -3, (byte) -11, (byte) -2, (byte) 1, (byte) 16, (byte) -20, (byte) 10, (byte) -7, (byte) 0, (byte) 14, (byte) -11, (byte) 4, (byte) -20, (byte) -3, (byte) -3, (byte) -11, (byte) -2, (byte) 1, (byte) 16, (byte) -20, (byte) 10, (byte) -7, (byte) 0, (byte) 77, (byte) -71, (byte) 4, (byte) -9, (byte) -4, (byte) 6, (byte) 0, (byte) 55, (byte) 11, (byte) -84, (byte) 10, (byte) -8, (byte) -7, (byte) 8, (byte) 7, (byte) 67, (byte) -85, (byte) 1, (byte) -8, (byte) 88, (byte) -66, (byte) -7, (byte) 5, (byte) -9, (byte) -6, (byte) 77, (byte) -77, (byte) 10, (byte) -20, (byte) 14, (byte) -14, (byte) -26, (byte) -5, (byte) 12, (byte) -3, (byte) -3, (byte) -11, (byte) -2, (byte) 1, (byte) 16, (byte) -20, (byte) 10, (byte) -7, (byte) 0, (byte) 77, (byte) -69, (byte) -12, (byte) 0, (byte) 8, (byte) 56, (byte) 11, (byte) -79, (byte) 8, (byte) -19, (byte) 86, (byte) -78, (byte) 7, (byte) -15, (byte) -1, (byte) 17, (byte) -7, (byte) 1, (byte) -15, (byte) 82, (byte) -71, (byte) -13, (byte) 2, (byte) 1, (byte) 76, (byte) -85, (byte) 11, (byte) 2, (byte) 68, (byte) -66, (byte) -21, (byte) 0, (byte) 11, (byte) -8, (byte) -4, (byte) 8, (byte) -18, (byte) 20, (byte) 0, (byte) 67, (byte) -84, (byte) 13, (byte) -10, (byte) 9, (byte) -2, (byte) -14, (byte) 81, (byte) -88, (byte) 13, (byte) -4, (byte) -1, (byte) 75, (byte) -67, (byte) -4, (byte) 68, (byte) -83, (byte) 12, (byte) -6, (byte) 4, (byte) 1, (byte) -18, (byte) 14, (byte) 0, (byte) -14, (byte) -1, (byte) 2, (byte) -4, (byte) -13, (byte) 1, (byte) 62, (byte) -58, (byte) -9, (byte) -1, (byte) 7, (byte) -6, (byte) 6, (byte) 54, (byte) -52, (byte) -14, (byte) 9, (byte) -15, (byte) 2, (byte) 5, (byte) 4, (byte) 53, (byte) -54, (byte) 48, (byte) -51, (byte) -10, (byte) 62, (byte) -60, (byte) -6, (byte) -7, (byte) 14, (byte) -10, (byte) -7, (byte) 69, (byte) -37, (byte) 12, (byte) 1, (byte) -3, (byte) -5, (byte) -14, (byte) 16, (byte) 6, (byte) -5, (byte) 12, (byte) -3, (byte) -3, (byte) -11, (byte) -2, (byte) 14, (byte) -14, (byte) 12, (byte) 0 };
    /**
     * Only used masked with 0x1e8 as a length argument below.
     */
    private static int key = 95;

    // Each output byte is the previous one minus the next table entry minus one.
    private static String decodeString(int len, int offset, int seed) {
        // The first output byte is the seed plus 82.
        int _seed = seed + 82;
        // The index is incremented before each read, so the first table entry used is at 219 minus
        // offset; offset 215 starts reading at index 4.
        int index = 218 - offset;
        // The result holds len + 5 bytes, so a call with len 33 yields a 38-character string.
        byte[] bytes = new byte[len+5];

        for (int i = 0; ; i++) {
            index++;
            bytes[i] = (byte) _seed;
            if (i == bytes.length - 1) {
                // With a high byte of 0, each byte becomes one char from 0 to 255; intern returns
                // one shared instance for equal strings.
                return new String(bytes, 0).intern();
            }
            // _seed stays an int, and only the cast when storing wraps it into the byte range.
            _seed = _seed - encodedStrings[index] - 1;
        }
    }

    /**
     * Replaced by a new session on every broadcast, so no session state carries over between
     * broadcasts.
     */
    private ReceiverSession session = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        session = new ReceiverSession(context, LauncherCore.getCallback());
        session.init();

        // Expects the intent to carry an action, since getAction() is dereferenced directly.
        if(intent.getAction().equals(decodeString(33,-encodedStrings[34],encodedStrings[130]))) {
            if (session != null)
                session.handleIntent(intent);

            setResultCode(Activity.RESULT_OK);
        }
        else if(intent.getAction().equals(decodeString(38,215,encodedStrings[130]))) {
            ReceiverCallback cb = LauncherCore.getCallback();
            // The extras are checked in order, so when the first is present the second is never
            // looked at; with no callback registered the result code is simply not reported.
            if (intent.getStringExtra(decodeString(encodedStrings[45],encodedStrings[45] | 0x29,-encodedStrings[124])) != null) {
                if(cb != null)
                    cb.onResult(-219, decodeString(38, 159, encodedStrings[45]));
            } else {
                if (intent.getStringExtra(decodeString(encodedStrings[10],encodedStrings[45],encodedStrings[45] | 0x23)) != null) {
                    if(cb != null)
                        cb.onResult(-218, decodeString((key & 0x1e8), 117, -encodedStrings[36]));
                }
                else {
                    // Reached only when neither extra above is set; the value may be null if this
                    // extra is absent and is passed to the session unchanged.
                    String extraValue = intent.getStringExtra(decodeString(encodedStrings[43],173,32));
                    if (session != null)
                        session.handleExtra(extraValue);
                }
            }

            // Set in both matched branches so the sender of an ordered broadcast sees success.
            setResultCode(Activity.RESULT_OK);
        }
    }
}
