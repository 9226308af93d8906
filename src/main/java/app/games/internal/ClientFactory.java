package app.games.internal;

/**
 * Factory type ServiceHolder is built with; it declares no members.
 */
public final class ClientFactory {
}
