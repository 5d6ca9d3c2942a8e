/*
 * Callbacks a player controller uses to run an animation and report controller and dim visibility.
 */
package com.fenretec.common.player;

import android.view.animation.Animation;

public interface PlayerControllerListener {
    public void showAnimation(Animation ani);
    public void isControllerShow(boolean isShow);
    public void isShowVodDim(boolean isShow);
}
