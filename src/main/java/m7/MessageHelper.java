/*
 * Shows toasts; the resource-id overload reads the text through the given context and always uses
 * the short duration.
 */
package m7;

import android.content.Context;
import android.widget.Toast;

public final class MessageHelper {
    public static void show(Context context, CharSequence text, boolean longToast) {
        Toast.makeText(context, text, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getText(resId), false);
    }
}
