/*
 * Holds one category-name constant; the private constructor keeps the class from being
 * instantiated.
 */
package app.browser;

/**
 * Trusted web activity category names
 */
public final class TrustedWebActivityCategories {
    public static final String V1 = "androidx.browser.trusted.category.TrustedWebActivitySplashScreensV1";

    private TrustedWebActivityCategories() {
    }
}
