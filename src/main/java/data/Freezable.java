package data;

/**
 * An entity that can give an immutable copy of itself.
 */
public interface Freezable<T> {
    /**
     * This returns Object rather than T, so callers cast the frozen copy.
     */
    Object freeze();
}
