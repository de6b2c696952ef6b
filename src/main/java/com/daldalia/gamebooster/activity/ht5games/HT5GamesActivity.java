/*
 * Hosts a web page in a WebView whose resource requests and link navigations pass through the
 * cache interceptor library, then loads the activity's ad. The URL starts as a fixed default and
 * is replaced by an intent extra in onCreate. If reading that extra throws, it falls back to
 * another fixed URL and a different title.
 */
package com.daldalia.gamebooster.activity.ht5games;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iboost.pubggfx.R;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import i6.BaseActivity;

import j8.StringDecoder;

import x2.AdFactory;
import x2.AdPlacement;

public class HT5GamesActivity extends BaseActivity {
    public WebView webView;
    public String url;

    static {
        StringDecoder.decode(-186938190049994L);
    }

    public HT5GamesActivity () {
        this.url = StringDecoder.decode(-186693376914122L);
    }

    @Override
    public AdPlacement getAdPlacement() {
        return AdFactory.create(StringDecoder.decode(-186903830311626L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab);
        try {
            this.setTitle(R.string.ek);
            // A missing extra yields null rather than an exception, and that null replaces the
            // constructor's default.
            this.url = this.getIntent().getStringExtra(StringDecoder.decode(-186740621554378L));
        } catch (Exception ex) {
            this.setTitle(R.string.es);
            this.url = StringDecoder.decode(-186783571227338L);
        }

        webView = this.findViewById(R.id.vp);
        webView.setWebViewClient(new MyWebViewClient());
        // WebView's own cache and back history are cleared before the first load.
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        webView.loadUrl(url);


        loadAd();
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
        }

        /**
         * This is the string-based overload that older WebView versions call instead of the
         * request-based one.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
        }

        /**
         * Each link is reloaded through the interceptor into the same WebView, and returning true
         * stops WebView from handling it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebViewCacheInterceptorInst.getInstance().loadUrl(webView,request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebViewCacheInterceptorInst.getInstance().loadUrl(webView,url);
            return true;
        }
    }
}
