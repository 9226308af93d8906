package app.games.match;

import com.google.android.gms.common.data.DataHolder;

/**
 * The game id of the first row of a games holder, copied before the holder closes.
 */
public final class GameInfo {
    private final String gameId;

    public GameInfo(DataHolder holder) {
        // Reads only row 0; an empty holder gives a null id.
        this.gameId = holder.getCount() > 0 ? holder.getString("external_game_id", 0) : null;
    }

    public String getGameId() {
        return gameId;
    }
}
