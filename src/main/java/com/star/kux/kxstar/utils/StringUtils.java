package com.star.kux.kxstar.utils;

/**
 * Helpers for the ad place ids.
 */
public class StringUtils {
    /**
     * A place id is a 14-digit date and time followed by the app's id, so 20160303030334441
     * belongs to app 441.
     */
    public static String appId(String placeId) {
        // Ids under 14 characters throw; exactly 14 give an empty id.
        return placeId.substring(14);
    }
}
