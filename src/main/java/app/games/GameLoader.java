package app.games;

import tasks.Task;

/**
 * Both lookups are asynchronous and return a Task.
 */
public interface GameLoader {

    Task<Game> getCurrentGame();

    Task<Result<Game>> loadGame(String gameId);

}
