/*
 * Deprecated marker interface with no members for implementers to provide.
 */
package app.games;

@Deprecated
public interface LegacyMarker {
}
