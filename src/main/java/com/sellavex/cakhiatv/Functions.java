/*
 * Keeps a counter in private SharedPreferences to decide whether an ad is due, and also holds
 * shared public static flags and strings.
 */
package com.sellavex.cakhiatv;

import android.content.Context;
import android.content.SharedPreferences;

public class Functions {
    private SharedPreferences mShare;
    private SharedPreferences.Editor editor;
    private static final String PRIVATE_PREFS = "share_prefs";
    private static final String NUM_SHOW_ADS = "num_show_ads_3";
    private static final int numberShowAds = 1;
    public static boolean isFirstTime = true, showOpenAds = true;
    public  static  String cBoxString = "";
    public  static  String refererString = "https://referer.example/";

    public Functions(Context context) {
        mShare = context.getSharedPreferences(PRIVATE_PREFS, Context.MODE_PRIVATE);
        editor = mShare.edit();
    }

    /**
     * Example: a counter of 0 stores 1 and returns false, and the next call reads 1 and returns
     * true. It keeps returning true until resetNumberShowAds runs. A stored value above 1 keeps
     * growing and always returns false.
     */
    public boolean isShowAd() {
        int mNumShowAds = mShare.getInt(NUM_SHOW_ADS, 0);
        if (mNumShowAds == numberShowAds) {
            return true;
        }
        setNumberShowAds(mNumShowAds + 1);
        return false;
    }

    private void setNumberShowAds(int numberShowAds) {
        editor.putInt(NUM_SHOW_ADS, numberShowAds);
        // commit writes synchronously, so the next read sees the new count.
        editor.commit();
    }

    public void resetNumberShowAds() {
        setNumberShowAds(0);
    }
}
