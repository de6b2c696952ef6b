/*
 * Application subclass that, when the process starts, publishes itself as a static singleton and
 * sets up the libraries the app uses: Mobile Ads with a fixed list of test device IDs, an
 * AppOpenManager, MMKV storage, Crashlytics, one analytics event and a WebView cache interceptor.
 * Multidex is installed in attachBaseContext, which runs before onCreate, so classes in secondary
 * dex files can be loaded by the time onCreate does its setup.
 */
package com.daldalia.gamebooster;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.app.ad.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.List;

import j8.StringDecoder;
import n7.DebugLog;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import analytics.EventTracker;

public class MyApp extends MultiDexApplication {
    private AppOpenManager appOpenManager;

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MyApp app = null;

    public static MyApp getInstance() { return app; }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Initialization runs asynchronously and the completion callback is empty, so nothing
        // waits for it; the request configuration below is applied without waiting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The four IDs are decoded at runtime, and Arrays.asList wraps them in a fixed-size list.
        List<String> testDeviceIds = Arrays.asList(StringDecoder.decode(-196090765357770L), StringDecoder.decode(-196232499278538L),
                StringDecoder.decode(-196374233199306L), StringDecoder.decode(-196515967120074L));
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        appOpenManager = new AppOpenManager(this);
        // MMKV has to be initialized before any MMKV instance is used; the returned root directory
        // is only logged.
        String rootDir = MMKV.initialize(this);
        DebugLog.log(StringDecoder.decode(-196657701040842L) + rootDir);
        // Only the call matters here; the returned instance is discarded.
        FirebaseCrashlytics.getInstance();
        EventTracker.logEvent(StringDecoder.decode(-196709240648394L), StringDecoder.decode(-196752190321354L));
        WebViewCacheInterceptorInst.getInstance().init(new WebViewCacheInterceptor.Builder(this));
    }
}
