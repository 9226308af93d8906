/*
 * The package-private constructor takes a ClientFactory but stores no state from it.
 */
package app.games.internal;

public final class ServiceHolder {

    @SuppressWarnings("unused") ServiceHolder(ClientFactory factory) {
    }

}
