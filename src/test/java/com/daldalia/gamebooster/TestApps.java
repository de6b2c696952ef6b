/*
 * Fakes an installed third-party app for tests, so code that lists apps or resolves launcher
 * intents finds it.
 */
package com.daldalia.gamebooster;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs apps with a launcher activity into the shadow package manager.
 */
public final class TestApps {
    public static void install(String packageName) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        // A new ApplicationInfo has flags 0, so the package is not marked as a system app and
        // passes the FLAG_SYSTEM test in AppInfoUtils.getUserApps.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(pm).installPackage(info);
        // A Main activity with a MAIN/LAUNCHER filter makes the package appear in launcher
        // queries; addActivityIfNotPresent leaves an existing entry alone when the same package is
        // installed twice.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }
}
