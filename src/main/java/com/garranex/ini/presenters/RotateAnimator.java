/*
 * Plays and stops a rotation, loaded from R.anim.rotate, on one view; the set is built once and
 * reused by every play call.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.garranex.ini.R;

public class RotateAnimator {

  private final AnimationSet animation;
  private final View view;

  public RotateAnimator(View view) {
    this.view = view;
    // Passing true makes the set's linear interpolator apply to its children, giving a constant
    // rotation speed.
    animation = new AnimationSet(true);
    animation.setInterpolator(new LinearInterpolator());
    Animation rotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
    animation.addAnimation(rotateAnimation);
  }

  public void play() {
    view.startAnimation(animation);
  }

  public void stop() {
    view.clearAnimation();
  }
}
