package com.priterex.essentialkit.utilities;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * String helpers and the charset used to turn stored text into bytes and back.
 */
public final class StringUtil {
    public static final Charset CHAR_SET = StandardCharsets.UTF_8;

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String text) {
        // Whitespace-only text is not empty, so " " gives false.
        return text == null || text.isEmpty();
    }
}
