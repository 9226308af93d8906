/*
 * Row-backed GameBadge that reads each field from a DataHolder row using indices from
 * GameColumnIndices, falling back to -1 for the type and null for the strings. Equality, hash and
 * string form delegate to GameBadgeEntity's helpers. freeze and writeToParcel copy the row into a
 * GameBadgeEntity first, so the frozen or parceled value no longer depends on the holder.
 */
package app.games;

import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import model.GameColumnIndices;

public final class GameBadgeRef extends OptionalDataBuffer implements GameBadge {
    private final GameColumnIndices columns;

    public GameBadgeRef(DataHolder holder, int dataRow, GameColumnIndices columnIndices) {
        super(holder, dataRow);
        this.columns = columnIndices;
    }

    @Override // app.games.GameBadge
    public final int getType() {
        // -1 marks an absent type here, unlike the 0 that TripleStringParcelCreator gives when
        // field 1 is missing from a parcel.
        return getOptionalInt(this.columns.badgeType, -1);
    }

    @Override // app.games.GameBadge
    public final String getTitle() {
        return getOptionalString(this.columns.badgeTitle, null);
    }

    @Override // app.games.GameBadge
    public final String getDescription() {
        return getOptionalString(this.columns.badgeDescription, null);
    }

    @Override // app.games.GameBadge
    public final String getIconImageUrl() {
        return getOptionalString(this.columns.badgeIconUrl, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return GameBadgeEntity.areEqual(this, obj);
    }

    @Override
    public final int hashCode() {
        return GameBadgeEntity.computeHashCode(this);
    }

    @Override
    public final Object freeze() {
        return new GameBadgeEntity(this);
    }

    @Override
    public final String toString() {
        return GameBadgeEntity.buildToString(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the same layout as a frozen GameBadgeEntity, so it is read back by
        // TripleStringParcelCreator.
        TripleStringParcelCreator.write(new GameBadgeEntity(this), dest, flags);
    }
}
