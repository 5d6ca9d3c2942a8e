package callback;

/**
 * Marks the unit views that run their own requests (membership, broadcast alarm TOP10, gift and
 * customer-preference units); no caller goes through a member of it.
 */
public interface TaskExecutor {
}
