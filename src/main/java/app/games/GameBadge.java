package app.games;

import android.os.Parcelable;

import data.FreezableEntity;

/**
 * Read only through getters; freeze gives an immutable snapshot.
 */
public interface GameBadge extends FreezableEntity<GameBadge>, Parcelable {

    int getType();

    String getTitle();

    String getDescription();

    String getIconImageUrl();

}
