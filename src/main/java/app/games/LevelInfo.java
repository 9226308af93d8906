package app.games;

import android.os.Parcelable;

/**
 * A level that LevelRange holds and writes into its parcel.
 */
public interface LevelInfo extends Parcelable {
}
