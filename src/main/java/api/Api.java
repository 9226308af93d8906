package api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import client.ClientSettings;

/**
 * Names an API and holds the builder that makes its client and the key that client is kept under.
 */
public class Api<O extends Api.ApiOptions> {
    private final String name;
    private final ClientBuilder clientBuilder;
    private final ClientKey clientKey;

    public Api(String name, ClientBuilder clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public final ClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    /**
     * A connection to the service behind an API.
     */
    public interface Client {
        void connect();

        void disconnect();

        boolean isConnected();
    }

    public abstract static class ClientBuilder {
        /**
         * ApiClient calls this once per connection key on the main looper, passing one object as
         * both connection callbacks.
         */
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                ClientCallbacks.ConnectionCallbacks connectionCallbacks,
                ClientCallbacks.ConnectionFailedListener connectionFailedListener);
    }

    /**
     * Declares no members, so two keys are equal only when they are the same object.
     */
    public static final class ClientKey {
    }

    public interface ApiOptions {
        /**
         * Options that carry the signed-in account.
         */
        interface HasGoogleSignInAccount extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }
}
