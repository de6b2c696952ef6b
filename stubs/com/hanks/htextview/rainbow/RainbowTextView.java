/* Stand-in for HTextView's RainbowTextView, which is not served here: a TextView painted with a rainbow gradient. */
package com.hanks.htextview.rainbow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RainbowTextView extends AppCompatTextView {
    private static final int[] COLORS = {Color.RED, Color.rgb(255, 165, 0), Color.YELLOW, Color.GREEN,
            Color.BLUE, Color.rgb(75, 0, 130), Color.rgb(238, 130, 238)};

    public RainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Static gradient sized to the width; the real widget animates it.
        getPaint().setShader(new LinearGradient(0, 0, Math.max(w, 1), 0, COLORS, null, Shader.TileMode.MIRROR));
    }
}
