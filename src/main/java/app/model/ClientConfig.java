package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import encoding.ProtoEncoder;

/**
 * Immutable config value; the items list is read-only once built.
 */
public final class ClientConfig {

    /**
     * Built with builder defaults: null policy and metadata, no items, empty label.
     */
    private static final ClientConfig DEFAULT = builder().build();

    private final Policy policy;
    private final List<ResourceSet> items;
    private final Metadata metadata;
    private final String label;

    ClientConfig(Policy policy, List<ResourceSet> items, Metadata metadata, String label) {
        this.policy = policy;
        this.items = items;
        this.metadata = metadata;
        this.label = label;
    }

    /**
     * Returns a new builder for {@link ClientConfig}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getLabel() {
        return label;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public List<ResourceSet> getItems() {
        // The returned list cannot be modified; callers get an UnsupportedOperationException if
        // they try to change it.
        return items;
    }

    public Policy getPolicy() {
        return policy;
    }

    /**
     * Returns the encoded bytes of this object.
     */
    public byte[] toByteArray() {
        return ProtoEncoder.encode(this);
    }

    /**
     * Builder for {@link ClientConfig}.
     */
    public static final class Builder {
        /**
         * Policy and metadata stay null unless set, so code that reads them must allow for null.
         */
        private Policy policy = null;
        private List<ResourceSet> items = new ArrayList<>();
        private Metadata metadata = null;
        private String label = "";

        /**
         * Creates a new Builder for {@link ClientConfig}.
         */
        Builder() {
        }

        /**
         * Adds the given {@link ResourceSet} to the {@link ClientConfig} being built.
         */
        public Builder addItem(ResourceSet item) {
            this.items.add(item);
            return this;
        }

        /**
         * Returns the newly created {@link ClientConfig} instance.
         */
        public ClientConfig build() {
            // The read-only list is a copy, so calling addItem after build leaves built configs as
            // they were.
            return new ClientConfig(
                    policy, Collections.unmodifiableList(new ArrayList<>(items)), metadata, label);
        }

        /**
         * Sets the {@link ClientConfig}'s label.
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Sets the {@link ClientConfig}'s {@link Metadata}.
         */
        public Builder setMetadata(Metadata metadata) {
            this.metadata = metadata;
            return this;
        }

        /**
         * Sets the {@link ClientConfig}'s {@link Policy}.
         */
        public Builder setPolicy(Policy policy) {
            this.policy = policy;
            return this;
        }
    }
}
