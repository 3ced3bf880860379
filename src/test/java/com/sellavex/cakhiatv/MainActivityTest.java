/*
 * Exercises the home screen, where MainActivity loads Site.URL + home into wvHome. The tests fire
 * its WebViewClient callbacks directly to check the loading view and the network panel decided by
 * the page's urlConfig. They also cover reloads by retry and pull-to-refresh, match links that
 * start MatchActivity, the every-other-open interstitial path and the fallback to the bundled
 * error page. setUp resets the first-time flag and the ad counter in Functions before building the
 * activity, so each test starts from the same ad state.
 */
package com.sellavex.cakhiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView wvHome;
    /**
     * Captured once in setUp so that tests can raise page events without loading real pages.
     */
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        Site.serve();
        Functions.isFirstTime = true;
        new Functions(RuntimeEnvironment.getApplication()).resetNumberShowAds();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        wvHome = activity.findViewById(R.id.wvHome);
        client = shadowOf(wvHome).getWebViewClient();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void homePageLoadsWithBannerAndSdk() {
        assertEquals(Site.URL + "home", shadowOf(wvHome).getLastLoadedUrl());
        assertTrue(wvHome.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, visibility(R.id.loading));
        assertEquals(View.GONE, visibility(R.id.layout_network));
        assertFalse(activity.getSupportActionBar().isShowing());
        LinearLayout ads = activity.findViewById(R.id.layout_ads);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof MaxAdView);
        // The banner's height comes from the banner_height dimension resource rather than from
        // wrapping its content.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), ads.getChildAt(0).getLayoutParams().height);
        // AppLovin's SDK must have been set up with MAX as its mediation provider.
        assertEquals("max", AppLovinSdk.getInstance(activity).getMediationProvider());
    }

    @Test
    public void urlConfigDecidesTheNetworkPanelAndRetryReloadsHome() {
        client.onPageFinished(wvHome, Site.URL + "home");
        assertEquals(View.GONE, visibility(R.id.loading));
        // Finishing a page makes the activity evaluate a script that returns the page's urlConfig;
        // its callback is then fed three answers in turn.
        assertEquals("(function() { return urlConfig; })();", shadowOf(wvHome).getLastEvaluatedJavascript());
        // A quoted URL string hides the network panel, while both the JSON text null and a null
        // value show it, so a page without urlConfig counts as having no network.
        shadowOf(wvHome).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + Site.URL + "\"");
        assertEquals(View.GONE, visibility(R.id.layout_network));
        shadowOf(wvHome).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(View.VISIBLE, visibility(R.id.layout_network));
        shadowOf(wvHome).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals(View.VISIBLE, visibility(R.id.layout_network));

        // Loading about:blank first means the assertion below can only pass if retry really
        // reloaded home, rather than passing on the URL left from setUp.
        wvHome.loadUrl("about:blank");
        activity.findViewById(R.id.btnThuLai).performClick();
        assertEquals(Site.URL + "home", shadowOf(wvHome).getLastLoadedUrl());
        assertEquals(View.VISIBLE, visibility(R.id.loadingNetwork));
    }

    @Test
    public void pullToRefreshReloadsHome() throws Exception {
        client.onPageFinished(wvHome, Site.URL + "home");
        wvHome.loadUrl("about:blank");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // reaches the activity's refresh handler without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(Site.URL + "home", shadowOf(wvHome).getLastLoadedUrl());
        // The handler must stop the refresh indicator itself and show the loading view while home
        // reloads.
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, visibility(R.id.loading));
    }

    private Intent openMatch(String id) {
        // A finished URL of the form ketqua?id=... triggers opening a match, and the id value is
        // passed on unchanged as the id extra.
        client.onPageFinished(wvHome, Site.URL + "ketqua?id=" + id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        return intent;
    }

    @Test
    public void matchLinkOpensTheMatchWithTheLastXemcktvTitle() {
        // Without an id parameter, ketqua opens nothing.
        client.onPageFinished(wvHome, Site.URL + "ketqua");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The title extra defaults to something other than the xemcktv page title. Once an xemcktv
        // page has finished, later matches carry that page's title instead.
        String defaultTitle = openMatch(Site.STREAM + "|1").getStringExtra("title");
        wvHome.loadUrl(Site.URL + "xemcktv");
        client.onPageFinished(wvHome, Site.URL + "xemcktv");
        assertNotEquals(defaultTitle, wvHome.getTitle());
        assertEquals(wvHome.getTitle(), openMatch(Site.URL + "match").getStringExtra("title"));
    }

    private Object interstitial() throws Exception {
        // interstitialAd is private; a change in its object identity shows that the ad path asked
        // for a new ad.
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void everyOtherMatchGoesThroughTheAdPath() throws Exception {
        // No interstitial is ready offline: the ad path asks for a fresh one and opens at once.
        Object first = interstitial();
        openMatch("a.m3u8|0");
        Object second = interstitial();
        assertNotSame(first, second);
        // The first open took the ad path, which replaced the ad and cleared isFirstTime. The
        // second open skips it, so the ad object stays, and the third takes it again, so opens 1,
        // 3, 5 and so on go through ads.
        assertFalse(Functions.isFirstTime);
        openMatch("b.m3u8|0");
        assertSame(second, interstitial());
        openMatch("c.m3u8|0");
        assertNotSame(second, interstitial());
    }

    @Test
    public void loadErrorShowsTheBundledPage() throws Exception {
        client.onReceivedError(wvHome, Site.failedRequest(false), Site.ERROR);
        assertEquals(Site.URL + "home", shadowOf(wvHome).getLastLoadedUrl());
        client.onReceivedError(wvHome, Site.failedRequest(true), Site.ERROR);
        assertEquals("file:///android_asset/error.html", shadowOf(wvHome).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("error.html"));
    }
}
