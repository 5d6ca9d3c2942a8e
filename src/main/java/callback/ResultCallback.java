package callback;

/**
 * Marker of a unit that takes a request's result (the membership coupon banner); it declares no
 * member of it.
 */
public interface ResultCallback {
}
