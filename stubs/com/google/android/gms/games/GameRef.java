/*
 * Stand-in for the games library's player row: a Game read from one row of a DataHolder. The
 * column names are the ones the games service stand-in writes.
 */
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import app.games.FriendsListVisibilityRef;
import app.games.Game;
import app.games.GameBadge;
import app.games.GameBadgeRef;
import app.games.LevelRange;
import app.games.OptionalDataBuffer;
import app.games.Quest;
import model.ExtraInfo;
import model.GameColumnIndices;

public final class GameRef extends OptionalDataBuffer implements Game {
    public static final String PLAYER_ID = "external_player_id";
    public static final String DISPLAY_NAME = "profile_name";

    private final GameColumnIndices columns;

    public GameRef(DataHolder holder, int row, GameColumnIndices columns) {
        super(holder, row);
        this.columns = columns != null ? columns : new GameColumnIndices();
    }

    private Uri uri(String column) {
        String value = getOptionalString(column, null);
        return value == null ? null : Uri.parse(value);
    }

    private long time(String column) {
        return hasColumn(column) && !isNull(column) ? getLong(column) : -1;
    }

    private boolean flag(String column) {
        return hasColumn(column) && !isNull(column) && getBoolean(column);
    }

    @Override
    public Uri getImageUri() {
        return uri("profile_icon_image_uri");
    }

    @Override
    public String getGameId() {
        return getString(PLAYER_ID);
    }

    @Override
    public String getDisplayName() {
        return getOptionalString(DISPLAY_NAME, null);
    }

    @Override
    public String getName() {
        return getOptionalString("player_name", null);
    }

    @Override
    public String getIconImageUrl() {
        return getOptionalString("profile_icon_image_url", null);
    }

    @Override
    public String getHiResImageUrl() {
        return getOptionalString("profile_hi_res_image_url", null);
    }

    @Override
    public Uri getHiResImageUri() {
        return uri("profile_hi_res_image_uri");
    }

    @Override
    public Uri getBannerLandscapeUri() {
        return uri("banner_image_landscape_uri");
    }

    @Override
    public Uri getBannerPortraitUri() {
        return uri("banner_image_portrait_uri");
    }

    @Override
    public boolean isEnabled() {
        return flag("is_enabled");
    }

    @Override
    public String getBannerImageLandscapeUrl() {
        return getOptionalString("banner_image_landscape_url", null);
    }

    @Override
    public String getBannerImagePortraitUrl() {
        return getOptionalString("banner_image_portrait_url", null);
    }

    @Override
    public String getDescription() {
        return getOptionalString("description", null);
    }

    @Override
    public String getTitle() {
        return getOptionalString("player_title", null);
    }

    @Override
    public boolean isActive() {
        return flag("is_active");
    }

    @Override
    public ExtraInfo getExtraInfo() {
        return null;
    }

    @Override
    public LevelRange getLevelRange() {
        return null;
    }

    @Override
    public int getStatus() {
        return getOptionalInt("status", 0);
    }

    @Override
    public String getTag() {
        return getOptionalString("tag", null);
    }

    @Override
    public GameBadge getBadge() {
        return hasColumn(columns.badgeType) ? new GameBadgeRef(holder, row, columns) : null;
    }

    @Override
    public boolean isVisible() {
        return flag("is_visible");
    }

    @Override
    public long getLastUpdated() {
        return time("last_updated");
    }

    @Override
    public long getCreatedAt() {
        return time("created_at");
    }

    @Override
    public Quest getQuest() {
        return new FriendsListVisibilityRef(holder, row, columns);
    }

    @Override
    public long getLegacyTimestamp() {
        return time("legacy_timestamp");
    }

    @Override
    public Object freeze() {
        return new PlayerEntity(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new PlayerEntity(this).writeToParcel(dest, flags);
    }
}
