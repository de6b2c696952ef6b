package com.daldalia.gamebooster.model;

import o5.b_2;

/**
 * Config.getMoreApps sorts items by order, ascending from default 0, and skips any item whose
 * package is empty.
 */
public class MoreAppItem {
    @b_2("title")
    public String title = "";

    @b_2("message")
    public String message = "";

    @b_2("package")
    public String pkg = "";

    @b_2("version")
    public int version = 0;

    @b_2("icon")
    public String icon = "";

    @b_2("image")
    public String image = "";

    @b_2("order")
    public int order = 0;

}
