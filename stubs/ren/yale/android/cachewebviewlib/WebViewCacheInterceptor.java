/* Stand-in for CacheWebView's interceptor, which is not served here: a small disk cache of GET responses. */
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WebViewCacheInterceptor {
    final File cacheDir;

    public static class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }

    WebViewCacheInterceptor(Builder builder) {
        cacheDir = new File(builder.context.getCacheDir(), "webview-cache");
    }

    /**
     * Serves a GET over http(s) from the cache, fetching and storing it on the first request;
     * anything else, or a failed fetch, is left to the WebView (null).
     */
    WebResourceResponse interceptRequest(String method, String url) {
        // This stub caches every successful http(s) GET by URL, whatever its type or cache
        // headers, with no size limit or expiry, whereas the library's interceptor works from
        // settings its builder provides, such as a cache size.
        if (!"GET".equalsIgnoreCase(method) || !url.startsWith("http")) {
            return null;
        }
        try {
            File body = new File(cacheDir, key(url));
            File type = new File(cacheDir, key(url) + ".type");
            if (!body.exists()) {
                fetch(url, body, type);
            }
            String mime = read(type);
            return new WebResourceResponse(mime, "UTF-8", new FileInputStream(body));
        } catch (IOException e) {
            return null;
        }
    }

    private void fetch(String url, File body, File type) throws IOException {
        cacheDir.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            String mime = connection.getContentType() == null ? "text/html" : connection.getContentType().split(";")[0].trim();
            File partial = new File(cacheDir, body.getName() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                copy(in, out);
            }
            try (OutputStream out = new FileOutputStream(type)) {
                out.write(mime.getBytes(StandardCharsets.UTF_8));
            }
            if (!partial.renameTo(body)) {
                throw new IOException("cannot store " + body);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
