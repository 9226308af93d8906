/*
 * Asynchronous lookups that return Game values: one with no argument, and one keyed by a player id
 * and wrapped in a Result.
 */
package app.games;

import tasks.Task;

public interface GameLoader {

    Task<Game> getCurrentPlayer();

    Task<Result<Game>> loadPlayer(String playerId);

}
