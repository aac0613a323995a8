/*
 * Holds one static map that the whole process shares; it stays empty until callers fill it.
 */
package com.jalrorex.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The time-limited periods of the home page, "HH:mm~HH:mm" under their number "1".."n".
 */
public class SortMap {
    public static Map<String, String> map = new HashMap<String, String>();
}
