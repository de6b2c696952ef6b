/*
 * Recomputes the enabled state of the level spinner and the advanced controls when the quality
 * spinner changes, using the type and mode positions on the shared activity. Position 0 resets and
 * locks the level spinner and then the advanced controls. Positions 1 to 5 unlock the level
 * spinner only when type is non-zero. When the mode is also above 3, positions 2 to 5 unlock the
 * advanced controls, while position 1 resets and locks them. Any other position, and any position
 * other than 0 while type is 0, changes nothing.
 */
package app.cyvolio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;

/**
 * Backs the quality spinner. Cascades enabled / disabled state across the
 * dependent controls when the quality option changes.
 */
public class QualitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CyvoLioActivity activity;

    public QualitySpinnerListener(CyvoLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from qualitySpinner rather than the position argument.
        int qualityIndex = activity.qualitySpinner.getSelectedItemPosition();

        switch (qualityIndex) {
            case 0:
                // Position 0 — reset the level spinner, then the advanced controls below.
                activity.qualityLevelSpinner.setSelection(0);
                activity.qualityLevelSpinner.setEnabled(false);
                activity.qualityLevelSpinner.setClickable(false);
                // Falls through to the shared reset of the advanced controls at the end of the
                // method.
                break;
            case 1:
                // With type at 0 nothing is unlocked, which matches TypeSpinnerListener keeping
                // the quality spinner disabled in that state.
                if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);

                    // Only a mode above 3 falls through to resetting the advanced controls.
                    if (activity.modeSpinner.getSelectedItemPosition() <= 3) {
                        // Example: with quality 1, type 2 and mode 5, the level spinner is
                        // unlocked and control breaks to the reset below. With mode 2, the method
                        // returns here and the advanced controls keep whatever state they had.
                        return;
                    }
                } else {
                    return;
                }
                break;
            // Cases 2 through 5 have identical bodies, and every path in them returns, so none of
            // them reaches the reset at the end.
            case 2:
                if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);
                    // The advanced controls are unlocked here, but their selection and checked
                    // state are left unchanged.
                    if (activity.modeSpinner.getSelectedItemPosition() > 3) {
                        activity.advancedSpinner.setEnabled(true);
                        activity.advancedSpinner.setClickable(true);

                        activity.advancedSwitch.setEnabled(true);
                        activity.advancedSwitch.setClickable(true);
                        return;
                    }
                } else {
                    return;
                }
                // A mode of 3 or less leaves the advanced controls in their previous state.
                return;
            case 3:
                if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);
                    if (activity.modeSpinner.getSelectedItemPosition() > 3) {
                        activity.advancedSpinner.setEnabled(true);
                        activity.advancedSpinner.setClickable(true);

                        activity.advancedSwitch.setEnabled(true);
                        activity.advancedSwitch.setClickable(true);
                        return;
                    }
                } else {
                    return;
                }
                return;
            case 4:
                if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);
                    if (activity.modeSpinner.getSelectedItemPosition() > 3) {
                        activity.advancedSpinner.setEnabled(true);
                        activity.advancedSpinner.setClickable(true);

                        activity.advancedSwitch.setEnabled(true);
                        activity.advancedSwitch.setClickable(true);
                        return;
                    }
                } else {
                    return;
                }
                return;
            case 5:
                if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);
                    if (activity.modeSpinner.getSelectedItemPosition() > 3) {
                        activity.advancedSpinner.setEnabled(true);
                        activity.advancedSpinner.setClickable(true);

                        activity.advancedSwitch.setEnabled(true);
                        activity.advancedSwitch.setClickable(true);
                        return;
                    }
                } else {
                    return;
                }
                return;
            default:
                // Positions above 5 change nothing.
                return;
        }

        // Reached only from position 0, and from position 1 when type is non-zero and mode is
        // above 3.
        activity.advancedSpinner.setSelection(0);
        activity.advancedSpinner.setEnabled(false);
        activity.advancedSpinner.setClickable(false);

        activity.advancedSwitch.setChecked(false);
        activity.advancedSwitch.setEnabled(false);
        activity.advancedSwitch.setClickable(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
