/*
 * Read-only accessors for a player record that is also Freezable and Parcelable. It mixes String
 * URL getters, several of them deprecated, with Uri getters for icon and banner images, alongside
 * identity, rank, level and profile flags.
 */
package app.games;

import android.net.Uri;
import android.os.Parcelable;

import data.Freezable;

public interface GamePlayer extends Freezable<GamePlayer>, Parcelable {

    /**
     * Returns the last-played time as a String rather than a number.
     */
    String getLastPlayedTime();

    boolean hasBannerImage();

    boolean isProfileVisible();

    String getDisplayName();

    int getRank();

    boolean isProfileSettingsConfirmed();

    @Deprecated
    String getFeaturedImageUrl();

    int getLevel();

    boolean hasIconImage();

    boolean isAnonymous();

    Uri getBannerImageUri();

    String getNickname();

    Uri getBannerImageLandscapeUri();

    @Deprecated
    boolean isHighlighted();

    @Deprecated
    String getIconImageUrl();

    @Deprecated
    String getHiResImageUrl();

    String getAvatarUrl();

    boolean isRecentlyPlayed();

    String getGamerTag();

    String getTitle();

    Uri getIconImageUri();

    @Deprecated
    boolean isPlayerLinked();

    String getPlayerId();

    String getDisplayNameOverride();
}
