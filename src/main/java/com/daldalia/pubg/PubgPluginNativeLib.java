/*
 * Static file helpers keyed by package name: every path is built under the external storage root,
 * and the backup folder is the data folder's path with .bak appended. The only shared state is the
 * spinner position set through setGame, which the log writer later maps to a Game constant, so
 * setGame must run first. Copying is recursive, and a file that exists in both places is
 * overwritten.
 */
package com.daldalia.pubg;

import android.os.Environment;

import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Works on a game's folders under external storage: its data folder (Android/data/package), the
 * backup beside it (package.bak) and its log. Plain Java: there is no native part here.
 */
public final class PubgPluginNativeLib {
    /**
     * Spinner position of the chosen game; 0 is NONE, and only 1 up to the last Game ordinal lets
     * the log write go ahead.
     */
    private static int game;

    public static void setGame(int position) {
        game = position;
    }

    public static File getDataFolder(String packageName) {
        // For example, package com.gfx.game.one gives the external root plus
        // Android/data/com.gfx.game.one.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName);
    }

    private static File getBackupFolder(String packageName) {
        // A sibling folder ending in .bak, next to the data folder rather than inside it.
        return new File(getDataFolder(packageName).getPath() + ".bak");
    }

    public static boolean isAppDataFolderExist(String packageName) {
        return getDataFolder(packageName).isDirectory();
    }

    public static boolean isAppDataFolderBakExist(String packageName) {
        return getBackupFolder(packageName).isDirectory();
    }

    /**
     * Copies the backup over the data folder; files only in the data folder stay.
     */
    public static boolean restoreAppDataObb(String packageName) {
        try {
            // A failure part way through leaves the files copied so far in place and returns
            // false.
            copy(getBackupFolder(packageName), getDataFolder(packageName));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Appends a line to the selected game's log in its data folder.
     */
    public static boolean writeShadowTrackerExtraLog() {
        // Rejects 0 (NONE) and anything past the last constant, such as 9 when there are nine,
        // before values() is indexed.
        if (game < 1 || game >= CyvoLioActivity.Game.values().length) {
            return false;
        }
        File log = new File(getDataFolder(CyvoLioActivity.Game.values()[game].packageName),
                "files/ShadowTrackerExtra/Saved/Logs/ShadowTrackerExtra.log");
        log.getParentFile().mkdirs();
        // true opens in append mode, so each call adds one line after what is already there.
        try (OutputStream out = new FileOutputStream(log, true)) {
            // Date.toString prints the time in the device's default time zone.
            out.write(("GFX settings applied " + new Date() + "\n").getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            String[] names = from.list();
            // list() returns null when a folder cannot be read; that case is treated as an empty
            // folder.
            for (String name : names == null ? new String[0] : names) {
                copy(new File(from, name), new File(to, name));
            }
            return;
        }
        // Opening the output truncates an existing target file before the copy starts.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // 8 KB chunks; the loop stops at end of stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
