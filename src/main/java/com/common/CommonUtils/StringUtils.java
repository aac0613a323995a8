/*
 * Null-safe string helpers: the emptiness test treats null as empty, and byte decoding always uses
 * UTF-8 and returns null for null.
 */
package com.common.CommonUtils;

import java.nio.charset.StandardCharsets;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String fromBytes(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
