/*
 * Stand-in for the games library's frozen player: a Game copied out of its row, so it outlives
 * the holder.
 */
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;

import app.games.Game;
import app.games.GameBadge;
import app.games.LevelRange;
import app.games.Quest;
import model.ExtraInfo;

public final class PlayerEntity implements Game {
    private final Uri imageUri;
    private final String gameId;
    private final String displayName;
    private final String name;
    private final String iconImageUrl;
    private final String hiResImageUrl;
    private final Uri hiResImageUri;
    private final Uri bannerLandscapeUri;
    private final Uri bannerPortraitUri;
    private final boolean enabled;
    private final String bannerImageLandscapeUrl;
    private final String bannerImagePortraitUrl;
    private final String description;
    private final String title;
    private final boolean active;
    private final ExtraInfo extraInfo;
    private final LevelRange levelRange;
    private final int status;
    private final String tag;
    private final GameBadge badge;
    private final boolean visible;
    private final long lastUpdated;
    private final long createdAt;
    private final Quest quest;
    private final long legacyTimestamp;

    public PlayerEntity(Game game) {
        this.imageUri = game.getImageUri();
        this.gameId = game.getGameId();
        this.displayName = game.getDisplayName();
        this.name = game.getName();
        this.iconImageUrl = game.getIconImageUrl();
        this.hiResImageUrl = game.getHiResImageUrl();
        this.hiResImageUri = game.getHiResImageUri();
        this.bannerLandscapeUri = game.getBannerLandscapeUri();
        this.bannerPortraitUri = game.getBannerPortraitUri();
        this.enabled = game.isEnabled();
        this.bannerImageLandscapeUrl = game.getBannerImageLandscapeUrl();
        this.bannerImagePortraitUrl = game.getBannerImagePortraitUrl();
        this.description = game.getDescription();
        this.title = game.getTitle();
        this.active = game.isActive();
        this.extraInfo = game.getExtraInfo();
        this.levelRange = game.getLevelRange();
        this.status = game.getStatus();
        this.tag = game.getTag();
        this.badge = game.getBadge() == null ? null : (GameBadge) game.getBadge().freeze();
        this.visible = game.isVisible();
        this.lastUpdated = game.getLastUpdated();
        this.createdAt = game.getCreatedAt();
        this.quest = game.getQuest() == null ? null : (Quest) game.getQuest().freeze();
        this.legacyTimestamp = game.getLegacyTimestamp();
    }

    @Override
    public Uri getImageUri() {
        return imageUri;
    }

    @Override
    public String getGameId() {
        return gameId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIconImageUrl() {
        return iconImageUrl;
    }

    @Override
    public String getHiResImageUrl() {
        return hiResImageUrl;
    }

    @Override
    public Uri getHiResImageUri() {
        return hiResImageUri;
    }

    @Override
    public Uri getBannerLandscapeUri() {
        return bannerLandscapeUri;
    }

    @Override
    public Uri getBannerPortraitUri() {
        return bannerPortraitUri;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getBannerImageLandscapeUrl() {
        return bannerImageLandscapeUrl;
    }

    @Override
    public String getBannerImagePortraitUrl() {
        return bannerImagePortraitUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    @Override
    public LevelRange getLevelRange() {
        return levelRange;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public GameBadge getBadge() {
        return badge;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public long getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public Quest getQuest() {
        return quest;
    }

    @Override
    public long getLegacyTimestamp() {
        return legacyTimestamp;
    }

    @Override
    public Object freeze() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This writes only the id, display name, name, title, description and last-updated time, with
     * no safe-parcel header, and this class has no CREATOR to read them back. The library's
     * PlayerEntity parcels all of its fields in safe-parcel form and can be recreated from the
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeString(displayName);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(lastUpdated);
    }
}
