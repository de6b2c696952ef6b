/*
 * Every getter reads the JSON from the default MMKV instance again and parses it with Gson, so
 * callers see the current stored copy at the cost of one parse per call. When nothing is stored
 * yet, the asset is copied into the store once, and every later call reads only the stored copy.
 */
package com.daldalia.gamebooster.db;

import com.daldalia.gamebooster.MyApp;
import com.daldalia.gamebooster.model.Config;
import com.daldalia.gamebooster.model.MoreAppItem;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's config, kept as JSON in the local store and seeded from assets/config.json.
 */
public final class MyDB {
    public static final String KEY_CONFIG = "config";

    public static class MoreApps {
        private final ArrayList<MoreAppItem> dataList;

        MoreApps(ArrayList<MoreAppItem> dataList) {
            this.dataList = dataList;
        }

        public ArrayList<MoreAppItem> getDataList() {
            return dataList;
        }
    }

    public static Config getConfig() {
        MMKV store = MMKV.defaultMMKV();
        // null marks that nothing has been stored under the key yet.
        String json = store.decodeString(KEY_CONFIG, null);
        if (json == null) {
            json = readAsset("config.json");
            // Stored right away, so later calls and any later edits to the stored JSON win over
            // the asset.
            store.encode(KEY_CONFIG, json);
        }
        return new Gson().fromJson(json, Config.class);
    }

    /**
     * Null when the config names no update.
     */
    public static DB_Config getDbConfig() {
        Config config = getConfig();
        // The DB_Config wraps the AppUpdate object just parsed.
        return config.getAppUpdate() == null ? null : new DB_Config(config.getAppUpdate());
    }

    public static MoreApps getMoreApps() {
        return new MoreApps(getConfig().getMoreApps());
    }

    private static String readAsset(String name) {
        // Assets are opened through the application instance held by MyApp.
        try (InputStream in = MyApp.getInstance().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so on a first run
            // without it getConfig throws rather than returning null.
            throw new IllegalStateException("missing asset " + name, e);
        }
    }
}
