/*
 * Holds the four badge values of a GameBadge in final fields. The static computeHashCode,
 * buildToString and areEqual work only through GameBadge getters, so any badge class in the
 * package can share them. Parcelling is delegated to TripleStringParcelCreator, which is also the
 * CREATOR, so the write and read layouts are kept in one class.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import common.ObjectUtil;

/**
 * Frozen GameBadge. Equality, hashing and toString look only at the four badge values, so a
 * GameBadgeRef with the same values compares equal.
 */
public final class GameBadgeEntity extends BaseParcelable implements GameBadge {
    public static final Parcelable.Creator<GameBadgeEntity> CREATOR = new TripleStringParcelCreator();

    private final int type;
    private final String title;
    private final String description;
    private final String iconImageUrl;

    public GameBadgeEntity(int type, String title, String description, String iconImageUrl) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.iconImageUrl = iconImageUrl;
    }

    /**
     * Copies the four values out of any GameBadge, so the new entity no longer depends on the
     * source.
     */
    public GameBadgeEntity(GameBadge badge) {
        this(badge.getType(), badge.getTitle(), badge.getDescription(), badge.getIconImageUrl());
    }

    static int computeHashCode(GameBadge badge) {
        return ObjectUtil.hash(badge.getType(), badge.getTitle(), badge.getDescription(), badge.getIconImageUrl());
    }

    static String buildToString(GameBadge badge) {
        return ObjectUtil.toStringBuilder(badge)
                .add("Type", badge.getType())
                .add("Title", badge.getTitle())
                .add("Description", badge.getDescription())
                .add("IconImageUrl", badge.getIconImageUrl())
                .toString();
    }

    /**
     * The instanceof test comes first, so a null argument returns false.
     */
    static boolean areEqual(GameBadge badge, Object o) {
        if (!(o instanceof GameBadge)) {
            return false;
        }
        if (o == badge) {
            return true;
        }
        GameBadge other = (GameBadge) o;
        // The type is compared with ==, and the three strings with ObjectUtil.equal. These are the
        // same four values that computeHashCode hashes, which keeps equals and hashCode
        // consistent.
        return other.getType() == badge.getType()
                && ObjectUtil.equal(other.getTitle(), badge.getTitle())
                && ObjectUtil.equal(other.getDescription(), badge.getDescription())
                && ObjectUtil.equal(other.getIconImageUrl(), badge.getIconImageUrl());
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        return areEqual(this, obj);
    }

    @Override
    public final int hashCode() {
        return computeHashCode(this);
    }

    /**
     * All fields are final, so the entity already is its own frozen copy.
     */
    @Override
    public final Object freeze() {
        return this;
    }

    @Override
    public final String toString() {
        return buildToString(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writing is delegated to the CREATOR's class so that field order is defined in the same
        // place that reads it.
        TripleStringParcelCreator.write(this, parcel, flags);
    }
}
