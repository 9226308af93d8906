package app.util;

/**
 * Array factory used by IntArrayFactory.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A negative size throws NegativeArraySizeException, and zero gives an empty array.
     */
    public static int[] newArray(int size) {
        return new int[size];
    }
}
