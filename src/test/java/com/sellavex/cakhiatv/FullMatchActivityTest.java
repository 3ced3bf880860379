/*
 * Launches FullMatchActivity with the three extras that MatchActivity passes it and checks the
 * full-screen player against Site's server. It covers landscape orientation, the full-screen flag,
 * the close icon, the Referer sent with the stream request and the hidden bot image. It also
 * checks that reload builds a new player, that close finishes the activity and that a stream the
 * server lacks shows the notice.
 */
package com.sellavex.cakhiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullMatchActivityTest {
    @Before
    public void setUp() throws Exception {
        Site.serve();
    }

    private FullMatchActivity launch(String url) {
        // showBot 0 hides the bot image, yet the referer extra must still reach the stream request
        // as its Referer header.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullMatchActivity.class)
                .putExtra("urlPlayVideo", url).putExtra("showBot", 0).putExtra("referer", "http://other.test/");
        return Robolectric.buildActivity(FullMatchActivity.class, intent).setup().get();
    }

    @Test
    public void playsFullScreenInLandscapeAndCloses() throws Exception {
        FullMatchActivity activity = launch(Site.STREAM);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ImageView close = activity.findViewById(R.id.img_open_full);
        assertEquals(R.drawable.ic_close_full, shadowOf(close.getDrawable()).getCreatedFromResId());
        // requested blocks until the player has fetched the playlist, so this checks the header
        // that was actually sent, not a stored setting.
        assertEquals("http://other.test/", Site.requested("/stream.m3u8").getFirst("Referer"));
        assertEquals(View.GONE, activity.findViewById(R.id.imgBot).getVisibility());

        ExoPlayer first = activity.simpleExoPlayer;
        activity.findViewById(R.id.img_reload).performClick();
        // Reload replaces the player object, so the old reference must differ. The new player
        // fetches the playlist again, which the next line waits for and clears.
        assertNotSame(first, activity.simpleExoPlayer);
        Site.requested("/stream.m3u8");
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failingStreamShowsTheNotice() throws Exception {
        // missing.m3u8 is not under stubs/site, so the server answers 404 and the player's error
        // path has to reveal tvNoti; waitFor lets playback run until it does.
        FullMatchActivity activity = launch(Site.URL + "missing.m3u8");
        assertTrue(Site.waitFor(() -> activity.findViewById(R.id.tvNoti).getVisibility() == View.VISIBLE));
    }
}
