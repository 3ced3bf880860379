/*
 * Tests the match screen, whose id extra takes one of two forms. It is either a stream URL
 * followed by |-separated fields (a 0/1 flag and an optional referer), or a page URL that
 * wvGetMatch loads and reads a stream URL from by script. Each launch keeps its controller in a
 * field so tests can pause, resume and rotate the activity. The tests check what the player really
 * requests from Site's server, the visible controls, the chat WebView and the hand-off to
 * FullMatchActivity. setUp plants the referer and chat URL that SplashActivity otherwise fetches
 * into Functions.
 */
package com.sellavex.cakhiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.exoplayer2.ExoPlayer;
import com.sun.net.httpserver.Headers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
    /**
     * Lets tests drive lifecycle and configuration changes; launch overwrites both this and
     * activity each time it is called.
     */
    private ActivityController<MatchActivity> controller;
    private MatchActivity activity;

    @Before
    public void setUp() throws Exception {
        Site.serve();
        Functions.refererString = "http://referer.test/";
        Functions.cBoxString = Site.URL + "chat";
    }

    private MatchActivity launch(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class)
                .putExtra("id", id).putExtra("title", title);
        controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        return activity = controller.get();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Gives the URI of the current player's media item, so it needs a live player; after pause the
     * player field is null.
     */
    private String playing() {
        return activity.simpleExoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void streamIdPlaysWithHeadersBotChatAndBanner() throws Exception {
        // With flag 1, the headers go with every request and imgBot shows.
        launch(Site.STREAM + "|1", "Đội Xanh - Đội Đỏ");
        assertEquals("Đội Xanh - Đội Đỏ", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        Site.requested("/stream.m3u8");
        // The segment request proves that the headers reach media segments as well as the
        // playlist, with Functions.refererString as Referer and a User-Agent naming Chrome/108.
        Headers segment = Site.requested("/seg0.ts");
        assertEquals("http://referer.test/", segment.getFirst("Referer"));
        assertTrue(segment.getFirst("User-Agent").contains("Chrome/108"));
        assertEquals(View.VISIBLE, visibility(R.id.imgBot));
        assertEquals(View.GONE, visibility(R.id.tvNoti));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        LinearLayout ads = activity.findViewById(R.id.layout_ads);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof MaxAdView);

        WebView chat = activity.findViewById(R.id.wvChatBox);
        assertEquals(Site.URL + "chat", shadowOf(chat).getLastLoadedUrl());
        // The chat follows the same rule as home: an error in a part of the page keeps the chat
        // URL, while a main-frame error loads the bundled error page.
        shadowOf(chat).getWebViewClient().onReceivedError(chat, Site.failedRequest(false), Site.ERROR);
        assertEquals(Site.URL + "chat", shadowOf(chat).getLastLoadedUrl());
        shadowOf(chat).getWebViewClient().onReceivedError(chat, Site.failedRequest(true), Site.ERROR);
        assertEquals("file:///android_asset/error.html", shadowOf(chat).getLastLoadedUrl());
    }

    @Test
    public void headersGoOnlyWithShowBotOrAReferer() throws Exception {
        // A blank title falls back to a default text ending in TRỰC TIẾP BÓNG ĐÁ.
        launch(Site.STREAM + "|0", " ");
        assertTrue(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString().endsWith("TRỰC TIẾP BÓNG ĐÁ"));
        Headers plain = Site.requested("/stream.m3u8");
        // With flag 0 and no referer field, the request carries no Referer and no Chrome user
        // agent.
        assertNull(plain.getFirst("Referer"));
        assertFalse(plain.getFirst("User-Agent").contains("Chrome"));
        assertEquals(View.GONE, visibility(R.id.imgBot));

        // A third field supplies the Referer even with flag 0, but the bot image stays hidden.
        launch(Site.STREAM + "|0|http://other.test/", "A - B");
        assertEquals("http://other.test/", Site.requested("/stream.m3u8").getFirst("Referer"));
        assertEquals(View.GONE, visibility(R.id.imgBot));
    }

    @Test
    public void pageIdPlaysItsUrlStreamAndALoadErrorShowsTheNotice() throws Exception {
        // The page WebView's user agent must be copied from the http.agent system property, which
        // is set here to a known value first.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        launch(Site.URL + "match", "A - B");
        WebView page = activity.findViewById(R.id.wvGetMatch);
        assertEquals(Site.URL + "match", shadowOf(page).getLastLoadedUrl());
        assertEquals("Dalvik/2.1.0 (Linux; U; Android 15)", page.getSettings().getUserAgentString());
        shadowOf(page).getWebViewClient().onPageFinished(page, Site.URL + "match");
        // Answering the script with a quoted stream URL starts the player with the referer from
        // Functions and shows imgBot, as flag 1 does.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + Site.STREAM + "\"");
        assertEquals("http://referer.test/", Site.requested("/stream.m3u8").getFirst("Referer"));
        assertEquals(View.VISIBLE, visibility(R.id.imgBot));

        // An error in a part of the page leaves the stream playing. A main-frame error replaces
        // the media item with the literal text error, which cannot play, so tvNoti appears.
        shadowOf(page).getWebViewClient().onReceivedError(page, Site.failedRequest(false), Site.ERROR);
        assertEquals(Site.STREAM, playing());
        shadowOf(page).getWebViewClient().onReceivedError(page, Site.failedRequest(true), Site.ERROR);
        assertEquals("error", playing());
        assertTrue(Site.waitFor(() -> visibility(R.id.tvNoti) == View.VISIBLE));
    }

    @Test
    public void controlsReloadOpenFullScreenPauseAndGoBack() throws Exception {
        launch(Site.STREAM + "|0|http://other.test/", "A - B");
        ExoPlayer first = activity.simpleExoPlayer;
        // Reload builds a new player for the same stream URL.
        activity.findViewById(R.id.img_reload).performClick();
        assertNotSame(first, activity.simpleExoPlayer);
        assertEquals(Site.STREAM, playing());

        activity.findViewById(R.id.img_open_full).performClick();
        // Open full passes the stream URL, the flag and the referer, as parsed from the id, to
        // FullMatchActivity as extras.
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullMatchActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Site.STREAM, full.getStringExtra("urlPlayVideo"));
        assertEquals(0, full.getIntExtra("showBot", -1));
        assertEquals("http://other.test/", full.getStringExtra("referer"));

        // Pausing leaves the player field null, and resuming builds a player on the same URL
        // again.
        controller.pause();
        assertNull(activity.simpleExoPlayer);
        controller.resume();
        assertEquals(Site.STREAM, playing());

        // Back, by the button or the system key, stops the page loader: a urlStream that comes
        // after it starts no player.
        for (boolean key : new boolean[]{false, true}) {
            launch(Site.URL + "match", "A - B");
            WebView page = activity.findViewById(R.id.wvGetMatch);
            shadowOf(page).getWebViewClient().onPageFinished(page, Site.URL + "match");
            if (key) {
                activity.onBackPressed();
            } else {
                activity.findViewById(R.id.imgBtnBack).performClick();
            }
            assertTrue(activity.isFinishing());
            shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + Site.STREAM + "\"");
            // A disabled reload button is how the test sees that the late callback set up no
            // player.
            assertFalse(activity.findViewById(R.id.img_reload).isEnabled());
        }
    }

    private void rotate(int orientation) {
        // Copies the current configuration so that only the orientation differs, then the
        // controller delivers it as a configuration change.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = orientation;
        controller.configurationChange(configuration);
    }

    @Test
    public void landscapeFillsTheScreenAndBackReturnsToTheMatch() {
        launch(Site.STREAM + "|1", "A - B");
        View player = activity.findViewById(R.id.playerView);
        // Landscape hides the toolbar, shows the full-screen background, stretches the player to
        // the parent's height, sets the full-screen flag and switches the icon to close.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(View.GONE, visibility(R.id.toolbar));
        assertEquals(View.VISIBLE, visibility(R.id.bg_player_fullscreen));
        assertEquals(ConstraintLayout.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.drawable.ic_close_full, shadowOf(((ImageView) activity.findViewById(R.id.img_open_full)).getDrawable()).getCreatedFromResId());

        activity.onBackPressed();
        // Back in landscape asks for portrait instead of finishing, and the test then delivers the
        // portrait configuration itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.VISIBLE, visibility(R.id.toolbar));
        assertEquals(View.GONE, visibility(R.id.bg_player_fullscreen));
        // Portrait restores a height of 0 with a 16:9 ratio, so the constraint layout sizes the
        // player from its width.
        assertEquals(0, player.getLayoutParams().height);
        assertEquals("16:9", ((ConstraintLayout.LayoutParams) player.getLayoutParams()).dimensionRatio);
        assertEquals(R.drawable.ic_open_full, shadowOf(((ImageView) activity.findViewById(R.id.img_open_full)).getDrawable()).getCreatedFromResId());
        // Only a back press in portrait finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
