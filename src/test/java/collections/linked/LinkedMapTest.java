/*
 * Tests IterableLinkedMap and HashedLinkedMap, which keep entries in insertion order and print as
 * "[key=value, ...]". fill builds each map and walk drives an iterator while removing entries
 * partway through. Together they show which entries an ascending, descending or list iterator
 * still visits after entries ahead of it, or the current one, are removed.
 */
package collections.linked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LinkedMapTest {
    /**
     * Puts each key with its 1-based position as value, so "c", "a", "b" gives c=1, a=2, b=3, and
     * a repeated key keeps its first value. The type parameter M hands back the map as its own
     * type, so HashedLinkedMap methods stay callable on the result.
     */
    private static <M extends IterableLinkedMap<String, Integer>> M fill(M map, String... keys) {
        for (int i = 0; i < keys.length; i++) {
            map.putIfAbsent(keys[i], i + 1);
        }
        return map;
    }

    @Test
    public void keepsInsertionOrder() {
        IterableLinkedMap<String, Integer> map = fill(new IterableLinkedMap<>(), "c", "a", "b");
        // putIfAbsent on a key already present returns its value and changes neither that value
        // nor the key's place in the order.
        assertEquals(Integer.valueOf(2), map.putIfAbsent("a", 9));
        assertEquals("[c=1, a=2, b=3]", map.toString());
        assertEquals("c", map.eldest().getKey());
        assertEquals("b", map.newest().getKey());
        assertEquals(Integer.valueOf(2), map.remove("a"));
        assertNull(map.remove("a"));
        assertEquals("[c=1, b=3]", map.toString());
    }

    @Test
    public void hashedMapKeepsItsIndexInStep() {
        HashedLinkedMap<String, Integer> map = fill(new HashedLinkedMap<>(), "a", "b", "c");
        // getEntry returns the entry before the given key's entry, and null for the head, so after
        // "b" is removed the entry before "c" becomes "a".
        assertEquals("b", map.getEntry("c").getKey());
        assertNull(map.getEntry("a"));
        map.remove("b");
        assertFalse(map.contains("b"));
        assertEquals("a", map.getEntry("c").getKey());
        assertNull(map.putIfAbsent("b", 5));
        assertTrue(map.contains("b"));
        assertEquals("[a=1, c=3, b=5]", map.toString());
    }

    /**
     * Records each key the iterator yields and, on reaching at, removes every key in removals from
     * the map before hasNext is asked again.
     */
    private static List<String> walk(Iterator<Map.Entry<String, Integer>> it, IterableLinkedMap<String, Integer> map,
            String at, String... removals) {
        List<String> seen = new ArrayList<>();
        while (it.hasNext()) {
            String key = it.next().getKey();
            seen.add(key);
            if (key.equals(at)) {
                for (String removal : removals) {
                    map.remove(removal);
                }
            }
        }
        return seen;
    }

    @Test
    public void iteratorSkipsEntriesRemovedAhead() {
        HashedLinkedMap<String, Integer> map = fill(new HashedLinkedMap<>(), "a", "b", "c", "d");
        // Removing the pending entry and the final one.
        assertEquals(List.of("a", "c"), walk(map.iterator(), map, "a", "b", "d"));
        assertEquals("[a=1, c=3]", map.toString());
    }

    @Test
    public void descendingIteratorSkipsEntriesRemovedAhead() {
        HashedLinkedMap<String, Integer> map = fill(new HashedLinkedMap<>(), "a", "b", "c");
        // Removing "b" while on "c" leaves "a" as the next entry going backwards.
        assertEquals(List.of("c", "a"), walk(map.descendingIterator(), map, "c", "b"));
    }

    @Test
    public void listIteratorGoesOnAfterTheCurrentEntryIsRemoved() {
        HashedLinkedMap<String, Integer> map = fill(new HashedLinkedMap<>(), "a", "b", "c", "d");
        // Removing the current entry "b" does not end the walk: it goes on to "c" and then "d".
        assertEquals(List.of("a", "b", "c", "d"), walk(map.listIterator(), map, "b", "b"));
        // With no entry before the removed one, iteration starts again at the new head.
        assertEquals(List.of("a", "c", "d"), walk(map.listIterator(), map, "a", "a"));
        assertEquals("[c=3, d=4]", map.toString());
    }
}
