/*
 * Describes one AdMob ad unit read from JSON: a unit id, an interval and a visibility flag.
 */
package com.daldalia.gamebooster.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AdmobUnit {
    @SerializedName("id")
    public String id = "";

    @SerializedName("interval")
    public int interval = 1;

    @SerializedName("visibility")
    public int visibility = 1;

    /**
     * The defaults of 1 pass this check, so an id alone is enough.
     */
    public boolean isVisible() {
        return !TextUtils.isEmpty(this.id) && this.interval > 0 && this.visibility > 0;
    }
}
