/*
 * Stand-in for the games library's remote call: builder() starts one, run(call) sets the call,
 * setMethodKey(key) its method key, and build() makes what ApiClient.doRead/doWrite take.
 */
package com.google.android.gms.common.api.internal;

import calls.ClientCall;

public final class TaskApiCall {
    private final ClientCall call;
    private final int methodKey;

    private TaskApiCall(ClientCall call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ClientCall getCall() {
        return call;
    }

    public static final class Builder {
        private ClientCall call;
        private int methodKey;

        public Builder run(ClientCall call) {
            this.call = call;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /**
         * Accepts a null call; the real builder requires run() first.
         */
        public TaskApiCall build() {
            return new TaskApiCall(call, methodKey);
        }
    }
}
