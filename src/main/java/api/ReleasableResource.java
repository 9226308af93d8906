package api;

/**
 * A result that holds resources until it is released.
 */
public interface ReleasableResource {
    /**
     * Call once the result's data has been copied or is no longer needed.
     */
    void release();
}
