/*
 * Hosts one X5 WebView page with back, forward and home buttons, a loading spinner and a banner
 * ad. onCreate binds the views, dims the toolbar, installs the web clients and settings, loads
 * openUrl and then installs the handler. The WebViewClient callbacks post message 1 when a page
 * starts and message 2 five seconds after it finishes. The handler turns these into showing or
 * hiding the spinner and building a new banner. Toolbar state is recomputed from the WebView
 * history after each finished page and after a back-key step, on API 16 and up only.
 */
package com.star.kux.kxstar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kmob.kmobsdk.AdBaseView;
import com.kmob.kmobsdk.AdViewListener;
import com.kmob.kmobsdk.KmobManager;
import com.star.kux.kxstar.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MainActivity extends Activity {
    @BindView(R.id.full_web_webview) WebView webView;
    /**
     * Page loaded at start and by the home button; updateToolBarButtons also compares the current
     * URL with it to decide whether home is enabled.
     */
    private String openUrl = "http://sda.4399.com/4399swf/upload_swf/ftp24/csya/20180109/1/index.html";
    /**
     * Image alpha levels on the 0 to 255 scale: 120 dims a toolbar button to show it has nothing
     * to do, and 255 shows it fully opaque.
     */
    private final int disable = 120, enable = 255;
    @BindView(R.id.btnBack1) ImageButton backBtn;
    @BindView(R.id.btnForward1) ImageButton forwardBtn;
    @BindView(R.id.btnHome1) ImageButton homeBtn;
    /**
     * Replaced in onCreate by the handler that drives the spinner and banner; the web callbacks
     * read this field when they fire, so they post to whichever handler is assigned then.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    @BindView(R.id.main_loading_view) LoadingView loadingView;
    @BindView(R.id.main_ad_banner_view) RelativeLayout bannerAdRootView;
    /**
     * Current banner ad view, or null when there is none; initBannerAd and destroyBanner keep it
     * in step with what is attached to bannerAdRootView.
     */
    private AdBaseView bannerView = null;
    private String bannerId = "YOUR_BANNER_PLACE_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initToolBar();
        initWebView();
        initWebViewSettings();
        // No banner exists yet here, so this only hides the banner container until the first ad is
        // ready.
        destroyBanner();
        if(webView != null){
            webView.loadUrl(openUrl);
        }
        // 1: page started loading, 2: page finished, show the banner
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1){
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startAnimation();
                }else if(msg.what == 2){
                    loadingView.stopAnimation();
                    loadingView.setVisibility(View.GONE);
                    // A new banner is built on every message 2, so each finished page replaces the
                    // banner shown before it.
                    initBannerAd();
                }
            }
        };
    }
    /**
     * Does nothing when there is no back history; the button is only dimmed then, never disabled,
     * so clicks still arrive here.
     */
    @OnClick(R.id.btnBack1)
    public void backClick(){
        if(webView != null){
            if(webView.canGoBack()){
                webView.goBack();
            }
        }
    }
    /**
     * Same as backClick, for forward history.
     */
    @OnClick(R.id.btnForward1)
    public void forwardClick(){
        if(webView != null){
            if(webView.canGoForward()){
                webView.goForward();
            }
        }
    }
    /**
     * Reloads the start page; on API 16 and up the button is disabled while that page is shown.
     */
    @OnClick(R.id.btnHome1)
    public void homeClick(){
        if(webView != null){
            webView.loadUrl(openUrl);
        }
    }
    private void initToolBar(){
        // Below API 16 nothing is changed here, so the buttons keep the look and state the layout
        // gives them.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            backBtn.setAlpha(disable);
            forwardBtn.setAlpha(disable);
            homeBtn.setAlpha(disable);
            // Home starts disabled because the first page loaded is openUrl itself;
            // updateToolBarButtons, which also runs from API 16 up only, enables it once the URL
            // differs.
            homeBtn.setEnabled(false);
        }
    }
    private void initWebView(){
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every start, including later navigations, shows the spinner again.
                handler.sendEmptyMessage(1);
                Log.d("kxweb", "onPageStarted->" + url);
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("kxweb", "shouldOverrideUrlLoading->" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("kxweb", "onPageFinished->" + url);
                // The spinner stays for 5000 ms after a finished page before message 2 hides it
                // and builds a banner; every finish posts its own message.
                handler.sendEmptyMessageDelayed(2, 5000);
                super.onPageFinished(view, url);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                    updateToolBarButtons(view);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
    }
    /**
     * JavaScript, DOM storage, databases and app cache are turned on, and pages use a wide
     * viewport zoomed out to fit; getDir makes each private directory if it is missing, and
     * geolocation data and app cache share the "appcache" one.
     */
    private void initWebViewSettings(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setAppCacheEnabled(true);
    }
    /**
     * Destroys any previous banner before creating a new one, so at most one banner view is held
     * by bannerView.
     */
    private void initBannerAd(){
        bannerAdRootView.setVisibility(View.GONE);
        if(bannerView != null){
            bannerAdRootView.removeView(bannerView);
            bannerView.onDestroy();
            bannerView = null;
        }
        // The banner spans the full display width at a 6.4:1 ratio: a 1080-pixel wide screen gives
        // 1080 / 6.4 = 168.75, cut to a height of 168.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = (int)(width/6.4f);

        KmobManager.setAppId(bannerId, StringUtils.appId(bannerId));
        bannerView = KmobManager.createBanner(bannerId, this, width, height);
        bannerView.addAdViewListener(new AdViewListener(){
            @Override
            public void onAdShow(String s) {}
            @Override
            public void onAdReady(String s) {
                if(bannerView != null){
                    bannerAdRootView.setVisibility(View.VISIBLE);
                    bannerAdRootView.removeView(bannerView);
                    bannerAdRootView.addView(bannerView);
                }
            }
            @Override
            public void onAdFailed(String s) {
                destroyBanner();
            }
            @Override
            public void onAdClick(String s) {
                destroyBanner();
            }
            @Override
            public void onAdClose(String s) {
                destroyBanner();
            }
            @Override
            public void onAdCancel(String s) {
                destroyBanner();
            }
            @Override
            public void onAdDownloading(float v) {}
        });

    }
    /**
     * Hides the container and releases the banner; when there is no banner it only hides the
     * container, as in onCreate.
     */
    private void destroyBanner(){
        bannerAdRootView.setVisibility(View.GONE);
        bannerAdRootView.removeView(bannerView);
        if(bannerView != null){
            bannerView.onDestroy();
            bannerView = null;
        }
    }
    /**
     * Back and forward change only their alpha, while home also changes its enabled state; a page
     * with no URL yet takes the enabled branch.
     */
    private void updateToolBarButtons(WebView view) {
        if (view.canGoBack())
            backBtn.setAlpha(enable);
        else
            backBtn.setAlpha(disable);
        if (view.canGoForward())
            forwardBtn.setAlpha(enable);
        else
            forwardBtn.setAlpha(disable);
        // The comparison ignores case, so home stays disabled while the URL matches openUrl in any
        // case.
        if(view.getUrl() != null && view.getUrl().equalsIgnoreCase(openUrl)){
            homeBtn.setAlpha(disable);
            homeBtn.setEnabled(false);
        }else{
            homeBtn.setAlpha(enable);
            homeBtn.setEnabled(true);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPressBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否按了返回键
            if (webView != null && webView.canGoBack()) { //按返回键支持网页回退
                webView.goBack();
                // Returning true consumes the key so the activity stays open; onPageFinished
                // refreshes the buttons again once the earlier page has loaded.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    updateToolBarButtons(webView);
                }
                isPressBack = true;
            }
        }
        return isPressBack ? true : super.onKeyDown(keyCode, event);// 继续执行，默认结束应用程序
    }
    @Override
    protected void onDestroy() {
        // Drops a spinner or banner message still pending for this screen.
        handler.removeCallbacksAndMessages(null);
        if(webView != null) {
            webView.destroy();
        }
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
            loadingView.destroyDrawingCache();
        }
        // Releases any banner so it does not outlive the activity.
        destroyBanner();
        super.onDestroy();
    }
}
