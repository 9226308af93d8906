/*
 * Holds the DataHolder column names as fields set by the constructor. The parcel round-trip tests
 * build their holders from these same names, so the row references find the columns they read.
 */
package model;

/**
 * Names of the DataHolder columns that the row references read.
 */
public final class GameColumnIndices {
    public final String friendsListVisibility;
    public final String badgeType;
    public final String badgeTitle;
    public final String badgeDescription;
    public final String badgeIconUrl;

    public GameColumnIndices() {
        friendsListVisibility = "friends_list_visibility";
        badgeType = "badge_type";
        badgeTitle = "badge_title";
        badgeDescription = "badge_description";
        badgeIconUrl = "badge_icon_image_url";
    }
}
