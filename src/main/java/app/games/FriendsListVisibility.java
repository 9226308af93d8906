/*
 * Immutable parcelable holder of one int visibility value, exposed through getType. Its static
 * helpers compute equality, hash and string form from getType alone, so this class and the
 * row-backed FriendsListVisibilityRef compare equal when their values match. freeze returns the
 * same instance because the object is already fixed, and parceling goes through
 * FriendsListVisibilityCreator.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import common.ObjectUtil;

public final class FriendsListVisibility extends BaseParcelable implements Quest {
    public static final Parcelable.Creator<FriendsListVisibility> CREATOR = new FriendsListVisibilityCreator();

    private final int visibility;

    public FriendsListVisibility(int visibility) {
        this.visibility = visibility;
    }

    static int computeHashCode(Quest quest) {
        return ObjectUtil.hash(quest.getType());
    }

    static String buildToString(Quest quest) {
        ObjectUtil.ToStringBuilder helper = ObjectUtil.toStringBuilder(quest);
        helper.add("FriendsListVisibilityStatus", quest.getType());
        return helper.toString();
    }

    /**
     * The instanceof check runs before the identity test, so a null o returns false; otherwise any
     * two Quest values with the same getType are equal, e.g. a FriendsListVisibility(2) and a ref
     * whose column holds 2.
     */
    static boolean areEqual(Quest quest, Object o) {
        if (!(o instanceof Quest)) {
            return false;
        }
        if (o == quest) {
            return true;
        }
        return ((Quest) o).getType() == quest.getType();
    }

    @Override
    public final int getType() {
        return visibility;
    }

    @Override
    public final boolean equals(Object obj) {
        return areEqual(this, obj);
    }

    @Override
    public final int hashCode() {
        return computeHashCode(this);
    }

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
        FriendsListVisibilityCreator.write(this, parcel, flags);
    }

    /**
     * Copies the current value of any Quest, which turns a row-backed reference into a standalone
     * object.
     */
    public FriendsListVisibility(Quest quest) {
        visibility = quest.getType();
    }
}
