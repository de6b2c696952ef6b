package com.daldalia.gamebooster.model;

import android.text.TextUtils;

import o5.b_2;

public class AdmobUnit {
    @b_2("id")
    public String id = "";

    @b_2("interval")
    public int interval = 1;

    @b_2("visibility")
    public int visibility = 1;

    /**
     * A unit shows only when all three hold: a non-empty id, interval above 0 and visibility above
     * 0.
     */
    public boolean isVisible() {
        return !TextUtils.isEmpty(this.id) && this.interval > 0 && this.visibility > 0;
    }
}
