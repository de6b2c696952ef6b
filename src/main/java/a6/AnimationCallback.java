/*
 * Animator listener for the result screen; it keeps the activity it was built with and reacts only
 * to the end of the animation.
 */
package a6;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.daldalia.gamebooster.activity.CommonResultActivity;

/**
 * Hides the result screen's progress once its animation ends.
 */
public class AnimationCallback extends AnimatorListenerAdapter {
    private final CommonResultActivity activity;

    public AnimationCallback(CommonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE, not INVISIBLE, so the container also gives up its space in the layout.
        activity.progressContainer.setVisibility(View.GONE);
    }
}
