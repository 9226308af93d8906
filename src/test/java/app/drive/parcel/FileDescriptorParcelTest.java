/*
 * Writes a FileDescriptorParcel holding an open read-only descriptor, a DriveId and a title into a
 * Parcel, reads it back through CREATOR, and checks that position, DriveId, title and the file's
 * bytes survive. The DriveId is read straight from safe-parcel field 5 with FieldPeek and
 * ParcelReader.readParcelable.
 */
package app.drive.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.drive.DriveId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import safeparcel.FieldPeek;
import safeparcel.ParcelReader;

@RunWith(RobolectricTestRunner.class)
public class FileDescriptorParcelTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void roundTripsTheDescriptorAndTheDriveId() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "contents".getBytes(StandardCharsets.UTF_8));
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        DriveId driveId = new DriveId("resource", 7L, 1L, 0);

        Parcel parcel = Parcel.obtain();
        // Of the constructor arguments, the 3 comes back as position, and the DriveId and title
        // are also asserted.
        new FileDescriptorParcel(descriptor, 3, 4, driveId, true, "title").writeToParcel(parcel, 0);
        // Rewinds so CREATOR starts reading at the object header just written.
        parcel.setDataPosition(0);
        FileDescriptorParcel back = FileDescriptorParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Under Robolectric the descriptor read back works only once the original is closed.
        descriptor.close();

        assertEquals(3, back.position);
        assertEquals(driveId, FieldPeek.field(back, 5, (p, tag) -> ParcelReader.readParcelable(p, tag, DriveId.CREATOR)));
        assertEquals("title", back.getTitle());
        // Reading through the descriptor that came back proves it still refers to the file written
        // above.
        try (FileInputStream in = new FileInputStream(back.getDescriptor().getFileDescriptor())) {
            assertEquals("contents", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
