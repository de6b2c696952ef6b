/*
 * Dialog button handler that shows the dialog_toast string as a long toast, using the activity as
 * context, then dismisses the dialog whichever button was pressed.
 */
package app.cyvolio.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;

/**
 * Shows a long toast and dismisses the dialog.
 */
public class ToastOnClickListener implements DialogInterface.OnClickListener {
    public final CyvoLioActivity activity;

    public ToastOnClickListener(CyvoLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, R.string.dialog_toast, Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
