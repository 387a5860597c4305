// Stand-in for the Kmob ad SDK's ad view: a solid placeholder with a word, sized width x height.
// It is ready, later on the main looper, when its place has an app id, else it fails; a click on it
// is an ad click; after onDestroy it reports nothing.
package com.kmob.kmobsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdBaseView extends TextView {
    private final String placeId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;

    AdBaseView(String placeId, Context context, int width, int height) {
        super(context);
        this.placeId = placeId;
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("AD");
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(placeId);
        });
    }

    public void addAdViewListener(AdViewListener adViewListener) {
        listener = adViewListener;
        handler.post(() -> {
            if (KmobManager.appIds.get(placeId) != null) listener.onAdReady(placeId);
            else listener.onAdFailed(placeId);
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
