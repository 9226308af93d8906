/*
 * Turns a ClientConfig into protobuf bytes by hand, writing each field as a length-delimited
 * record of tag, length and payload. Nested messages are encoded into their own byte arrays first,
 * so their length is known before they are written. Policy, Metadata and each ResourceScope have
 * no fields, so each is written as a zero-length record when present.
 */
package encoding;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import app.model.ClientConfig;
import app.model.ResourceScope;
import app.model.ResourceSet;

/**
 * Encodes a ClientConfig in the protobuf wire format, fields numbered in declaration order. As in
 * proto3, null messages and empty strings are left out.
 */
public final class ProtoEncoder {
    private static final int LENGTH_DELIMITED = 2;

    private ProtoEncoder() {
    }

    public static byte[] encode(ClientConfig config) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (config.getPolicy() != null) {
            writeBytes(out, 1, new byte[0]);
        }
        for (ResourceSet item : config.getItems()) {
            writeBytes(out, 2, encode(item));
        }
        if (config.getMetadata() != null) {
            writeBytes(out, 3, new byte[0]);
        }
        writeString(out, 4, config.getLabel());
        return out.toByteArray();
    }

    private static byte[] encode(ResourceSet set) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (ResourceScope scope : set.getScopes()) {
            writeBytes(out, 1, new byte[0]);
        }
        writeString(out, 2, set.getName());
        return out.toByteArray();
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value) {
        if (value != null && !value.isEmpty()) {
            writeBytes(out, field, value.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, int field, byte[] value) {
        // The tag packs the field number and the wire type: field 2 gives 2 << 3 | 2 = 18, written
        // as a single byte.
        writeVarint(out, field << 3 | LENGTH_DELIMITED);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, int value) {
        // Writes seven bits per byte, low bits first, with the high bit set when more bytes
        // follow: 300 is written as 0xAC then 0x02.
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
