/*
 * Returns a new PictureInPictureParams.Builder on each call, with nothing preset on it.
 */
package com.fenretec.common.lottewebview;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

}
