/*
 * Takes the application at construction but keeps no reference and starts no work.
 */
package com.android.app.ad;

import android.app.Application;

/**
 * App-open ads. The ads stand-in has no app-open format to load, so there is nothing to show.
 */
public class AppOpenManager {
    public AppOpenManager(Application application) {
    }
}
