package calls;

/**
 * One remote call: runs against the connected client (target) and completes the task through
 * the completer.
 */
public interface ClientCall {
    /**
     * Both are untyped, and each implementation casts them to the types it expects.
     */
    void accept(Object target, Object completer);
}
