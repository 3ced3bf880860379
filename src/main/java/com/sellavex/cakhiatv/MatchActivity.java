/*
 * Plays one match stream in an ExoPlayer view, with a chat WebView next to it. The id extra is
 * either a page URL or an HLS address with '|'-separated fields. A page URL is loaded in
 * wvGetMatch, and its urlStream variable gives the stream address. Both paths end in playVideo,
 * which stores urlPlayVideo and rebuilds the player through initPlayer. showBot and referer, set
 * while parsing, control the request headers and the bot image, and are passed on to
 * FullMatchActivity. The player is released on pause, stop and destroy, then rebuilt on resume
 * from urlPlayVideo; turning to landscape switches to an in-place fullscreen layout.
 */
package com.sellavex.cakhiatv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class MatchActivity extends AppCompatActivity implements View.OnClickListener {
    ExoPlayer simpleExoPlayer;
    PlayerView playerView;
    private WebView wvChatBox, wvGetMatch;
    /**
     * id starts as the launch extra. Once parsing succeeds, it holds the bare stream URL that
     * reload plays again.
     */
    private String id = "", title = "";
    TextView textViewTitle, tvNoti;
    private ProgressBar loadingVideo, loadingWebview;
    private ImageButton imgBtnBack;
    /**
     * Last address given to playVideo. While it is empty, onResume has nothing to rebuild the
     * player from.
     */
    private String urlPlayVideo = "";

    //layout full screen
    private Toolbar toolbar;
    private View viewBackgroundPlayer;
    /**
     * Player layout params captured in bindViews; leaving fullscreen sets these back on the
     * player.
     */
    private ConstraintLayout.LayoutParams paramsVideoView;
    private boolean isFullscreen = false;
    private ImageView imgBannerBot, imgFullscreen, imgReload;
    private String referer = "";
    /**
     * A value of 1 shows imgBannerBot and makes initPlayer send the custom headers. It is 1 on the
     * page path and comes from the second '|' field otherwise.
     */
    private int showBot = 0;
    /**
     * Set when the user leaves. It stops a late urlStream callback from starting playback after
     * the screen is closing.
     */
    private boolean isFinish = false;

    private LinearLayout layoutAds;

    /**
     * Same banner setup as the home screen, but for the player ad unit; clearing first keeps a
     * single banner.
     */
    private void initBannerAd() {
        layoutAds.removeAllViews();
        MaxAdView adView = new MaxAdView(AdCode.APPLOVIN_BANNER_PLAYER, this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        layoutAds.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        // The screen stays on for as long as this activity's window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Shared static flag; MainActivity sets it back to true when it resumes.
        Functions.showOpenAds = false;
        bindViews();

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        if (title.trim().length() > 0) {
            textViewTitle.setText(title);
            textViewTitle.setSelected(true);
        } else {
            textViewTitle.setText("CAKHIATV - TRỰC TIẾP BÓNG ĐÁ");
        }
        // A player exists from the start, so the first onResume has one to call play() on.
        // Fullscreen and reload stay disabled until initPlayer enables them.
        simpleExoPlayer = new ExoPlayer.Builder(this).build();
        imgFullscreen.setEnabled(false);
        imgReload.setEnabled(false);

        // An id without ".m3u8" is treated as a page that must be loaded to find the stream.
        if (!id.contains(".m3u8")) {
            showBot = 1;
            referer = Functions.refererString;
            wvGetMatch.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    wvGetMatch.evaluateJavascript("(function() { return urlStream; })();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            try {
                                if (!isFinish) {
                                    id = s.split("\"")[1];
                                    playVideo(id);
                                }
                            } catch (Exception e) {
                                // A page without urlStream gives "null": the notice shows.
                                playVideo("error");
                            }
                        }
                    });
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // "error" is not a playable URI. The player's error listener will then show
                    // tvNoti. A failed part of the page leaves the stream playing.
                    if (request.isForMainFrame()) {
                        playVideo("error");
                    }
                }
            });

            // The page is fetched with the device's default HTTP agent string rather than the
            // WebView's own.
            String userAgent = System.getProperty("http.agent");
            wvGetMatch.getSettings().setUserAgentString(userAgent);
            wvGetMatch.getSettings().setJavaScriptEnabled(true);
            wvGetMatch.getSettings().setDomStorageEnabled(true);
            wvGetMatch.loadUrl(id);
        } else {
            showBot = Integer.parseInt(id.split("\\|")[1]);
            if (showBot == 1) {
                referer = Functions.refererString;
            }
            // A third field overrides any referer chosen from the flag.
            if (id.split("\\|").length == 3) {
                referer = id.split("\\|")[2];
            }
            // Only the stream address is kept, so reload and fullscreen use it without the flags.
            id = id.split("\\|")[0];

            playVideo(id);
        }

        wvChatBox.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingWebview.setVisibility(View.GONE);
                // Hides two elements of the chat page once it has loaded; the returned value is
                // ignored.
                wvChatBox.evaluateJavascript("(function() { document.getElementById(\"barDefault\").style = \"display:none;\"; document.getElementById(\"btnSmilies\").style = \"display:none;\";})();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    wvChatBox.loadUrl("file:///android_asset/error.html");
                }
            }
        });
        // The chat address comes from the shared Functions.cBoxString.
        wvChatBox.loadUrl(Functions.cBoxString);
        wvChatBox.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Every playback start goes through here, so urlPlayVideo always matches what the player was
     * last given.
     */
    private void playVideo(String url) {
        urlPlayVideo = url;
        initPlayer();
    }


    /**
     * Must run before the id is parsed, since parsing and playback use these views. It also
     * captures the player's original layout params and starts the banner.
     */
    public void bindViews() {
        viewBackgroundPlayer = findViewById(R.id.bg_player_fullscreen);
        viewBackgroundPlayer.setVisibility(View.GONE);

        imgBtnBack = findViewById(R.id.imgBtnBack);
        imgBtnBack.setOnClickListener(this);

        playerView = findViewById(R.id.playerView);
        playerView.setOnClickListener(this);
        loadingVideo = findViewById(R.id.progress_video);
        loadingVideo.setVisibility(View.VISIBLE);
        loadingWebview = findViewById(R.id.progress_webview);
        loadingWebview.setVisibility(View.VISIBLE);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        textViewTitle = findViewById(R.id.tvTitle);

        wvChatBox = findViewById(R.id.wvChatBox);
        wvGetMatch = findViewById(R.id.wvGetMatch);

        imgBannerBot = findViewById(R.id.imgBot);
        imgBannerBot.setVisibility(View.GONE);

        imgFullscreen = findViewById(R.id.img_open_full);
        imgFullscreen.setOnClickListener(this);
        imgFullscreen.setEnabled(false);

        imgReload = findViewById(R.id.img_reload);
        imgReload.setOnClickListener(this);
        imgReload.setEnabled(false);

        tvNoti = findViewById(R.id.tvNoti);
        tvNoti.setVisibility(View.GONE);

        layoutAds = findViewById(R.id.layout_ads);

        paramsVideoView = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();

        initBannerAd();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onClick(View v) {
        // Leaving this way also stops the page loader and sets isFinish, the same as onBackPressed
        // outside fullscreen.
        if (v == imgBtnBack) {
            wvGetMatch.stopLoading();
            isFinish = true;
            finish();
        } else if (v == imgFullscreen) {
            // Fullscreen opens a separate activity with the current stream, showBot and referer,
            // rather than using this activity's rotation fullscreen.
            Intent intent = new Intent(this, FullMatchActivity.class);
            intent.putExtra("urlPlayVideo", urlPlayVideo);
            intent.putExtra("showBot", showBot);
            intent.putExtra("referer", referer);
            startActivityLogged(MatchActivity.this, intent);
        } else if (v == imgReload) {
            // Replays id, which by now holds the bare stream URL after parsing.
            playVideo(id);
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only asks for portrait and does not leave the screen. Otherwise it
        // stops the page loader as imgBtnBack does.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            wvGetMatch.stopLoading();
            isFinish = true;
            super.onBackPressed();
        }
    }

    /**
     * The manifest lets this activity handle its own rotation: landscape enters the in-place
     * fullscreen, portrait leaves it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Stores the mode for onBackPressed. Landscape stretches the player over the whole window
     * behind the background view; portrait restores the toolbar and the 16:9 player.
     */
    private void setFullScreen(Boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            viewBackgroundPlayer.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            imgFullscreen.setImageResource(R.drawable.ic_close_full);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            viewBackgroundPlayer.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            // Width and height 0 let the ConstraintLayout constraints size the player, with the
            // 16:9 ratio setting the missing side.
            layoutParams.width = 0;
            layoutParams.height = 0;
            layoutParams.leftMargin = 0;
            layoutParams.dimensionRatio = "16:9";
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerView.setLayoutParams(paramsVideoView);

            imgFullscreen.setImageResource(R.drawable.ic_open_full);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause releases the player and sets it to null. So after a pause this goes to
        // initPlayer, which rebuilds from urlPlayVideo; only a first resume plays the player built
        // in onCreate. While the page is still resolving the stream, playVideo builds it later.
        if (playerView != null && simpleExoPlayer != null) {
            simpleExoPlayer.play();
        } else if (!urlPlayVideo.isEmpty()) {
            initPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released on every pause, so onResume must rebuild it from urlPlayVideo.
        if (playerView != null && simpleExoPlayer != null) {
            playerView.onPause();
        }
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onPause();
        }
        // releasePlayer checks for null, so calling it again after onPause does nothing more.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Setting the field to null is what onResume and initPlayer test to tell whether a player
     * still exists.
     */
    protected void releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    /**
     * Always starts from a new player for urlPlayVideo. Any earlier player is released first, and
     * the error notice is hidden until this player reports an error.
     */
    protected void initPlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        tvNoti.setVisibility(View.GONE);
        simpleExoPlayer = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(simpleExoPlayer);
        // Any playback error shows tvNoti, including the "error" address set when no stream could
        // be found.
        simpleExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                tvNoti.setVisibility(View.VISIBLE);
            }
        });
        Map<String, String> headerProps = new HashMap<>();
        // Stream requests present a fixed desktop browser User-Agent together with the chosen
        // Referer.
        headerProps.put("User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Safari/537.36");
        headerProps.put("Referer", referer);
        HttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // The header map is attached only under this condition; otherwise the factory sends its
        // own default headers.
        if (showBot == 1 || referer != "") {
            dataSourceFactory.setDefaultRequestProperties(headerProps);
        }
        // The source is always built as HLS, so an address that is not an HLS playlist ends in
        // onPlayerError.
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(urlPlayVideo));
        simpleExoPlayer.setMediaSource(hlsMediaSource);
        simpleExoPlayer.prepare();
        simpleExoPlayer.setPlayWhenReady(true);
        // The spinner is hidden as soon as preparation is requested, not when the first frame
        // plays.
        loadingVideo.setVisibility(View.GONE);
        imgFullscreen.setEnabled(true);
        imgReload.setEnabled(true);
        // The bot image is only ever shown here, never hidden again by this class.
        if (showBot == 1) {
            imgBannerBot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared launch helper: writes a debug log line, ignores a null intent, and otherwise starts
     * the activity.
     */
    public static void startActivityLogged(MatchActivity matchActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/sellavex/cakhiatv/MatchActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        matchActivity.startActivity(intent);
    }
}
