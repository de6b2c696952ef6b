/*
 * Recomputes which dependent controls are enabled when the type spinner changes. Position 0 moves
 * every control below type back to position 0 or unchecked, then locks it. Positions 1 and 2
 * unlock in sequence without changing any selection: first the quality spinner, then the level
 * spinner if quality is non-zero, then the advanced controls if mode is also above 3. Other
 * positions change nothing.
 */
package app.cyvolio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;

/**
 * Backs the type spinner. Toggles availability of the quality and advanced
 * controls based on the chosen type, gated by the mode.
 */
public class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CyvoLioActivity activity;

    public TypeSpinnerListener(CyvoLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from typeSpinner rather than the position argument.
        int typeIndex = activity.typeSpinner.getSelectedItemPosition();

        switch (typeIndex) {
            case 0:
                // Position 0 — reset everything below type.
                activity.qualitySpinner.setSelection(0);
                activity.qualitySpinner.setEnabled(false);
                activity.qualitySpinner.setClickable(false);

                activity.qualityLevelSpinner.setSelection(0);
                activity.qualityLevelSpinner.setEnabled(false);
                activity.qualityLevelSpinner.setClickable(false);

                activity.advancedSpinner.setSelection(0);
                activity.advancedSpinner.setEnabled(false);
                activity.advancedSpinner.setClickable(false);

                activity.advancedSwitch.setChecked(false);
                activity.advancedSwitch.setEnabled(false);
                activity.advancedSwitch.setClickable(false);

                break;
            case 1:
            case 2:
                activity.qualitySpinner.setEnabled(true);
                activity.qualitySpinner.setClickable(true);

                if (activity.qualitySpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);

                    // Example: with type 1, quality 2 and mode 4, all four dependent controls end
                    // up unlocked; with mode 3 the sequence stops after the level spinner.
                    if (activity.modeSpinner.getSelectedItemPosition() > 3) {
                        activity.advancedSpinner.setEnabled(true);
                        activity.advancedSpinner.setClickable(true);

                        activity.advancedSwitch.setEnabled(true);
                        activity.advancedSwitch.setClickable(true);
                    }
                }
                break;
            // Positions above 2 leave every control as it is.
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
