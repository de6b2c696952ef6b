/*
 * Describes one promoted app from the more_apps JSON list; Config.getMoreApps sorts items by order
 * ascending and keeps those whose package is set and not installed.
 */
package com.daldalia.gamebooster.model;

import com.google.gson.annotations.SerializedName;

public class MoreAppItem {
    @SerializedName("title")
    public String title = "";

    @SerializedName("message")
    public String message = "";

    @SerializedName("package")
    public String pkg = "";

    @SerializedName("version")
    public int version = 0;

    @SerializedName("icon")
    public String icon = "";

    @SerializedName("image")
    public String image = "";

    @SerializedName("order")
    public int order = 0;

}
