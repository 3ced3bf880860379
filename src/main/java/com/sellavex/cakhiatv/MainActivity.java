/*
 * Shows the site's home page in a WebView and turns finished page loads into app navigation. After
 * each load the URL decides whether to keep the page title, open MatchActivity for a results page
 * with an id, or open BanMoiActivity. A match launch goes through showAds, which may first show an
 * AppLovin MAX interstitial and then starts the activity once that ad is hidden or fails to
 * display. A banner fills layoutAds, and a network notice with a retry button appears when the
 * page's urlConfig value lacks the text 8880. onCreate calls initInterstitialAd before any page
 * can finish, so showAds normally has an ad instance to work with.
 */
package com.sellavex.cakhiatv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView wvHome;
    private Functions functions;
    /**
     * Default title handed to MatchActivity. A finished page whose URL contains "xemcktv" replaces
     * it with that page's title, so later match launches carry the last such title.
     */
    private String title = "CAKHIATV - TRỰC TIẾP BÓNG ĐÁ";
    ProgressBar loading;
    private SwipeRefreshLayout swipeRefreshLayoutHome;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts interstitial load failures in a row and sets the retry delay in onAdLoadFailed;
     * onAdLoaded resets it to 0.
     */
    private int retryAttempt;
    private LinearLayout layoutAds;
    private ConstraintLayout layoutNetwork;
    private Button btnThuLai;
    private ProgressBar loadingNetwork;

    /**
     * Builds a new interstitial for the home ad unit in place of any earlier one and starts
     * loading it. showAds sets its listener on whichever instance is current when it runs.
     */
    private void initInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(AdCode.APPLOVIN_FULL_HOME, this);

        interstitialAd.loadAd();

    }

    /**
     * Clearing layoutAds first means repeated calls leave a single banner. The banner spans the
     * full width, and its height comes from the banner_height dimension.
     */
    private void initBannerAd() {
        layoutAds.removeAllViews();
        MaxAdView adView = new MaxAdView(AdCode.APPLOVIN_BANNER_HOME, this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        layoutAds.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    /**
     * Opens the given match intent, with an interstitial shown first when one is due. When an ad
     * is shown, the listener starts the intent after the ad closes or fails to display.
     */
    private void showAds(Intent intent){
        // No ad is due when functions.isShowAd() is false and this is not the first launch; the
        // activity then opens straight away.
        if(!functions.isShowAd() && !functions.isFirstTime){
            startActivityLogged(MainActivity.this, intent);
            return;
        }
        // The counter is reset and the first-launch flag cleared, so later calls are decided by
        // isShowAd() alone.
        functions.resetNumberShowAds();
        functions.isFirstTime = false;
        if (interstitialAd != null){
            // A new listener is set on each call and captures this call's intent. Whichever ad
            // event ends the display therefore opens the match that was asked for most recently.
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

                    // Reset retry attempt
                    retryAttempt = 0;
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Interstitial ad is hidden. Pre-load the next ad
                    interstitialAd.loadAd();

                    // The next ad is already loading, so a later showAds call can find one ready.
                    startActivityLogged(MainActivity.this, intent);
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Interstitial ad failed to load
                    // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                    retryAttempt++;
                    // Delay is 2^min(6, retryAttempt) seconds. The first failure waits 2 s, the
                    // third 8 s, and the sixth and every later one 64 s.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                    // The delayed reload runs on the looper of the thread that reported the
                    // failure.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.loadAd();
                        }
                    }, delayMillis);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Interstitial ad failed to display. Load the next ad and open the activity.
                    interstitialAd.loadAd();
                    startActivityLogged(MainActivity.this, intent);
                }
            });

            // Show if ad is ready or not
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                // With no ad ready, a fresh load starts and the match opens with no ad shown.
                initInterstitialAd();
                startActivityLogged(MainActivity.this, intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showOpenAds is a static flag on Functions. MatchActivity clears it in its onCreate, and
        // it is set back to true each time this screen resumes.
        functions.showOpenAds = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The mediation provider is set before initializeSdk. The empty callback means nothing
        // here waits for initialization, and the banner and interstitial loads are issued later in
        // this method anyway.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

        functions = new Functions(MainActivity.this);
        swipeRefreshLayoutHome = findViewById(R.id.swipeRefreshLayout);
        loading = findViewById(R.id.loading);
        // This spinner stays up until onPageFinished hides it.
        loading.setVisibility(View.VISIBLE);

        wvHome = findViewById(R.id.wvHome);
        layoutAds = findViewById(R.id.layout_ads);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initBannerAd();

        layoutNetwork = findViewById(R.id.layout_network);
        // The network notice stays hidden until a finished page's urlConfig check decides to show
        // it.
        layoutNetwork.setVisibility(View.GONE);
        btnThuLai= findViewById(R.id.btnThuLai);
        btnThuLai.setOnClickListener(this);
        loadingNetwork=findViewById(R.id.loadingNetwork);
        loadingNetwork.setVisibility(View.GONE);
        wvHome.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);

                // evaluateJavascript hands back the result as JSON text, so a string value arrives
                // wrapped in quotes. Only a plain substring test for "8880" is applied to it.
                wvHome.evaluateJavascript("(function() { return urlConfig; })();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        try{
                            if(!s.contains("8880")){
                                layoutNetwork.setVisibility(View.VISIBLE);
                                loadingNetwork.setVisibility(View.GONE);
                            }else{
                                layoutNetwork.setVisibility(View.GONE);
                                loadingNetwork.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            // Any exception during the check is also treated as a network problem,
                            // and the notice is shown.
                            layoutNetwork.setVisibility(View.VISIBLE);
                            loadingNetwork.setVisibility(View.GONE);
                        }

                    }
                });
                // Only pages whose URL contains "xemcktv" update the title passed to later match
                // launches.
                if (url.contains("xemcktv")) {
                    title = wvHome.getTitle();
                }
                // The match id is whatever comes after the first "id=". For ".../ketqua?id=123" it
                // is "123"; a results page without an id opens nothing.
                String[] idParts = url.split("id=");
                if (url.contains("ketqua") && idParts.length > 1) {
                    String matchId = idParts[1];

                    Intent intent = new Intent(MainActivity.this, MatchActivity.class);
                    intent.putExtra("id", matchId);
                    intent.putExtra("title", title);
                    showAds(intent);
                }
                // This test is separate from the results check, so one URL could trigger both
                // launches.
                if (url.contains("taibanmoi")) {
                    startActivityLogged(MainActivity.this, new Intent(MainActivity.this, BanMoiActivity.class));
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also reports failed sub-requests of a page; only a failed page
                // swaps the whole view for the bundled error page.
                if (request.isForMainFrame()) {
                    wvHome.loadUrl("file:///android_asset/error.html");
                }
            }
        });
        // JavaScript must be on for the urlConfig read in onPageFinished to return a value.
        wvHome.getSettings().setJavaScriptEnabled(true);
        swipeRefreshLayoutHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wvHome.loadUrl(Common.MAIN_URL + "home");
                // The pull-to-refresh spinner is dismissed at once, and the loading bar covers the
                // reload until onPageFinished.
                swipeRefreshLayoutHome.setRefreshing(false);
                loading.setVisibility(View.VISIBLE);

            }
        });
        initInterstitialAd();
        wvHome.loadUrl(Common.MAIN_URL + "home");

    }

    @Override
    public void onClick(View v) {
        // Retry reloads the home page. The spinner it shows is hidden again by the urlConfig check
        // once that page finishes.
        if (v ==btnThuLai){
            wvHome.loadUrl( Common.MAIN_URL + "home");
            loadingNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every activity launch in this class goes through here: it writes a debug log line, ignores a
     * null intent, and otherwise starts the activity.
     */
    public static void startActivityLogged(MainActivity mainActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/sellavex/cakhiatv/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        mainActivity.startActivity(intent);
    }
}
