/*
 * Binds to a service in a fixed package, using an action the subclass supplies, and keeps the
 * service's interface while the binding is live. connect() starts the bind and reports a refused
 * bind to the failure listener at once. The platform then calls onServiceConnected, which wraps
 * the binder through createServiceInterface and tells the connection callbacks. isConnected and
 * getService both depend on the service field, so callers must wait for onConnected before calling
 * getService. disconnect unbinds only if the bind was accepted, and it drops the interface in
 * every case.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ClientCallbacks;
import common.Preconditions;

/**
 * A client connected to a service by binding to it; getService() gives the service's interface
 * while it is connected.
 */
public abstract class BaseClient implements Api.Client, ServiceConnection {
    /**
     * The package of the services the clients bind to.
     */
    public static final String SERVICE_PACKAGE = "com.google.android.gms";

    private final Context context;
    private final ClientCallbacks.ConnectionCallbacks connectionCallbacks;
    private final ClientCallbacks.ConnectionFailedListener connectionFailedListener;
    /**
     * Set only in onServiceConnected and cleared on disconnect or onServiceDisconnected; a
     * non-null value is what counts as connected.
     */
    private IInterface service;
    /**
     * True when bindService accepted the request; it guards unbindService in disconnect so a
     * connection that was never bound is not unbound.
     */
    private boolean bound;

    protected BaseClient(Context context, Looper looper, ClientSettings clientSettings,
            ClientCallbacks.ConnectionCallbacks connectionCallbacks,
            ClientCallbacks.ConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    /**
     * The action of the intent that binds to the service.
     */
    protected abstract String getStartServiceAction();

    protected abstract IInterface createServiceInterface(IBinder binder);

    @Override
    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage(SERVICE_PACKAGE);
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!bound) {
            // A false result from bindService means the request was refused, so the failure is
            // reported here with status code 1 and the action in the message.
            connectionFailedListener.onConnectionFailed(new Status(1, "Unable to bind to " + intent.getAction()));
        }
    }

    @Override
    public void disconnect() {
        if (bound) {
            context.unbindService(this);
            bound = false;
        }
        // Cleared here because unbinding does not itself call onServiceDisconnected, so
        // isConnected would otherwise stay true.
        service = null;
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    public IInterface getService() {
        Preconditions.checkState(service != null, "Not connected. Call connect() and wait for onConnected() to be called.");
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = createServiceInterface(binder);
        connectionCallbacks.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binding is left in place and bound is untouched, so a later disconnect() still
        // unbinds.
        service = null;
        connectionCallbacks.onConnectionSuspended();
    }

    /**
     * Told when an operation of the client is done.
     */
    public interface CompletionCallback {
        void onComplete();
    }
}
