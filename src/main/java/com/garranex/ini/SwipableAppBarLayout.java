/*
 * An app bar layout that turns a vertical finger drag into an up or down swipe callback. The
 * touch-down position is kept in shared fields and compared with the release position. The
 * intercept path claims the gesture only on release, so children still get the earlier events.
 */
package com.garranex.ini;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipableAppBarLayout extends AppBarLayout {

    public enum SwipeDirection { UP, DOWN }

    public interface SwipeEventListener {
        void onSwipe(SwipeDirection direction);
    }

    private SwipeEventListener listener;

    private static final int SWIPE_DISTANCE_THRESHOLD = 20;

    private float startX = .0f, startY = .0f;

    public SwipableAppBarLayout(Context context) {
        super(context);
    }

    public SwipableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(SwipeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Detection runs on every event to keep the start position current, but the stream is
        // taken only on release and only when a swipe was reported.
        boolean b = onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            return b;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.startX = e.getRawX();
                this.startY = e.getRawY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dx = e.getRawX() - this.startX;
                float dy = e.getRawY() - this.startY;
                // only a mostly vertical move longer than the threshold counts as a swipe
                if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > SWIPE_DISTANCE_THRESHOLD) {
                    if (this.listener != null) {
                        // Raw y grows downward: a start y of 100 and an end y of 160 give dy = 60,
                        // which exceeds 20 and is reported as DOWN.
                        this.listener.onSwipe(dy > 0 ? SwipeDirection.DOWN : SwipeDirection.UP);
                        return true;
                    }
                }
                // A short or mostly horizontal release, or one with no listener set, is not
                // consumed.
                return false;
            }
        }
        return true;
    }

}
