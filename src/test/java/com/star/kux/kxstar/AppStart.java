package com.star.kux.kxstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: does Android's part and no more. It starts the launcher activity that the
 * manifest names, lets each screen run for 6 s, starts the screen its intent asks for, and prints
 * each screen reached, the ad in open_ad_view and the page the web view loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher activity, and then no screen runs.
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (next != null) {
            // Only an intent naming its component works here; an implicit one has no component and
            // this throws.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("Screen: " + screen.getSimpleName());
            // Moves the main looper's clock 6 s and runs all work due by then, such as the splash
            // screen's switch to the next screen.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            ViewGroup adView = activity.findViewById(R.id.open_ad_view);
            if (adView != null && adView.getChildCount() > 0) {
                // Assumes the first child is a TextView, as the ad view is.
                System.out.println("  open_ad_view shows: " + ((TextView) adView.getChildAt(0)).getText());
            }
            WebView webView = activity.findViewById(R.id.full_web_webview);
            if (webView != null) {
                System.out.println("  web view loads: " + shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
            }
            // Each started intent is handed out once; a screen that started none ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
