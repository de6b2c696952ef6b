package com.daldalia.gamebooster.model;

import o5.b_2;

/**
 * Every field starts non-null: strings are empty and version is 0.
 */
public class AppUpdate {
    @b_2("title")
    public String title = "";

    @b_2("message")
    public String message = "";

    @b_2("package")
    public String pkg = "";

    @b_2("apk")
    public String apk = "";

    @b_2("version")
    public int version = 0;
}
