package app.games;

import android.content.Intent;

import tasks.Task;

import achievement.AchievementBuffer;

/**
 * Task-based entry points for sign-in, notifications and player data.
 */
public interface SignInClient {

    Task<Boolean> hasAchievement(String id, int count);

    void setProgress(String id, int count);

    Task<Void> revokeAccess(String id);

    /**
     * When forceReload is true, the result is requested again instead of reusing earlier data.
     */
    Task<Result<AchievementBuffer>> loadPlayer(boolean forceReload);

    void clearNotification(String id);

    Task<Intent> getSignInIntent();
    void dismissNotification(String id);
}
