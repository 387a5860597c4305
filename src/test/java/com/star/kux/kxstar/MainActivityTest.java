/*
 * Robolectric tests of MainActivity's web screen. Each test starts a resumed activity and reaches
 * Robolectric's shadow of the Android WebView behind activity.webView. Because that shadow runs no
 * page, open() acts out a visit by hand, and idle() moves the main looper's clock so delayed work
 * runs.
 */
package com.star.kux.kxstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity loads this on start and treats it as home.
     */
    private static final String OPEN = "http://sda.4399.com/4399swf/upload_swf/ftp24/csya/20180109/1/index.html";
    private static final String PAGE = "http://example.com/";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView web;
    private ShadowWebView engine;

    @Before
    public void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The cast to android.webkit.WebView is what lets shadowOf find the ShadowWebView; another
        // view type would throw ClassCastException here.
        web = (WebView) activity.webView.getView();
        engine = shadowOf(web);
    }

    /** What the web engine does for a page that the user follows to its end. */
    private void open(String url) {
        web.loadUrl(url);
        // Back, forward and getUrl in the shadow follow these pushed entries.
        engine.pushEntryToHistory(url);
        engine.getWebViewClient().onPageStarted(web, url, null);
        engine.getWebViewClient().onPageFinished(web, url);
        idle(0);
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void pressBack() {
        // A full down-and-up press through the activity's key dispatch.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsOpenUrlAndSpinnerFollowsPage() {
        assertEquals(OPEN, engine.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        open(OPEN);
        // Five seconds after the finish the spinner is gone; a later page start shows it again.
        idle(5);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        engine.getWebViewClient().onPageStarted(web, PAGE, null);
        idle(0);
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
    }

    @Test
    public void toolbarFollowsHistory() {
        open(OPEN);
        // Alpha 120 is the dimmed look and 255 the active one; with only home in history, back is
        // dimmed and home is disabled.
        assertEquals(120, activity.backBtn.getImageAlpha());
        assertFalse(activity.homeBtn.isEnabled());
        open(PAGE);
        // After a second page, back is active, forward is dimmed because nothing lies ahead, and
        // home is enabled.
        assertEquals(255, activity.backBtn.getImageAlpha());
        assertEquals(120, activity.forwardBtn.getImageAlpha());
        assertEquals(255, activity.homeBtn.getImageAlpha());
        assertTrue(activity.homeBtn.isEnabled());
        activity.backBtn.performClick();
        idle(0);
        assertEquals(OPEN, web.getUrl());
        activity.forwardBtn.performClick();
        idle(0);
        assertEquals(PAGE, web.getUrl());
        activity.homeBtn.performClick();
        idle(0);
        assertEquals(OPEN, engine.getLastLoadedUrl());
    }

    @Test
    public void homeIgnoresCaseAndDoubleTapCountsOnce() {
        open(OPEN);
        open(PAGE);
        // The same address in capitals still counts as home, so home is disabled.
        open(OPEN.toUpperCase());
        assertFalse(activity.homeBtn.isEnabled());
        activity.backBtn.performClick();
        activity.backBtn.performClick();
        // Two clicks in one looper turn give one goBack.
        idle(0);
        assertEquals(1, engine.getGoBackInvocations());
    }

    @Test
    public void backKeyGoesBackThenEndsScreen() {
        open(OPEN);
        open(PAGE);
        pressBack();
        assertEquals(OPEN, web.getUrl());
        assertFalse(activity.isFinishing());
        // At the first history entry nothing lies behind, so the key finishes the activity.
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAfterEachPageAndClickRemovesIt() {
        open(OPEN);
        idle(5);
        open(PAGE);
        idle(5);
        assertEquals(View.VISIBLE, activity.bannerAdRootView.getVisibility());
        assertEquals(1, activity.bannerAdRootView.getChildCount());
        View banner = activity.bannerAdRootView.getChildAt(0);
        // The banner spans the display width with a 6.4:1 shape; a width of 320 gives 320 / 6.4 =
        // 50, and the int cast drops any fraction.
        int width = activity.getSystemService(WindowManager.class).getDefaultDisplay().getWidth();
        assertEquals(width, banner.getLayoutParams().width);
        assertEquals((int) (width / 6.4f), banner.getLayoutParams().height);
        banner.performClick();
        assertEquals(View.GONE, activity.bannerAdRootView.getVisibility());
        assertEquals(0, activity.bannerAdRootView.getChildCount());
    }

    @Test
    public void unbindClearsAndDestroyReleases() {
        open(OPEN);
        idle(5);
        // The spinner is left showing and a page has just finished at destroy, so queued work runs
        // after it.
        engine.getWebViewClient().onPageStarted(web, PAGE, null);
        idle(0);
        engine.getWebViewClient().onPageFinished(web, PAGE);
        controller.pause().stop().destroy();
        idle(5);
        assertTrue(engine.wasDestroyCalled());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(0, activity.bannerAdRootView.getChildCount());
        // This is a fresh binding on the same activity; its unbind nulls the bound fields, and a
        // second unbind throws.
        Unbinder unbinder = ButterKnife.bind(activity);
        unbinder.unbind();
        assertNull(activity.webView);
        assertNull(activity.homeBtn);
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
