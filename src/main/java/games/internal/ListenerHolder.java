/*
 * Holds an optional CounterFlusher in an atomic reference and, when one is set, tells it to flush
 * its counters.
 */
package games.internal;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ListenerHolder {
    private final AtomicReference listenerRef = new AtomicReference();

    public final void flushListener() {
        CounterFlusher listener = (CounterFlusher) this.listenerRef.get();
        // When no listener is set, nothing happens.
        if (listener != null) {
            listener.flushCounters();
        }
    }
}
