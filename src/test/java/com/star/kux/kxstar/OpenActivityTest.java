/*
 * Robolectric tests of the splash screen, which shows a stub ad in rootView and then opens
 * MainActivity. The tests step the paused main looper's clock and read the activity starts that
 * Robolectric records; the last test checks StringUtils.appId.
 */
package com.star.kux.kxstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.kmob.kmobsdk.AdBaseView;
import com.star.kux.kxstar.utils.StringUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {
    private ActivityController<OpenActivity> controller;
    private OpenActivity splash;

    @Before
    public void startSplash() {
        controller = Robolectric.buildActivity(OpenActivity.class).setup();
        splash = controller.get();
    }

    private Intent started() {
        // Each call removes the next recorded start and gives null once none are left.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void adShowsThenMainOpensAfterSixSeconds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.rootView.getChildAt(0) instanceof AdBaseView);
        // At five seconds the ad is up and nothing has started yet.
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adClickOpensMainAtOnceAndOnlyOnce() {
        // The stub turns this click into an ad click.
        splash.rootView.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Once the click has opened MainActivity, the six-second timer starts nothing more.
        assertNull(started());
    }

    @Test
    public void destroyedSplashReleasesItsAd() {
        View ad = splash.rootView.getChildAt(0);
        controller.pause().stop().destroy();
        // After destroy, neither the click nor the timer opens anything.
        ad.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(started());
    }

    @Test
    public void appIdFollowsTheDateAndTime() {
        // Seventeen digits: the first 14 are dropped, leaving 441.
        assertEquals("441", StringUtils.appId("20160303030334441"));
    }
}
