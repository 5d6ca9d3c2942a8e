/* Stand-in for SimpleCropView's load callback (the library is not served). */
package callback;

public interface LoadCallback extends Callback {
    void onSuccess();
}
