package result;

/**
 * Success check shared by BaseResult and its subclasses.
 */
public interface Result2 {

    /*
        Return whether the request was successful or not.
     */
    boolean isSuccess();
}
