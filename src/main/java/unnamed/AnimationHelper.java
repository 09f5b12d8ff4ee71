/*
 * Runs two short property animations on views, both lasting ANIMATION_DURATION milliseconds with a
 * linear interpolator: a half-turn rotation for an expand or collapse indicator, and a brief scale
 * pulse.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AnimationHelper {

    public static final int ANIMATION_DURATION = 250;

    public static void rotateImage(ImageView imageView, boolean expand){
        // Expanding turns from 0 to 180 degrees and collapsing turns from 180 back to 0. Both end
        // angles are given, so the image snaps to the start angle before it turns.
        float startRotation = expand ? 0f : 180f;
        float endRotation = expand ? 180f : 0f;

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", startRotation, endRotation);
        rotationAnimator.setDuration(ANIMATION_DURATION);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    public static void pulseView(View view) {
        AnimatorSet pulseAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f,1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f,1f);
        pulseAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        pulseAnimatorSet.setDuration(ANIMATION_DURATION);
        pulseAnimatorSet.setInterpolator(new LinearInterpolator());
        pulseAnimatorSet.start();
    }
}
