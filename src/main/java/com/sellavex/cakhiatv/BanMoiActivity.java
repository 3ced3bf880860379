/*
 * Shows an update screen whose button stays disabled until a background thread downloads a text
 * file from Common.MAIN_URL and reads it line by line. The first line becomes the link the button
 * opens. The network read runs off the main thread and posts its result back with runOnUiThread,
 * which is where the link field and the button state change after creation. A click opens the link
 * with ACTION_VIEW through startActivityLogged.
 */
package com.sellavex.cakhiatv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BanMoiActivity extends AppCompatActivity implements View.OnClickListener {

    private String linkCapNhat = "";
    private Button btnCapNhat;
    private ArrayList<String> linkLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_moi);

        btnCapNhat = findViewById(R.id.btnCapNhat);
        btnCapNhat.setOnClickListener(this);
        // Disabled until a link arrives, so a click before then cannot parse the empty default
        // link.
        btnCapNhat.setEnabled(false);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is created on the worker thread and read by the UI runnable posted
                // afterwards; a failed or empty download leaves it empty and the button stays
                // disabled.
                linkLines = new ArrayList<>();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(Common.MAIN_URL + "linkUpdate-cktv.txt").openConnection();
                    // Only the connect phase is bounded here, to 60000 ms, which is 60 seconds.
                    conn.setConnectTimeout(60000);
                    BufferedReader buffReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String inputLine;
                    // Every line is kept, though only the first is used.
                    while ((inputLine = buffReader.readLine()) != null) {
                        linkLines.add(inputLine);
                    }
                    buffReader.close();
                } catch (Exception e) {
                }

                // Widgets must be changed on the main thread, so the result is handed over here.
                BanMoiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (linkLines.size() > 0) {
                            // For a file with two lines, only the first one becomes the link.
                            linkCapNhat = linkLines.get(0);
                            btnCapNhat.setEnabled(true);
                        }
                    }
                });
            }
        });
        thread.start();

    }

    @Override
    public void onClick(View v) {
        if (v == btnCapNhat) {
            Uri uri = Uri.parse(linkCapNhat);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityLogged(this, intent);
        }
    }

    /**
     * Logs a fixed message, then starts the intent; a null intent returns without starting
     * anything.
     */
    public static void startActivityLogged(BanMoiActivity banMoiActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/sellavex/cakhiatv/BanMoiActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        banMoiActivity.startActivity(intent);
    }
}
