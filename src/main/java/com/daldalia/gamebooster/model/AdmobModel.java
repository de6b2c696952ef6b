/*
 * Holds the AdMob section of the JSON config, filled by Gson through the SerializedName keys: an
 * app id, a visibility flag, lists of banner, interstitial and native units and one reward unit.
 * Field initializers supply the defaults for keys the JSON lacks.
 */
package com.daldalia.gamebooster.model;

import android.text.TextUtils;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AdmobModel {

    @SerializedName("app_id")
    public String appId = "";

    @SerializedName("visibility")
    public int visibility = 1;

    @SerializedName("banner")
    public ArrayList<AdmobUnit> banner = new ArrayList<>();

    @SerializedName("interstitial")
    public ArrayList<AdmobUnit> interstitial = new ArrayList<>();

    @SerializedName("native")
    public ArrayList<AdmobUnit> nativeAds;


    @SerializedName("reward")
    public AdmobUnit reward = null;

    public AdmobModel() {
        this.nativeAds = new ArrayList<>();
    }

    public AdmobUnit getReward() {
        return this.reward;
    }

    /**
     * True only with a non-empty app id and a positive visibility, so visibility 0 gives false.
     */
    public boolean isVisible() {
        return !TextUtils.isEmpty(this.appId) && this.visibility > 0;
    }

    @Override
    public String toString() {
        // The catch returns a fixed text instead of throwing, for example when a list field has
        // been set to null and size() fails.
        try {
            return "app_id=" + this.appId + ", visibility=" + this.visibility + ", interstitial=" + this.interstitial.size() + ", banner=" + this.banner.size();
        } catch (Exception e) {
            return "Admob.toString() got error";
        }
    }
}
