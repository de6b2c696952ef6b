/*
 * Builds each screen from the Intent the previous one started, beginning with the launcher
 * activity the package manager resolves for the app's own package. A screen's texts are gathered
 * by a depth-first walk that skips invisible subtrees. Its decor view is then laid out at a fixed
 * 480 by 800 and drawn into a PNG. The tour ends after five screens, when a screen starts nothing,
 * or when the next Intent names no component and would need the system to resolve it.
 */
package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher would, follows it from screen to screen and prints each one (its
 * activity and visible texts), saving a picture of it under target/screens. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {
    @Test
    public void tour() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first resolved launcher activity; found.get(0) throws if the manifest declares
        // none.
        Intent next = launcher.setClassName(launcher.getPackage(), found.get(0).activityInfo.name);
        for (int step = 1; next != null && step <= 5; step++) {
            // Loads the class named by the started Intent so each step can build whatever activity
            // the previous one opened; asSubclass throws ClassCastException if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen " + step + ": " + type.getName() + " " + texts);
            // Files are named after the step and the simple class name, such as
            // 2-WifiScanActivity.png, so a later run overwrites the picture of the same step.
            save(activity.getWindow().getDecorView(), new File("target/screens/" + step + "-" + type.getSimpleName() + ".png"));
            next = shadowOf(activity).getNextStartedActivity();
            // An Intent with no component has no class to build, so its action is printed and the
            // tour stops.
            if (next != null && next.getComponent() == null) {
                System.out.println("  then asks the system: " + next.getAction());
                next = null;
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Returning here also skips every child, so texts inside a GONE panel never appear even
        // when the children themselves are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Exact specs force a 480x800 pixel layout whatever the Robolectric display size, so every
        // picture matches the bitmap; measure and layout run before draw so the canvas gets that
        // layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens if missing; if it cannot, the FileOutputStream constructor throws
        // instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
