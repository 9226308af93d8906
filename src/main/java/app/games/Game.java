/*
 * Read-only view of a game record: ids and names, image and banner locations, flags, timestamps,
 * and nested values such as the level range, badge and Quest. It is parcelable and can be frozen;
 * several string-URL and legacy getters are deprecated next to Uri-based ones.
 */
package app.games;

import android.net.Uri;
import android.os.Parcelable;

import data.Freezable;
import model.ExtraInfo;

public interface Game extends Freezable<Game>, Parcelable {

    Uri getImageUri();

    String getGameId();

    String getDisplayName();

    String getName();

    @Deprecated
    String getIconImageUrl();

    @Deprecated
    String getHiResImageUrl();

    Uri getHiResImageUri();

    Uri getBannerLandscapeUri();

    Uri getBannerPortraitUri();

    boolean isEnabled();

    @Deprecated
    String getBannerImageLandscapeUrl();

    @Deprecated
    String getBannerImagePortraitUrl();

    String getDescription();

    String getTitle();

    boolean isActive();

    ExtraInfo getExtraInfo();

    LevelRange getLevelRange();

    @Deprecated
    int getStatus();

    String getTag();

    GameBadge getBadge();

    boolean isVisible();

    long getLastUpdated();

    long getCreatedAt();

    Quest getQuest();

    @Deprecated
    long getLegacyTimestamp();

}
