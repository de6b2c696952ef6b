/*
 * SwitchButton subclass that dims itself when disabled: setEnabled sets alpha to 0.3 when disabled
 * and 1 when enabled.
 */
package com.daldalia.gamebooster.view;

import android.content.Context;
import android.util.AttributeSet;

import com.suke.widget.SwitchButton;

public class MySwitchButton extends SwitchButton {
    public MySwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.setAlpha(enabled ? 1f : 0.3f);
    }
}
