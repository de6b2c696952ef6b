package app.cyvolio.listeners;

import android.widget.Spinner;

import com.tencent.mmkv.MMKV;

import j8.StringDecoder;

/**
 * Reads a spinner's stored index from {@link MMKV} and applies it via
 * {@link Spinner#setSelection(int)}.
 */
public final class SpinnerRestorer {

    /**
     * The stored int is applied directly as the position; defaultValue is used only when no value
     * exists under the decoded key.
     */
    public static void restoreSelection(long encodedKey, MMKV mmkv, int defaultValue, Spinner spinner) {
        spinner.setSelection(mmkv.getInt(StringDecoder.decode(encodedKey), defaultValue));
    }
}
