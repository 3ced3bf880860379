/*
 * Base server URL; BanMoiActivity appends a file name to it to build its request.
 */
package com.sellavex.cakhiatv;

public class Common {
    public static String MAIN_URL = "http://updates.example:8880/";
}
