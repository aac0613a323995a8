/*
 * Builds request addresses on one fixed host; every free-text query value goes through encode,
 * while offset, count and order are appended as plain integers.
 */
package com.jalrorex.app.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the group-buy deals feed and of the user's group-buy orders page.
 */
public class UrlUtils {
    private static final String MT_HOST = "http://203.0.113.10/server/mt";

    /** The deals of a city as XML, filtered by category, district and sub-category, ordered and paged. */
    public static String getMTIndexDataUrl(String cityName, String category, int offset, int count,
                                           String district, String subCategory, int order) {
        return MT_HOST + "/deals?city=" + encode(cityName) + "&category=" + encode(category)
                + "&offset=" + offset + "&count=" + count + "&district=" + encode(district)
                + "&subcategory=" + encode(subCategory) + "&order=" + order;
    }

    public static String getMTOrdersUrl() {
        return MT_HOST + "/orders";
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty parameter, so a missing district gives "district="
            // rather than failing; form encoding turns spaces into "+".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
