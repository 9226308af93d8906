/*
 * Read-only, parcelable and freezable badge: an int type plus title, description and icon URL
 * strings.
 */
package app.games;

import android.os.Parcelable;

import data.Freezable;

public interface GameBadge extends Freezable<GameBadge>, Parcelable {

    int getType();

    String getTitle();

    String getDescription();

    String getIconImageUrl();

}
