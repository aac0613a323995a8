/*
 * Null-safe emptiness test for arrays: null and zero length both count as empty.
 */
package com.jalrorex.app.engine.image;

public class ArrayUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
