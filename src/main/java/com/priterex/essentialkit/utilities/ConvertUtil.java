package com.priterex.essentialkit.utilities;

/**
 * Converts stored values, which may be a Boolean, a Number or a String, to the requested type.
 * Any other value is converted through its text.
 */
public final class ConvertUtil {
    private ConvertUtil() {
    }

    /**
     * A number is true when it is not zero; text is true when it is "true", in any case.
     */
    public static boolean ToBoolean(Object value) {
        if (value instanceof Boolean)
            return (Boolean) value;
        if (value instanceof Number)
            return ((Number) value).doubleValue() != 0;
        // null becomes "null" and gives false; for example "TRUE" gives true and "1" gives false.
        return Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * true gives 1 and false 0.
     */
    public static double ToDouble(Object value) {
        if (value instanceof Boolean)
            return (Boolean) value ? 1 : 0;
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        // Non-numeric text throws NumberFormatException, and that includes null, which becomes
        // "null".
        return Double.parseDouble(String.valueOf(value));
    }

    /**
     * true gives 1 and false 0; a fractional number is truncated.
     */
    public static long ToLong(Object value) {
        if (value instanceof Boolean)
            return (Boolean) value ? 1 : 0;
        if (value instanceof Number)
            return ((Number) value).longValue();
        // Text such as "2.5" throws NumberFormatException here, though a Double 2.5 gives 2.
        return Long.parseLong(String.valueOf(value));
    }
}
