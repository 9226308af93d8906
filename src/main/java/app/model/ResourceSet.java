package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable named group of scopes, built only through the Builder.
 */
public final class ResourceSet {

    /**
     * The default instance of {@link ResourceSet}.
     */
    private static final ResourceSet DEFAULT = builder().build();

    /**
     * The list of scopes for this set.
     */
    private final List<ResourceScope> scopes;
    /**
     * The name for this {@link ResourceSet}.
     */
    private final String name;

    /**
     * Creates a new instance of {@link ResourceSet} object.
     */
    ResourceSet(String name, List<ResourceScope> scopes) {
        this.name = name;
        this.scopes = scopes;
    }

    /**
     * Returns a new builder for {@link ResourceSet} object.
     */
    public static Builder builder() {
        // Defaults are an empty name and an empty scope list.
        return new Builder();
    }

    public List<ResourceScope> getScopes() {
        return scopes;
    }

    public String getName() {
        return name;
    }

    public static final class Builder {
        private String name = "";
        private List<ResourceScope> scopes = new ArrayList<>();

        /**
         * Creates a new builder for {@link ResourceSet} objects.
         */
        Builder() {
        }

        public ResourceSet build() {
            // A read-only copy of the list, so later changes to the list passed to setScopes do not
            // show through.
            return new ResourceSet(name, Collections.unmodifiableList(new ArrayList<>(scopes)));
        }

        public Builder setScopes(List<ResourceScope> scopes) {
            // A null list here makes build throw when it wraps the list.
            this.scopes = scopes;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
