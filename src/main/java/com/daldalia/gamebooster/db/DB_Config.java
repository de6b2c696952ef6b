/*
 * Read-only wrapper around one AppUpdate whose getters return its package and version fields
 * directly, so the AppUpdate passed in must not be null.
 */
package com.daldalia.gamebooster.db;

import com.daldalia.gamebooster.model.AppUpdate;

/**
 * The update part of the stored config: which package and version the app should be.
 */
public class DB_Config {
    private final AppUpdate appUpdate;

    public DB_Config(AppUpdate appUpdate) {
        this.appUpdate = appUpdate;
    }

    public String getPackageName() {
        return appUpdate.pkg;
    }

    public int getVersion() {
        return appUpdate.version;
    }
}
