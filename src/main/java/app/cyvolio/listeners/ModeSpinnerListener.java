/*
 * Updates which controls on the shared activity are enabled when the mode spinner changes, reading
 * the current positions of the type, quality and mode spinners. Modes 0 and 1 re-enable the
 * quality chain wherever the type and quality positions allow it, then reset and lock the advanced
 * spinner and switch. Modes 2 to 4 instead unlock the advanced controls, without resetting them,
 * when type and quality are both non-zero. Every mode from 0 to 4 ends by enabling both buttons;
 * any other mode returns early and leaves them as they were.
 */
package app.cyvolio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;

/**
 * Backs the mode spinner. Cascades enabled/disabled state across the dependent
 * controls when the mode changes.
 */
public class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CyvoLioActivity activity;

    public ModeSpinnerListener(CyvoLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from modeSpinner rather than the position argument.
        int modeIndex = activity.modeSpinner.getSelectedItemPosition();

        // Modes 0 and 1 run the same steps in a different order, so both reach the same end state.
        if (modeIndex == 0) {
            // Enable the quality chain where allowed, reset the advanced controls.
            if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                activity.qualitySpinner.setEnabled(true);
                activity.qualitySpinner.setClickable(true);
                if (activity.qualitySpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);
                }
            }
            activity.primaryButton.setEnabled(true);
            activity.primaryButton.setClickable(true);

            // The selection is reset to 0 and the switch unchecked before both are locked, so
            // neither keeps an earlier choice while disabled.
            activity.advancedSpinner.setSelection(0);
            activity.advancedSpinner.setEnabled(false);
            activity.advancedSpinner.setClickable(false);

            activity.advancedSwitch.setChecked(false);
            activity.advancedSwitch.setEnabled(false);
            activity.advancedSwitch.setClickable(false);
        } else if (modeIndex == 1) {
            if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                activity.qualitySpinner.setEnabled(true);
                activity.qualitySpinner.setClickable(true);
                if (activity.qualitySpinner.getSelectedItemPosition() != 0) {
                    activity.qualityLevelSpinner.setEnabled(true);
                    activity.qualityLevelSpinner.setClickable(true);
                }
            }
            activity.advancedSpinner.setSelection(0);
            activity.advancedSpinner.setEnabled(false);
            activity.advancedSpinner.setClickable(false);

            activity.advancedSwitch.setChecked(false);
            activity.advancedSwitch.setEnabled(false);
            activity.advancedSwitch.setClickable(false);

            activity.primaryButton.setEnabled(true);
            activity.primaryButton.setClickable(true);
        } else {
            // For modes 2 and 3 the advanced controls are unlocked here, whereas the type and
            // quality listeners use a mode above 3 as their gate.
            switch (modeIndex) {
                case 2:
                case 3:
                case 4:
                    if (activity.typeSpinner.getSelectedItemPosition() != 0) {
                        activity.qualitySpinner.setEnabled(true);
                        activity.qualitySpinner.setClickable(true);

                        if (activity.qualitySpinner.getSelectedItemPosition() != 0) {
                            activity.qualityLevelSpinner.setEnabled(true);
                            activity.qualityLevelSpinner.setClickable(true);

                            activity.advancedSpinner.setEnabled(true);
                            activity.advancedSpinner.setClickable(true);

                            activity.advancedSwitch.setEnabled(true);
                            activity.advancedSwitch.setClickable(true);
                        }
                    }
                    break;
                default:
                    // A mode past 4 returns before reaching either button, so both keep their
                    // current state.
                    return;
            }

            activity.primaryButton.setEnabled(true);
            activity.primaryButton.setClickable(true);
        }

        // Reached from every mode from 0 to 4.
        activity.secondaryButton.setEnabled(true);
        activity.secondaryButton.setClickable(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
