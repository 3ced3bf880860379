/*
 * Public, non-final static strings holding AppLovin ad unit ids, reassignable from anywhere.
 */
package com.sellavex.cakhiatv;

public class AdCode {
    public static String APPLOVIN_BANNER_HOME = "YOUR_APPLOVIN_BANNER_HOME_ID";
    public static String APPLOVIN_BANNER_PLAYER = "YOUR_APPLOVIN_BANNER_PLAYER_ID";
    public static String APPLOVIN_FULL_HOME = "YOUR_APPLOVIN_FULL_HOME_ID";
}
