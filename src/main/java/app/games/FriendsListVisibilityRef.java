/*
 * Reads the friends-list visibility of one DataHolder row through the column indices given at
 * construction, instead of holding its own copy. Equality, hash and string form reuse the helpers
 * in FriendsListVisibility. freeze and writeToParcel first copy the current value into a
 * FriendsListVisibility, so the result no longer depends on the holder.
 */
package app.games;

import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import model.GameColumnIndices;

public final class FriendsListVisibilityRef extends OptionalDataBuffer implements Quest {
    private final GameColumnIndices columns;

    public FriendsListVisibilityRef(DataHolder holder, int dataRow, GameColumnIndices columnIndices) {
        super(holder, dataRow);
        this.columns = columnIndices;
    }

    @Override
    public final int getType() {
        // Passes 0 as the fallback, the same value the parcel reader gives when field 1 is
        // missing.
        return getOptionalInt(this.columns.friendsListVisibility, 0);
    }

    public final boolean isVisibleNow() {
        // True only when the holder has the column and this row's cell is not null; otherwise
        // getType returns its fallback.
        return hasColumn(this.columns.friendsListVisibility) && !isNull(this.columns.friendsListVisibility);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return FriendsListVisibility.areEqual(this, obj);
    }

    @Override
    public final int hashCode() {
        return FriendsListVisibility.computeHashCode(this);
    }

    @Override
    public final Object freeze() {
        return new FriendsListVisibility(this);
    }

    @Override
    public final String toString() {
        return FriendsListVisibility.buildToString(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        FriendsListVisibilityCreator.write(new FriendsListVisibility(this), dest, flags);
    }
}
