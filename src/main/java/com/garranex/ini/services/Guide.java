/*
 * Runs a guide made of showcase overlays, where each one highlights a view with a title and text.
 * withStep collects the steps, and start sorts them by order and shows the first, but only while
 * the settings still ask for the guide on start. The Guide is the click listener for each
 * showcase, so each click hides the current one and shows the next. After the last step, the
 * guide-on-start flag is turned off so the guide does not run again.
 */
package com.garranex.ini.services;

import android.graphics.Point;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.presenters.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Combines multiple ShowCaseView's into one guide
 */
public class Guide implements View.OnClickListener {

    private final ObjectFactory factory;
    private final ApplicationSettings settings;
    private List<Step> steps = new ArrayList<>();

    private Step currentStep;
    private ShowcaseView currentShowCase;

    public Guide(ApplicationSettings settings, ObjectFactory factory) {
        this.factory = factory;
        this.settings = settings;
    }

    public Guide withStep(Step step) {
        // contains relies on Step.equals, so a step is skipped only when its order, target, title
        // and text all match one already added.
        if (!steps.contains(step)) {
            steps.add(step);
        }
        return this;
    }

    public int getStepsCount() {
        return steps.size();
    }

    public void start() {
        if (settings.hasGuideOnStart() && !steps.isEmpty()) {
            // Steps run in ascending order, whatever order they were added in. Collections.sort is
            // stable, so steps with equal order keep the order they were added.
            Collections.sort(steps, new Comparator<Step>() {
                @Override
                public int compare(Step lhs, Step rhs) {
                    // compareTo is used instead of subtracting the two orders, which avoids
                    // overflow at extreme values.
                    return Integer.valueOf(lhs.order).compareTo(rhs.order);
                }
            });
            show(steps.get(0));
        }
    }

    private void next() {
        if (currentShowCase != null) {
            currentShowCase.hide();
        }
        // The position is found through equals on the current step. For example, with 4 steps and
        // the last one showing, index is 4, which is not less than 4, so the flag is cleared.
        int index = steps.indexOf(currentStep) + 1;
        if (index < steps.size()) {
            show(steps.get(index));
        } else {
            // The flag is cleared only after the user clicks past the last step, so leaving the
            // guide earlier means it shows again on the next start.
            settings.setGuideOnStart(false);
        }
    }

    private void show(Step step) {
        currentStep = step;
        currentShowCase = factory
                .newShowcaseViewBuilder(this)
                .setTarget(new CustomViewTarget(step.target))
                .setContentTitle(step.titleResId)
                .setContentText(step.textResId)
                .build();
    }

    @Override
    public void onClick(View v) {
        next();
    }

    /**
     * A guide step is a display order, the view to highlight, and the string resources for its
     * title and text.
     */
    public static class Step {

        public final int order;
        public final View target;
        public final int titleResId;
        public final int textResId;

        public Step(int order, View target, int titleResId, int textResId) {
            this.order = order;
            this.target = target;
            this.titleResId = titleResId;
            this.textResId = textResId;
        }

        @Override
        public boolean equals(Object o) {
            boolean isEquals = false;
            if (o instanceof Step) {
                Step other = (Step) o;
                isEquals = order == other.order
                        && target.equals(other.target)
                        && titleResId == other.titleResId
                        && textResId == other.textResId;
            }
            return isEquals;

        }
    }

    /**
     * Keeps the highlighted view so it can be read back. getPoint only defers to ViewTarget.
     */
    public class CustomViewTarget extends ViewTarget {

        private View view;

        /**
         * @param view The view to highlight
         */
        public CustomViewTarget(View view) {
            super(view);
            this.view = view;
        }

        @Override
        public Point getPoint() {
            return super.getPoint();
        }

        public View getView() {
            return view;
        }
    }
}
