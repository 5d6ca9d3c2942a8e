package callback;

/**
 * Marker of the list units that run their own server request (membership, broadcast TOP lists,
 * gift swipe); the implementers declare no member of it.
 */
public interface TaskExecutor {
}
