/*
 * Holds the single outcome of an asynchronous call, a result or an exception, behind the task's
 * own lock, and passes it to listeners. finish sets the outcome once, then calls the queued
 * listeners outside the lock. addOnCompleteListener either queues a listener or, if the task is
 * already complete, calls it at once on the caller's thread.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of an asynchronous call. Listeners added before it finishes run when it finishes;
 * listeners added after it finished run at once.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    /**
     * Listeners queued while the task is incomplete; finish empties it.
     */
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    public boolean isComplete() {
        synchronized (this) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (this) {
            return complete && exception == null;
        }
    }

    public T getResult() {
        synchronized (this) {
            if (exception != null) {
                // A failed task rethrows its exception wrapped in IllegalStateException; an
                // unfinished task returns null here.
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (this) {
            return exception;
        }
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Runs outside the synchronized block, so the listener's code never executes while holding
        // the task's lock.
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    /**
     * Returns false and changes nothing when already complete; this is how TaskCompletion makes
     * the first outcome win.
     */
    final boolean finish(T result, Exception exception) {
        List<OnCompleteListener<T>> waiting;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            // The copy is taken under the lock so the listeners can run after it is released. A
            // listener added concurrently sees complete set and runs itself instead of being
            // queued.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> listener : waiting) {
            listener.onComplete(this);
        }
        return true;
    }
}
