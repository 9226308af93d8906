package client;

/**
 * Settings a client is built with; the builder gives the defaults.
 */
public final class ClientSettings {
    private ClientSettings() {
    }

    public static final class Builder {
        /**
         * ClientSettings holds no fields, so every instance built is the same in content.
         */
        public ClientSettings build() {
            return new ClientSettings();
        }
    }
}
