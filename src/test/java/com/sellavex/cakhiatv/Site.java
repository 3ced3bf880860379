package com.sellavex.cakhiatv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Serves stubs/site on this machine as the site behind Common.MAIN_URL, and keeps the headers of
 * the last request for each path.
 */
class Site {
    static final String URL = "http://127.0.0.1:8880/";
    static final String STREAM = URL + "stream.m3u8";
    private static final Map<String, Headers> requests = new ConcurrentHashMap<>();
    private static HttpServer server;

    static void serve() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8880), 0);
            server.createContext("/", exchange -> {
                requests.put(exchange.getRequestURI().getPath(), exchange.getRequestHeaders());
                File file = new File("stubs/site", exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
        }
        requests.clear();
        Common.MAIN_URL = URL;
    }

    /** Lets the main looper's clock run, a little at a time, until the condition holds or 30 s pass. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits for a request of the path (the player's, say) and gives that request's headers. */
    static Headers requested(String path) throws InterruptedException {
        assertTrue(path + " requested", waitFor(() -> requests.containsKey(path)));
        return requests.remove(path);
    }

    /** A failed request of a page or of one of its parts, as a WebView reports it to onReceivedError. */
    static WebResourceRequest failedRequest(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(Site.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(URL) : mainFrame);
    }

    /** The error that comes with a failed request. */
    static final WebResourceError ERROR = new WebResourceError() {
        @Override
        public int getErrorCode() {
            return WebViewClient.ERROR_CONNECT;
        }

        @Override
        public CharSequence getDescription() {
            return "net::ERR_CONNECTION_REFUSED";
        }
    };
}
