/*
 * Declares asynchronous operations keyed by a leaderboard id: loading groups and single entries,
 * getting intents to show them, submitting a score with or without a returned result, and loading
 * pages of entries. Page loads return a ReleasableHolder. loadMoreEntries takes the EntryBuffer
 * from an earlier page plus a direction, and releasing the holder releases that buffer.
 */
package app.games;

import android.content.Intent;

import api.ReleasableResource;
import records.EntryBuffer;
import records.RecordEntry;
import records.RecordGroup;
import records.RecordSource;
import records.SubmissionData;
import tasks.Task;

public interface TaskApi {

    Task<Result<RecordGroup>> loadAll(boolean forceReload);

    Task<Intent> getOverviewIntent();

    Task<Intent> getIntent(String leaderboardId, int timeSpan);

    Task<SubmissionData> submitForResult(String leaderboardId, long score);

    Task<Result<RecordEntry>> loadEntry(String leaderboardId, int timeSpan, int collection);

    void submit(String leaderboardId, long score);

    Task<Result<ReleasableHolder>> loadEntries(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload);

    Task<Result<ReleasableHolder>> loadLeadingEntries(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload);

    Task<Result<ReleasableHolder>> loadMoreEntries(EntryBuffer buffer, int maxResults, int pageDirection);

    // Wrapper; releasing it releases the buffer.
    public static class ReleasableHolder implements ReleasableResource {

        private final RecordSource source;
        private final EntryBuffer buffer;

        public ReleasableHolder(RecordSource source, EntryBuffer buffer) {
            this.source = source;
            this.buffer = buffer;
        }

        public EntryBuffer getResult() {
            return buffer;
        }

        @Override
        public void release() {
            // Releases only the buffer, which is the same object getResult returns, so a buffer
            // already taken from getResult is released too.
            buffer.release();
        }

    }
}
