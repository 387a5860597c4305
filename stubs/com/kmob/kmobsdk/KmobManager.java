// Stand-in for the Kmob ad SDK's entry point: it reaches no network and serves placeholder ads.
package com.kmob.kmobsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class KmobManager {
    static final Map<String, String> appIds = new HashMap<>();

    public static void setAppId(String placeId, String appId) {
        appIds.put(placeId, appId);
    }

    public static AdBaseView createBanner(String placeId, Context context, int width, int height) {
        return new AdBaseView(placeId, context, width, height);
    }

    public static AdBaseView createRsplash(String placeId, Context context, int width, int height) {
        return new AdBaseView(placeId, context, width, height);
    }
}
