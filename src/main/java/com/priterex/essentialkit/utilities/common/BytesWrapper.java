package com.priterex.essentialkit.utilities.common;

/**
 * Carries a byte array, which may be null, across the plugin boundary.
 */
public final class BytesWrapper {
    private final byte[] bytes;

    public BytesWrapper(byte[] bytes) {
        // The array is kept rather than copied, so later changes to it show through getBytes.
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
