/*
 * Checks that IntArrayFactory.createDefaultArray returns an all-zero int array of length three,
 * and a new array object on each call, so changing one result leaves the next unchanged.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntArrayFactoryTest {
    @Test
    public void givesAFreshArrayOfThreeZeros() {
        int[] array = IntArrayFactory.createDefaultArray();
        assertArrayEquals(new int[3], array);
        assertNotSame(array, IntArrayFactory.createDefaultArray());
    }
}
