/*
 * Stand-in for the games library's builder of a remote call: a() starts a builder, b(call) sets
 * the call, e(key) its method key, and a() builds what ApiClient.doRead/doWrite take.
 */
package com.google.android.gms.common.api.internal;

import calls.ClientCall;

public final class d_2 {
    private final ClientCall call;
    private final int methodKey;

    private d_2(ClientCall call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static Builder a() {
        return new Builder();
    }

    public ClientCall getCall() {
        return call;
    }

    public static final class Builder {
        private ClientCall call;
        private int methodKey;

        public Builder b(ClientCall call) {
            this.call = call;
            return this;
        }

        public Builder e(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public d_2 a() {
            return new d_2(call, methodKey);
        }
    }
}
