// Stand-in for the Kmob ad SDK's listener: only the methods the activities override.
package com.kmob.kmobsdk;

public interface AdViewListener {
    void onAdShow(String placeId);
    void onAdReady(String placeId);
    void onAdFailed(String placeId);
    void onAdClick(String placeId);
    void onAdClose(String placeId);
    void onAdCancel(String placeId);
    void onAdDownloading(float progress);
}
