package snapshot;

import java.io.IOException;

/**
 * The bytes of an open snapshot.
 */
public interface SnapshotContents {
    byte[] readFully() throws IOException;

    /**
     * Replaces the contents; false when they could not be written.
     */
    boolean writeBytes(byte[] content);
}
