package app.cyvolio.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;

import j8.StringDecoder;

/**
 * Builds a URI from a location under the external storage directory and hands it to the
 * activity's launcher inside an intent, then dismisses the dialog.
 */
public class OpenStorageDirListener implements DialogInterface.OnClickListener {
    public final CyvoLioActivity activity;

    public OpenStorageDirListener(CyvoLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CyvoLioActivity self = activity;
        String path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(-179898738651850L);

        // Drop the last character when the path ends with the decoded suffix.
        if (path.endsWith(StringDecoder.decode(-185765663978186L))) {
            // Exactly one character is removed, whatever the length of the decoded suffix.
            path = path.substring(0, path.length() - 1);
        }

        // The two replacements run in this order on the trimmed path, so text produced by the
        // first can be rewritten by the second.
        String urlString = StringDecoder.decode(-185774253912778L) + path.replace(StringDecoder.decode(-186195160707786L), StringDecoder.decode(-186285355021002L)).replace(StringDecoder.decode(-186289649988298L), StringDecoder.decode(-186298239922890L));
        Uri uri = Uri.parse(urlString);

        Intent intent = new Intent(StringDecoder.decode(-179963163161290L));
        intent.putExtra(StringDecoder.decode(-180139256820426L), uri);
        // The launch happens before the dialog is dismissed, and no launch options are passed.
        self.intentLauncher.launch(intent, null);

        dialog.dismiss();
    }
}
