/*
 * Base result holding a statusCode; isSuccess reports false unless a subclass overrides it.
 */
package result;

public class BaseResult implements Result2 {

    public int statusCode;

    public BaseResult() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }


}
