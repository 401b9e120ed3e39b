/*
 * Flashes a view: it fades in, stays visible, then fades out and is set to GONE. Both alpha
 * animations run together in one AnimationSet, with the fade-out starting after a fixed offset.
 * Each play call restarts the whole set.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class FadeAnimator {

    /**
     * All durations are in milliseconds.
     */
    final int FADE_IN_DURATION_DEFAULT = 500;
    final int FADE_IN_DURATION_NONE = 0;
    final int VISIBILITY_DURATION_DEFAULT = 2000;
    final int FADE_OUT_DURATION_DEFAULT = 1000;

    private final View view;
    private final AlphaAnimation fadeOut;
    private final AlphaAnimation fadeIn;
    private final AnimationSet animation;

    public FadeAnimator(final View view) {
        this.view = view;
        fadeOut = new AlphaAnimation(1, 0);
        // The fade-out waits 2000 ms from the start of the set, so the view stays fully shown
        // until then and has faded completely by 3000 ms.
        fadeOut.setStartOffset(VISIBILITY_DURATION_DEFAULT);
        fadeOut.setDuration(FADE_OUT_DURATION_DEFAULT);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) { /* Nothing to do */ }
            public void onAnimationEnd(Animation animation) { view.setVisibility(View.GONE); }
            public void onAnimationRepeat(Animation animation) { /* Nothing to do */ }
        });

        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(FADE_IN_DURATION_DEFAULT);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) { /* Nothing to do */ }
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
            public void onAnimationRepeat(Animation animation) { /* Nothing to do */ }
        });

        // Passing true makes both animations share the set's interpolator.
        animation = new AnimationSet(true);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
    }

    public void init() {
        // The view starts hidden, so the first play fades it in from nothing.
        view.setVisibility(View.GONE);
    }

    public void play() {
        // A view that is already showing skips the fade-in, because it gets zero duration.
        // Otherwise the fade-in gets its normal 500 ms and the view becomes INVISIBLE, which keeps
        // its layout space while the animation runs.
        if(view.getVisibility() == View.VISIBLE)
            fadeIn.setDuration(FADE_IN_DURATION_NONE);
        else {
            fadeIn.setDuration(FADE_IN_DURATION_DEFAULT);
            view.setVisibility(View.INVISIBLE);
        }

        view.startAnimation(animation);
    }

}
