package helper;

/**
 * The in-app message window's fade; the manager holds one, and its overlay fades in with the view's
 * own animator (alpha 0 to 1 over 500 ms).
 */
public class FadeAnimator {
}
