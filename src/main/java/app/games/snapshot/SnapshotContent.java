/*
 * Reads and writes snapshot contents through the file descriptor in a FileDescriptorParcel.
 * readFully sizes a buffer to the file and fills it from position 0. writeBytes truncates the
 * file, writes the given bytes from position 0, and returns false after logging if an IOException
 * occurs.
 */
package app.games.snapshot;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import app.drive.parcel.FileDescriptorParcel;
import games.internal.GamesLog;
import snapshot.SnapshotContents;

/**
 * Snapshot contents in the file the service handed over; reads and writes start at its beginning.
 */
public final class SnapshotContent implements SnapshotContents {
    private final FileDescriptorParcel parcel;

    public SnapshotContent(FileDescriptorParcel parcel) {
        this.parcel = parcel;
    }

    public FileDescriptorParcel getFileDescriptorParcel() {
        return parcel;
    }

    private FileDescriptor descriptor() {
        return parcel.getDescriptor().getFileDescriptor();
    }

    @Override
    public byte[] readFully() throws IOException {
        // The streams are left open: closing them would close the shared descriptor.
        FileChannel channel = new FileInputStream(descriptor()).getChannel();
        // The buffer is sized to the file at this moment.
        ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
        channel.position(0);
        int read = 0;
        // Stops when the buffer is full or read returns -1 at end of stream. If the file ends
        // early, the unread tail of the array stays zero.
        while (buffer.hasRemaining() && read >= 0) {
            read = channel.read(buffer);
        }
        return buffer.array();
    }

    @Override
    public boolean writeBytes(byte[] content) {
        try {
            FileChannel channel = new FileOutputStream(descriptor()).getChannel();
            // Truncating first means shorter content leaves no old bytes behind; for example,
            // writing 10 bytes over a 100-byte file leaves a 10-byte file.
            channel.truncate(0);
            channel.position(0);
            channel.write(ByteBuffer.wrap(content));
            return true;
        } catch (IOException e) {
            GamesLog.logWriteFailure("SnapshotContentsEntity", "Failed to write snapshot data", e);
            return false;
        }
    }
}
