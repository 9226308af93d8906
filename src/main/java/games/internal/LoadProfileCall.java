package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import records.EntryBuffer;
import tasks.TaskCompletion;

/**
 * Adapter that loads a score page, forwarding the page, start index and size to loadMoreScores, which
 * completes the task.
 */
public final class LoadProfileCall implements ClientCall {
    public final EntryBuffer profile;
    public final int startIndex;
    public final int pageSize;

    public LoadProfileCall(EntryBuffer profile, int startIndex, int pageSize) {
        this.profile = profile;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.loadMoreScores(completion, profile, startIndex, pageSize);
    }
}
