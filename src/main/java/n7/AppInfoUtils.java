/*
 * Static helpers over PackageManager and ActivityManager that look up installed packages and
 * device memory and act on them. No state is kept; each call works through the Context it is
 * given. A failed lookup ends in a fallback value or a second intent rather than an exception, so
 * callers may pass any package name. The list getUserApps returns has the form killBackgroundApps
 * takes.
 */
package n7;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class AppInfoUtils {
    /**
     * The label of an installed package; the package name itself when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package before any
            // label is read, so the catch covers both lookups.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * The icon of an installed package; the system's default icon when it is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * Total RAM in bytes; getMemoryInfo fills the new MemoryInfo in place, and totalMem is read
     * from it afterwards.
     */
    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * This app's versionCode, an int widened to long, or 0 when the lookup of its own package
     * fails.
     */
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the store page of a package, on the web when no store app is there.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            // The market scheme is tried first; when no activity takes it, startActivity throws
            // ActivityNotFoundException and the web store page is opened instead. An exception
            // from the second start reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Installed apps that are neither system apps nor this one.
     */
    public static List<String> getUserApps(Context context) {
        List<String> apps = new ArrayList<>();
        // Flags 0 asks for no extra metadata; the result keeps the order the package manager
        // returns.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            // FLAG_SYSTEM is tested bitwise, so updated system apps that still carry the flag are
            // left out as well; skipping this app's own package keeps it out of its own list.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName())) {
                apps.add(info.packageName);
            }
        }
        return apps;
    }

    /**
     * Kills the background processes of the given apps.
     */
    public static void killBackgroundApps(Context context, List<String> packageNames) {
        // Each name goes to killBackgroundProcesses in list order; an empty list makes no calls,
        // and a name given twice is passed twice.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : packageNames) {
            am.killBackgroundProcesses(packageName);
        }
    }
}
