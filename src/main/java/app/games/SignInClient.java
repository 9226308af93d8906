/*
 * increment and reveal each come in a void form and a ForResult form that returns a Task; load
 * takes a forceReload flag and yields the buffer wrapped in Result.
 */
package app.games;

import android.content.Intent;

import tasks.Task;

import achievement.AchievementBuffer;

/**
 * Task-based entry points for achievements.
 */
public interface SignInClient {

    Task<Boolean> incrementForResult(String id, int steps);

    void increment(String id, int steps);

    Task<Void> revealForResult(String id);

    Task<Result<AchievementBuffer>> load(boolean forceReload);

    void reveal(String id);

    Task<Intent> getAchievementsIntent();
    void unlock(String id);
}
