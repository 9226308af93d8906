package snapshot;

import app.games.config.ParcelableConfig;

/**
 * Changes to a snapshot's metadata sent with a commit; a null value leaves the metadata as it is.
 */
public interface SnapshotMetadataChange {
    String getDescription();

    Long getPlayedTimeMillis();

    final class SnapshotMetadataChangeBuilder {
        private String description;
        private Long playedTimeMillis;

        public SnapshotMetadataChangeBuilder fromMetadata(SnapshotMetadata metadata) {
            description = metadata.getDescription();
            // An unknown played time (-1) becomes null, so the commit leaves it alone instead of
            // storing -1.
            playedTimeMillis = metadata.getPlayedTime() == -1 ? null : metadata.getPlayedTime();
            return this;
        }

        public SnapshotMetadataChangeBuilder setPlayedTimeMillis(long playedTimeMillis) {
            // Any value is kept as given, -1 included; only fromMetadata maps -1 to null.
            this.playedTimeMillis = playedTimeMillis;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new ParcelableConfig(description, playedTimeMillis);
        }
    }
}
