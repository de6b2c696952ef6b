/* Stand-in for the styled dialog library (built on the old support library): the same fields over an androidx AlertDialog. */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class StyledDialog {
    public final AlertDialog dialog;

    public interface ButtonCallback {
        /**
         * which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
         */
        void onClick(StyledDialog dialog, int which);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public StyledDialog(final Builder builder) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (builder.callback != null) {
                    builder.callback.onClick(StyledDialog.this, which);
                }
            }
        };
        dialog = new AlertDialog.Builder(builder.context).setTitle(builder.title).setMessage(builder.content)
                .setPositiveButton(builder.positiveText, listener).setNegativeButton(builder.negativeText, listener).create();
    }

    public void show() {
        dialog.show();
    }
}
