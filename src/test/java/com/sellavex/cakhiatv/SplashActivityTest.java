/*
 * Checks that SplashActivity hands over to MainActivity at 2000 ms and fetches the chat and
 * referer settings into Functions. setUp plants values beginning with old so that a test can tell
 * whether a fetch replaced them. With the server unreachable, they must stay as they were.
 */
package com.sellavex.cakhiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() throws Exception {
        Site.serve();
        Functions.cBoxString = "old chat";
        Functions.refererString = "old referer";
    }

    /** Starts the splash and checks that it hands over to the home screen at 2000 ms. */
    private void launchAndHandOver() {
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling for start + 1999 minus the current uptime brings the clock to 1999 ms after
        // launch, whatever setup took. For example, with start at 100 and now at 150, it idles
        // 1949 ms to reach 2099. The next 100 ms passes the 2000 mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1999 - SystemClock.uptimeMillis()));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readsBothSettingsAndOpensHomeAfterTwoSeconds() throws Exception {
        launchAndHandOver();
        // The settings arrive from a background fetch, so the test waits until both values have
        // lost their old prefix.
        assertTrue(Site.waitFor(() -> !Functions.cBoxString.startsWith("old") && !Functions.refererString.startsWith("old")));
        assertEquals(Site.URL + "chat", Functions.cBoxString);
        assertEquals(Site.URL, Functions.refererString);
    }

    @Test
    public void deadServerKeepsTheOldValues() throws Exception {
        // Nothing listens on port 1 of localhost, so both fetches fail; this overrides what setUp
        // set.
        Common.MAIN_URL = "http://127.0.0.1:1/";
        launchAndHandOver();
        // The sleep and idle give the failed fetches time to post any result before the old values
        // are checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("old chat", Functions.cBoxString);
        assertEquals("old referer", Functions.refererString);
    }
}
