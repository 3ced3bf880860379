/*
 * Drives the update screen against the local server that Site runs. The first test follows the
 * home page's redirect to BanMoiActivity and checks that the update button, once enabled, opens
 * the download link in an ACTION_VIEW intent. The second test points Common.MAIN_URL at a folder
 * the server lacks and checks that the button stays disabled. setUp calls Site.serve first, so
 * each test starts with cleared request records and MAIN_URL set to Site.URL.
 */
package com.sellavex.cakhiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BanMoiActivityTest {
    @Before
    public void setUp() throws Exception {
        Site.serve();
    }

    @Test
    public void newVersionLinkFromHomeOpensTheDownloadLink() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView wvHome = home.findViewById(R.id.wvHome);
        // Calling onPageFinished by hand with a URL ending in taibanmoi is enough to make
        // MainActivity start BanMoiActivity; no page is actually loaded.
        shadowOf(wvHome).getWebViewClient().onPageFinished(wvHome, Site.URL + "taibanmoi");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BanMoiActivity.class.getName(), intent.getComponent().getClassName());

        BanMoiActivity activity = Robolectric.buildActivity(BanMoiActivity.class, intent).setup().get();
        Button update = activity.findViewById(R.id.btnCapNhat);
        // The button turns enabled only after the link file has been fetched, so waitFor keeps
        // advancing the main looper until it does.
        assertTrue(Site.waitFor(update::isEnabled));
        update.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Site.URL + "app-release.apk", view.getDataString());
    }

    @Test
    public void missingFileKeepsTheButtonDisabled() throws Exception {
        // Site.serve in setUp has just reset MAIN_URL, so this override must come after setUp and
        // before the activity is built. That way its fetch goes to /missing/linkUpdate-cktv.txt,
        // which the server answers with 404.
        Common.MAIN_URL = Site.URL + "missing/";
        BanMoiActivity activity = Robolectric.buildActivity(BanMoiActivity.class).setup().get();
        Site.requested("/missing/linkUpdate-cktv.txt");
        // requested only proves the fetch reached the server; the sleep and idle give the failed
        // result time to be posted and run before the button is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.btnCapNhat).isEnabled());
    }
}
