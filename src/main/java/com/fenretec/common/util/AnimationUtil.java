package com.fenretec.common.util;

/**
 * The two-stage flip under the name the live-order screens use: the members are {@link RotationAnimationManager}'s.
 */
public class AnimationUtil extends RotationAnimationManager {
}
