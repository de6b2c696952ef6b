/*
 * Carries an update notice parsed by Gson: title, message, package, apk and version, defaulting to
 * empty strings and 0.
 */
package com.daldalia.gamebooster.model;

import com.google.gson.annotations.SerializedName;

public class AppUpdate {
    @SerializedName("title")
    public String title = "";

    @SerializedName("message")
    public String message = "";

    @SerializedName("package")
    public String pkg = "";

    @SerializedName("apk")
    public String apk = "";

    @SerializedName("version")
    public int version = 0;
}
