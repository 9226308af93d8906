package tasks;

import app.tasks.CompletionSource;

/**
 * Completes the task it owns; the first outcome set wins.
 */
public class TaskCompletion<T> implements CompletionSource {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        // The cast is unchecked, so a result of the wrong type fails only where the value from
        // getResult is used.
        task.finish((T) result, null);
    }

    @Override
    public void setException(Exception exception) {
        task.finish(null, exception);
    }
}
