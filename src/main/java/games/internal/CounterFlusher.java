/*
 * Keeps named counters in a map and, while holding lock, reports each name with its current count
 * to the subclass through onCounter, then empties the map.
 */
package games.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterFlusher {
    Object lock;
    private HashMap counters = new HashMap();

    public final void flushCounters() {
        synchronized (lock) {
			for (Map.Entry entry : (Set<Map.Entry>) counters.entrySet()) {
                String key = ((String) entry.getKey());
				int count = ((AtomicInteger) entry.getValue()).get();
				onCounter(key, count);
			}
			// The map is cleared only after every entry has been reported, and the lock is still
			// held at that point.
			counters.clear();
		}
    }

    protected abstract void onCounter(String name, int count);
}
