package com.android.app.ad;

import android.app.Application;

import n7.DebugLog;

/**
 * App-open ads. The ads stand-in has no app-open format to load, so there is nothing to show.
 */
public class AppOpenManager {
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        DebugLog.log("App-open ads: none to load");
    }
}
