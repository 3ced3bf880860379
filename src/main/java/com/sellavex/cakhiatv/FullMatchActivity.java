/*
 * Plays an HLS stream full screen in landscape, using the URL, referer and banner flag read from
 * the launching intent. initPlayer builds a fresh ExoPlayer each time it runs, from onCreate, from
 * the reload button, or from onResume when no player exists, and attaches a listener that shows a
 * notice on errors. onPause, onStop and onDestroy release the player and clear the field, so the
 * next onResume rebuilds it from the stored fields. The fullscreen and reload buttons stay
 * disabled until a player has been set up.
 */
package com.sellavex.cakhiatv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.Map;

public class FullMatchActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView imgFullscreen, imgReload, imgBannerBot;
    PlayerView playerView;
    ExoPlayer simpleExoPlayer;
    TextView tvNoti;


    private String urlPlayVideo = "", referer = "";
    /**
     * A value of 1 shows the bottom banner and forces the custom request headers; it defaults to 0
     * when the extra is absent.
     */
    private int showBot = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_match);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindViews();
        // Shows a close icon because this button finishes the activity instead of toggling full
        // screen.
        imgFullscreen.setImageResource(R.drawable.ic_close_full);

        Intent intent = getIntent();
        urlPlayVideo = intent.getStringExtra("urlPlayVideo");
        referer = intent.getStringExtra("referer");
        showBot = intent.getIntExtra("showBot", 0);
        initPlayer();
    }

    public void bindViews() {
        imgFullscreen = findViewById(R.id.img_open_full);
        imgFullscreen.setOnClickListener(this);
        // Enabled only at the end of initPlayer, so the buttons cannot act before a player exists.
        imgFullscreen.setEnabled(false);
        imgReload = findViewById(R.id.img_reload);
        imgReload.setOnClickListener(this);
        imgReload.setEnabled(false);
        tvNoti = findViewById(R.id.tvNoti);
        tvNoti.setVisibility(View.GONE);
        imgBannerBot = findViewById(R.id.imgBot);
        imgBannerBot.setVisibility(View.GONE);
        playerView = findViewById(R.id.playerView);
        playerView.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onClick(View v) {
        // Closing returns to the previous screen, while reload rebuilds the player from the same
        // stored URL and referer.
        if (v == imgFullscreen) {
            finish();
        } else if (v == imgReload) {
            initPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Right after onCreate the player already exists, so it only resumes. After onPause has
        // released it, the field is null and a new player is built.
        if (playerView != null && simpleExoPlayer != null)
            simpleExoPlayer.play();
        else
            initPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released on pause, so playback is prepared again from the stream on return
        // rather than resumed in place.
        if (playerView != null && simpleExoPlayer != null)
            playerView.onPause();
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerView != null)
            playerView.onPause();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Clearing the field lets onResume and initPlayer see that no player exists, and it makes
     * repeated calls from onPause, onStop and onDestroy harmless.
     */
    protected void releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    protected void initPlayer() {
        // On reload, the old player is released before a new one is attached to the view.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        // Hides any notice left from an earlier failed attempt.
        tvNoti.setVisibility(View.GONE);
        simpleExoPlayer = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(simpleExoPlayer);

        simpleExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Any playback error reveals the notice, and the reload button lets the user try
                // again.
                tvNoti.setVisibility(View.VISIBLE);
            }
        });

        Map<String, String> mapInfoHeader = new HashMap<>();
        // The map is sent as default properties on every HTTP request the data source makes,
        // covering the playlist and its segments.
        mapInfoHeader.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Safari/537.36");
        mapInfoHeader.put("Referer", referer);
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // Headers are applied if the flag is 1 or the referer is non-blank. With a flag of 0 and a
        // blank referer, the data source keeps its own default headers.
        if (showBot == 1 || !"".equals(referer)) {
            dataSourceFactory.setDefaultRequestProperties(mapInfoHeader);
        }
        // The stream is always treated as HLS, whatever the URL looks like.
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(urlPlayVideo));
        simpleExoPlayer.setMediaSource(mediaSource);
        simpleExoPlayer.prepare();
        // Playback starts on its own once enough media is buffered.
        simpleExoPlayer.setPlayWhenReady(true);
        imgFullscreen.setEnabled(true);
        imgReload.setEnabled(true);
        if (showBot == 1)
            imgBannerBot.setVisibility(View.VISIBLE);
    }
}
