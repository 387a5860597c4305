/*
 * Shows a full-screen splash ad and then opens MainActivity and finishes. Two paths lead to
 * goToMain: a delayed handler message posted in onCreate, and the ad listener's failure, click,
 * close and cancel callbacks. goToMain clears any pending message first, so the timer does not
 * fire again after an ad callback has already moved on. onAdReady places the ad view inside
 * rootView.
 */
package com.star.kux.kxstar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kmob.kmobsdk.AdBaseView;
import com.kmob.kmobsdk.AdViewListener;
import com.kmob.kmobsdk.KmobManager;
import com.star.kux.kxstar.utils.StringUtils;

/**
 * Splash screen that shows an ad and then moves to MainActivity, at the latest after DELAYCLOSE
 * milliseconds.
 */
public class OpenActivity extends Activity {
    private String  ADPLACEID = "YOUR_SPLASH_PLACE_ID";
    private Handler handler = new Handler();
    /**
     * Time limit in milliseconds: 6000 means MainActivity opens after 6 seconds if no ad callback
     * opens it sooner.
     */
    private int DELAYCLOSE = 6000;
    @BindView(R.id.open_ad_view) LinearLayout rootView;
    private AdBaseView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);
        ButterKnife.bind(this);
        initAd();
        // Any message reaching this handler leads to MainActivity; the message number is not
        // checked.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                goToMain();
            }
        };
        handler.sendEmptyMessageDelayed(1, DELAYCLOSE);
    }
    private void initAd(){
        KmobManager.setAppId(ADPLACEID, StringUtils.appId(ADPLACEID));
        // The ad view is built with the application context and asked to fill its parent in both
        // directions.
        adView = KmobManager.createRsplash(ADPLACEID, getApplicationContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adView.addAdViewListener(new AdViewListener() {
            @Override
            public void onAdShow(String s) {}
            @Override
            public void onAdReady(String s) {
                // Removing first keeps addView from getting a view that already has this parent if
                // the ad reports ready again.
                rootView.removeView(adView);
                rootView.addView(adView);
            }
            @Override
            public void onAdFailed(String s) {
                goToMain();
            }
            @Override
            public void onAdClick(String s) {
                goToMain();
            }
            @Override
            public void onAdClose(String s) {
                rootView.removeView(adView);
                goToMain();
            }
            @Override
            public void onAdCancel(String s) {
                rootView.removeView(adView);
                goToMain();
            }
            @Override
            public void onAdDownloading(float v) {}
        });
    }
    private void goToMain(){
        // Clears the timer so a delayed message cannot start MainActivity a second time after an
        // ad callback did.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(OpenActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Nulling the field after onDestroy makes later calls do nothing.
     */
    private void destroyAd(){
        if(adView != null){
            adView.onDestroy();
            adView = null;
        }
    }
    @Override
    protected void onDestroy() {
        // A splash that is left before its time limit opens no main screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The ad view is released after the activity's own teardown, so any ad still showing is
        // dropped with the splash.
        destroyAd();
    }
}
