package feature;

/**
 * A named feature and the version of it this client supports.
 */
public final class FeatureFlag {
    public final String name;
    public final long version;

    public FeatureFlag(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
