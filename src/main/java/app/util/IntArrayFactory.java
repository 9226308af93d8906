/*
 * Returns whatever ArrayUtils.newArray gives for the argument 3.
 */
package app.util;

public abstract class IntArrayFactory {

    public static int[] createDefaultArray() {
        return ArrayUtils.newArray(3);
    }

}
