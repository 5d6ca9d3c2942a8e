package app.core;

/**
 * Image scale types
 */
public enum ImageScaleType {

    /**
     * Declaration order fixes the ordinals: FIT_CENTER is 0, CENTER_CROP is 1.
     */
    FIT_CENTER,
    CENTER_CROP,
}
