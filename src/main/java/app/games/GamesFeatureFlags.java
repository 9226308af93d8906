/*
 * Defines named feature flags, each paired with a long, and gathers them in allFlags so callers
 * can handle them as a group. All fields are static finals assigned in the static block below.
 */
package app.games;

public final class GamesFeatureFlags {
    public static final feature.FeatureFlag accountSelectionFlag;
    public static final feature.FeatureFlag[] allFlags;
    public static final feature.FeatureFlag forceReloadFlag;
    public static final feature.FeatureFlag profileCapabilitiesFlag;
    public static final feature.FeatureFlag privacySettingsFlag;
    public static final feature.FeatureFlag recallFlag;

    static {
        accountSelectionFlag = new feature.FeatureFlag("games_get_account_selection_intent", 1L);
        privacySettingsFlag = new feature.FeatureFlag("games_get_privacy_settings_intent", 1L);
        forceReloadFlag = new feature.FeatureFlag("games_load_player_force_reload", 1L);
        profileCapabilitiesFlag = new feature.FeatureFlag("games_load_profile_capabilities", 2L);
        recallFlag = new feature.FeatureFlag("games_recall", 1L);
        // allFlags follows the order of this block, not the field order above; a new flag must be
        // added both as a field and to this array.
        feature.FeatureFlag[] featureFlags = {accountSelectionFlag, privacySettingsFlag, forceReloadFlag, profileCapabilitiesFlag, recallFlag};
        allFlags = featureFlags;
    }
}
