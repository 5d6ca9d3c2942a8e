package notification;

/**
 * Holds one shared instance reference; volatile makes a write seen by other threads.
 */
public class SingletonHolder {
    public static volatile SingletonHolder instance;
}
