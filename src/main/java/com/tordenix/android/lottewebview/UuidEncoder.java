package com.tordenix.android.lottewebview;

import com.fenretec.common.lottewebview.Base64Encoder;

/** The older shell's name for the shared {@link Base64Encoder} (the encoded uuid of the user agent). */
public class UuidEncoder extends Base64Encoder {
}
