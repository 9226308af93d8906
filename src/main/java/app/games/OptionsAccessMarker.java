package app.games;

/**
 * Marker type with no members; it only tells constructors apart.
 */
final class OptionsAccessMarker {
}
