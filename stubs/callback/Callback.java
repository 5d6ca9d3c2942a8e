/* Stand-in for SimpleCropView's callback base (the library is not served): the error every callback gets. */
package callback;

public interface Callback {
    void onError(Throwable e);
}
