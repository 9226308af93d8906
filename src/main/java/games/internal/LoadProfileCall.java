package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import records.EntryBuffer;
import tasks.TaskCompletion;

/**
 * Adapter that loads a score page, forwarding the buffer, page size and direction to
 * loadMoreScores, which completes the task.
 */
public final class LoadProfileCall implements ClientCall {
    public final EntryBuffer buffer;
    public final int maxResults;
    public final int pageDirection;

    public LoadProfileCall(EntryBuffer buffer, int maxResults, int pageDirection) {
        this.buffer = buffer;
        this.maxResults = maxResults;
        this.pageDirection = pageDirection;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.loadMoreScores(completion, buffer, maxResults, pageDirection);
    }
}
