/*
 * Exposes DataHolder rows as Game objects, building a new GameRef view on every get call rather
 * than caching one.
 */
package app.games;

import com.google.android.gms.common.data.DataHolder;

import data.EntityBuffer;

public class GameBuffer extends EntityBuffer<Game> {
    public GameBuffer(DataHolder holder) {
        super(holder);
    }

    @Override
    public Game get(int row) {
        return new com.google.android.gms.games.GameRef(holder, row, null);
    }
}
