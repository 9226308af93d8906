package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.games.StatusResult;
import client.ClientSettings;
import tasks.Task;
import tasks.TaskCompletion;

/**
 * Base of the API clients. Clients of one API with equal options share one connection: its
 * client is built once, connected on the main looper, and runs each call when it is connected;
 * calls made before that wait.
 */
public class ApiClient {
    /**
     * The connections, by application context, API and options; used on the main looper only.
     */
    private static final Map<List<Object>, Connection> connections = new HashMap<>();

    private final Context context;
    private final Api api;
    private final Object options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ApiClient(Context context, Api api, Object options, Settings settings) {
        // The application context keeps the key the same across activities and keeps the static
        // map from holding an activity; the given context is used only when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.options = options;
    }

    protected ClientSettings.Builder createSettingsBuilder() {
        return new ClientSettings.Builder();
    }

    protected Object getApiOptions() {
        return options;
    }

    protected <T> Task<T> doRead(TaskApiCall call) {
        return run(call);
    }

    protected <T> Task<T> doWrite(TaskApiCall call) {
        return run(call);
    }

    private <T> Task<T> run(TaskApiCall call) {
        TaskCompletion<T> completion = new TaskCompletion<>();
        // Posted to the main looper so the map and each Connection are only touched on one thread;
        // the task completes later.
        handler.post(() -> {
            // List equality makes clients with equal context, API and options share one
            // connection, so options need equals and hashCode. Entries are never removed.
            Connection connection = connections.computeIfAbsent(Arrays.asList(context, api, options), key -> new Connection());
            // Built once per key; a disconnected client stays in the map and is reused.
            if (connection.client == null) {
                connection.client = api.getClientBuilder().buildClient(context, Looper.getMainLooper(),
                        createSettingsBuilder().build(), options, connection, connection);
            }
            connection.run(call, completion);
        });
        return completion.getTask();
    }

    /**
     * A client and the calls waiting for it to connect.
     */
    private static final class Connection implements ClientCallbacks.ConnectionCallbacks, ClientCallbacks.ConnectionFailedListener {
        private final List<TaskApiCall> waitingCalls = new ArrayList<>();
        private final List<TaskCompletion<?>> waitingCompletions = new ArrayList<>();
        private Api.Client client;
        private boolean connecting;

        void run(TaskApiCall call, TaskCompletion<?> completion) {
            waitingCalls.add(call);
            waitingCompletions.add(completion);
            // The call is queued first, so an already connected client runs it, with any
            // leftovers, through onConnected; the connecting flag stops a second connect while one
            // is pending.
            if (client.isConnected()) {
                onConnected();
            } else if (!connecting) {
                connecting = true;
                client.connect();
            }
        }

        @Override
        public void onConnected() {
            connecting = false;
            // Copies and clears before running, so calls queued while these run go into the
            // emptied lists instead of changing this loop.
            List<TaskApiCall> calls = new ArrayList<>(waitingCalls);
            List<TaskCompletion<?>> completions = new ArrayList<>(waitingCompletions);
            waitingCalls.clear();
            waitingCompletions.clear();
            for (int i = 0; i < calls.size(); i++) {
                try {
                    calls.get(i).getCall().accept(client, completions.get(i));
                } catch (RuntimeException e) {
                    completions.get(i).setException(e);
                }
            }
        }

        @Override
        public void onConnectionSuspended() {
            // Waiting calls are kept; since the flag is cleared, the next run connects again.
            connecting = false;
        }

        @Override
        public void onConnectionFailed(Status status) {
            connecting = false;
            // Waiting calls never reached the service, so each task fails with the connection's status.
            for (TaskCompletion<?> completion : waitingCompletions) {
                completion.setException(StatusResult.forStatus(status));
            }
            waitingCalls.clear();
            waitingCompletions.clear();
        }
    }

    /**
     * Settings of the client itself; only the defaults exist.
     */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}
