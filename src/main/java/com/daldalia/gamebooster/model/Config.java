/*
 * Serializable configuration that Gson fills from JSON, nesting the AdMob settings, an update
 * notice, a rating interval, a native style and a list of promoted apps. getMoreApps is the only
 * member with logic: it sorts the stored list by each item's order and filters it against the
 * packages installed on the device through the application's PackageManager. Setters let code
 * replace sections after parsing.
 */
package com.daldalia.gamebooster.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.daldalia.gamebooster.MyApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import com.google.gson.annotations.SerializedName;

public class Config implements Serializable {

    @SerializedName("admob")
    private AdmobModel admob = null;

    @SerializedName("app_update")
    private AppUpdate appUpdate = null;

    /**
     * Defaults to 5 without a rating key; no setter exists, so only parsing changes it.
     */
    @SerializedName("rating")
    private int ratingInterval = 5;

    @SerializedName("native_style")
    private int nativeStyle = 0;

    @SerializedName("more_apps")
    private ArrayList<MoreAppItem> moreApps = null;

    public AdmobModel getAdmob() {
        return this.admob;
    }

    public AppUpdate getAppUpdate() {
        return this.appUpdate;
    }

    public ArrayList<MoreAppItem> getMoreApps() {
        // A missing more_apps key yields a new empty list rather than null.
        if (this.moreApps == null) {
            return new ArrayList<>();
        }

        // Sorts the stored list itself, not a copy, so the field stays sorted after the call;
        // orders 3, 1, 2 come back as 1, 2, 3, and equal orders keep their JSON order.
        Collections.sort(this.moreApps, new Comparator<MoreAppItem>() {
            @Override
            public int compare(MoreAppItem first, MoreAppItem second) {
                return Integer.compare(first.order, second.order);
            }
        });

        // Only apps that are not installed yet are returned
        ArrayList<MoreAppItem> list = new ArrayList<>();
        for (MoreAppItem moreAppItem : this.moreApps) {
            // Items with an empty package name are dropped.
            if (!TextUtils.isEmpty(moreAppItem.pkg)) {
                boolean installed = true;
                PackageInfo packageInfo = null;
                // getPackageInfo throws NameNotFoundException for a package absent from the
                // device; the empty catch leaves packageInfo null, which marks it not installed.
                try {
                    packageInfo = MyApp.getInstance().getPackageManager().getPackageInfo(moreAppItem.pkg, 0);
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (packageInfo == null) {
                    installed = false;
                }

                if (!installed) {
                    list.add(moreAppItem);
                }
            }
        }
        return list;
    }

    public int getNativeStyle() {
        return this.nativeStyle;
    }

    public int getRatingInterval() {
        return this.ratingInterval;
    }

    public void setAdmob(AdmobModel admob) {
        this.admob = admob;
    }

    public void setAppUpdate(AppUpdate appUpdate) {
        this.appUpdate = appUpdate;
    }

    public void setMoreApps(ArrayList<MoreAppItem> moreApps) {
        this.moreApps = moreApps;
    }

    public void setNativeStyle(int nativeStyle) {
        this.nativeStyle = nativeStyle;
    }
}
