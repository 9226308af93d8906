/*
 * Reads achievements from a DataHolder with one achievement per row. get(row) wraps the shared
 * holder and a row index in an Achievement, and each getter on that Achievement reads one named
 * column of its row.
 */
package achievement;

import com.google.android.gms.common.data.DataHolder;

import app.games.OptionalDataBuffer;
import data.EntityBuffer;

/**
 * The player's achievements, one row each.
 */
public final class AchievementBuffer extends EntityBuffer<AchievementBuffer.Achievement> {
    public AchievementBuffer(DataHolder holder) {
        super(holder);
    }

    @Override
    public Achievement get(int row) {
        // Returns a new view on every call rather than a cached one; the view keeps reading the
        // shared holder instead of copying the row.
        return new Achievement(holder, row);
    }

    /**
     * One achievement row; the column names are the ones the games service writes.
     */
    public static final class Achievement extends OptionalDataBuffer {
        public static final String ACHIEVEMENT_ID = "external_achievement_id";
        public static final String STATE = "state";
        public static final String CURRENT_STEPS = "current_steps";
        public static final String TOTAL_STEPS = "total_steps";

        Achievement(DataHolder holder, int row) {
            super(holder, row);
        }

        public String getAchievementId() {
            return getString(ACHIEVEMENT_ID);
        }

        /**
         * 0 unlocked, 1 revealed, 2 hidden.
         */
        public int getState() {
            return getInt(STATE);
        }

        public int getCurrentSteps() {
            // Unlike the other getters, this one reads through getOptionalInt with 0 as its
            // fallback.
            return getOptionalInt(CURRENT_STEPS, 0);
        }
    }
}
