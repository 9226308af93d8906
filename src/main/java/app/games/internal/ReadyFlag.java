/*
 * Holds one shared instance whose volatile ready flag starts false and is set to true by
 * markReady, so other threads see the change.
 */
package app.games.internal;

public final class ReadyFlag {

    private static final ReadyFlag INSTANCE = new ReadyFlag();
    private volatile boolean ready = false;

    ReadyFlag() {
    }

    public static ReadyFlag getInstance() {
        return INSTANCE;
    }

    public final void markReady() {
        ready = true;
    }
}
