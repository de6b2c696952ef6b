/*
 * Describes one ad placement as a source id, two type strings, a key and an integer value.
 * getAdMode maps the pair of type strings onto an AdMode by comparing them with decoded constants,
 * and each is* predicate calls it again, so they always agree with it. OnDummy builds a fixed list
 * of six entries from the AdFactory sources, two of them from the second source.
 */
package com.daldalia.gamebooster.model;

import android.text.TextUtils;

import j8.StringDecoder;
import x2.AdFactory;
import y2.AdMode;

import java.util.ArrayList;
import java.util.Arrays;

public class ModelAd implements Comparable<ModelAd> {
    /**
     * Fields are public as well as reachable through the getters and setters below.
     */
    public String key;

    public String id;
    public String type;
    public String type1;
    public int value;


    /**
     * Leaves every string null and value 0, to be filled through the setters.
     */
    public ModelAd() {
    }

    /**
     * Parameter order differs from field order: id comes first and key fourth.
     */
    public ModelAd(String id, String type, String type1, String key, int value) {
        this.key = key;
        this.id = id;
        this.type = type;
        this.type1 = type1;
        this.value = value;
    }

    /**
     * Builds a new mutable ArrayList on each call, so a caller may add or remove entries without
     * affecting other callers; every entry has value 1 except the fourth, from the third source,
     * with 5.
     */
    public static ArrayList<ModelAd> OnDummy() {
        return new ArrayList<>(Arrays.asList(

                new ModelAd(AdFactory.SOURCE_1, StringDecoder.decode(-195614023987914L), StringDecoder.decode(-195631203857098L), StringDecoder.decode(-195648383726282L), 1),
                new ModelAd(AdFactory.SOURCE_2, StringDecoder.decode(-195665563595466L), StringDecoder.decode(-195695628366538L), StringDecoder.decode(-195721398170314L), 1),
                new ModelAd(AdFactory.SOURCE_2, StringDecoder.decode(-195742873006794L), StringDecoder.decode(-195772937777866L), StringDecoder.decode(-195798707581642L), 1),
                new ModelAd(AdFactory.SOURCE_3, StringDecoder.decode(-195833067320010L), StringDecoder.decode(-195858837123786L), StringDecoder.decode(-195884606927562L), 5),
                new ModelAd(AdFactory.SOURCE_4, StringDecoder.decode(-195918966665930L), StringDecoder.decode(-195949031437002L), StringDecoder.decode(-195979096208074L), 1),
                new ModelAd(AdFactory.SOURCE_5, StringDecoder.decode(-196013455946442L), StringDecoder.decode(-196034930782922L), StringDecoder.decode(-196056405619402L), 1))
        );

    }

    public AdMode getAdMode() {
        // Checks run in order and the first match wins; a type matching the first check gives APP
        // whatever type1 holds, while for the banner checks type1 picks normal, smart or large.
        // Anything matching no check gives ERR.
        if (TextUtils.equals(type, StringDecoder.decode(-194870994645706L)))
            return AdMode.APP;
        if (TextUtils.equals(type, StringDecoder.decode(-194888174514890L)) && TextUtils.equals(type1, StringDecoder.decode(-194918239285962L)))
            return AdMode.BANNER_NORMAL;
        if (TextUtils.equals(type, StringDecoder.decode(-194948304057034L)) && TextUtils.equals(type1, StringDecoder.decode(-194978368828106L)))
            return AdMode.BANNER_SMART;
        if (TextUtils.equals(type, StringDecoder.decode(-195004138631882L)) && TextUtils.equals(type1, StringDecoder.decode(-195034203402954L)))
            return AdMode.BANNER_LARGE;
        if (TextUtils.equals(type, StringDecoder.decode(-195059973206730L)))
            return AdMode.INTER;
        if (TextUtils.equals(type, StringDecoder.decode(-195085743010506L)))
            return AdMode.NATIVE;
        if (TextUtils.equals(type, StringDecoder.decode(-195115807781578L)))
            return AdMode.OPEN;

        return AdMode.ERR;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getType1() {
        return type1;
    }

    public int getValue() {
        return value;
    }

    public boolean isApp() {
        return getAdMode() == AdMode.APP;
    }

    public boolean isBanner() {
        // Calls getAdMode up to three times, repeating the string comparisons each time.
        return getAdMode() == AdMode.BANNER_NORMAL || getAdMode() == AdMode.BANNER_SMART || getAdMode() == AdMode.BANNER_LARGE;
    }

    public boolean isInter() {
        return getAdMode() == AdMode.INTER;
    }

    public boolean isNative() {
        return getAdMode() == AdMode.NATIVE;
    }

    public boolean isOpen() {
        return getAdMode() == AdMode.OPEN;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int compareTo(ModelAd o) {
        return 0;
    }
}
