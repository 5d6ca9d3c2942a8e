package com.tordenix.android.lottewebview;

/** The answer to a reissue request (token 108), read as the others are. */
class ReissueTask extends ResponseTask {
    ReissueTask(SubActivity activity) {
        super(activity);
    }
}
