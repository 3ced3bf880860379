/*
 * Shows the splash layout, downloads two one-line text resources in the background and moves on to
 * MainActivity after a fixed delay. Two worker threads each fetch a file relative to
 * Common.MAIN_URL, collect its lines into their own list, then post back to the UI thread to copy
 * the first line into a static field on Functions. Navigation is timed separately and does not
 * wait for either download.
 */
package com.sellavex.cakhiatv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {
    private ArrayList<String> refererLines;
    private ArrayList<String> cBoxLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is created before the try, so the UI-thread check below sees an empty
                // list rather than null when the connection fails.
                SplashActivity.this.cBoxLines = new ArrayList<>();
                try {
                    URL url = new URL(Common.MAIN_URL + "cBoxString.txt");
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(60000);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    // Every line is collected, though only the first is used afterwards.
                    while (true) {
                        String str = bufferedReader.readLine();
                        if (str == null) {
                            break;
                        }
                        SplashActivity.this.cBoxLines.add(str);
                    }
                    bufferedReader.close();
                } catch (Exception e) {
                }
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SplashActivity.this.cBoxLines.size() > 0) {
                            Functions.cBoxString = SplashActivity.this.cBoxLines.get(0);
                        }
                    }
                });
            }
        }).start();
        // Same download-then-publish pattern as above, for the referer file and
        // Functions.refererString.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.refererLines = new ArrayList<>();
                try {
                    URL url = new URL(Common.MAIN_URL + "refererString.txt");
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(60000);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    while (true) {
                        String str = bufferedReader.readLine();
                        if (str == null) {
                            break;
                        }
                        SplashActivity.this.refererLines.add(str);
                    }
                    bufferedReader.close();
                } catch (Exception e) {
                }
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SplashActivity.this.refererLines.size() > 0) {
                            Functions.refererString = SplashActivity.this.refererLines.get(0);
                        }
                    }
                });
            }
        }).start();
        // The 2000 ms timer starts alongside the downloads, so a download that takes longer (the
        // connect timeout alone allows 60 s) sets its Functions field only after MainActivity has
        // already started.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityLogged(SplashActivity.this, new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash screen, so pressing back from MainActivity does not
                // return here.
                SplashActivity.this.finish();
            }
        }, 2000L);
    }

    // Logs the call through SafeDK, then starts the activity if an intent is given.
    private static void startActivityLogged(SplashActivity activity, Intent intent) {
        // The log line is written before the null check, so the call is logged even when the
        // intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/sellavex/cakhiatv/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
