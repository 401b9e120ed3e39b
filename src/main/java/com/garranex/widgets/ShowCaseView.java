/*
 * A full-view overlay that darkens everything except a circular hole around a target view, then
 * draws a title and body text on whichever side of the hole has the most space. Callers chain
 * withTarget, withTitle and withText, then call show, which fades the view in. Each onDraw pass
 * recomputes the hole from the target's window position and stores its centre. onTouch reads that
 * stored centre, hides the overlay on any touch event and reports whether the touch fell outside
 * the circle.
 */
package com.garranex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.garranex.components.R;

public class ShowCaseView extends View implements View.OnTouchListener {

    /**
     * These values double as indexes into the spaces array in getTextLocation, so their order must
     * match the order of that array.
     */
    public static final int LEFT_OF_SHOWCASE = 0;
    public static final int ABOVE_SHOWCASE = 1;
    public static final int RIGHT_OF_SHOWCASE = 2;
    public static final int BELOW_SHOWCASE = 3;

    private float radius;
    private int background;
    private int titleColor;
    private int textColor;
    private float titleSize;
    private float textSize;

    public float actionBarOffset;
    public float padding;

    /**
     * Hole centre in this view's own coordinates, written by onDraw and read by getTextLocation
     * and onTouch, so touches are tested against the centre from the last draw.
     */
    private int showcaseX;
    private int showcaseY;

    private Paint targetPaint;
    private TextPaint textPaint;
    private TextPaint titlePaint;

    private View target;
    private int titleResId;
    private int textResId;

    private AnimationSet animation;

    public ShowCaseView(Context context) {
        super(context);
        init();
    }

    public ShowCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // capture the values the person has used in their layout for this view
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.tutorial, 0, 0);
        // Must run before init, because init copies the colours and sizes into the paints.
        updateStyle(styledAttributes);

        init();
    }

    private void init() {
        targetPaint = new Paint();
        // CLEAR makes every pixel this paint covers fully transparent, which is how the circle
        // becomes a hole in the overlay bitmap.
        targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        targetPaint.setAntiAlias(true);

        titlePaint = new TextPaint();
        titlePaint.setColor(titleColor);
        titlePaint.setTextSize(titleSize);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        padding = getResources().getDimension(R.dimen.text_padding);
        actionBarOffset = getResources().getDimension(R.dimen.action_bar_offset);

        setOnTouchListener(this);

        Animation showcaseAnimation = new AlphaAnimation(0.0f, 1.0f);
        showcaseAnimation.setInterpolator(new DecelerateInterpolator());
        showcaseAnimation.setDuration(1000);
        showcaseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // init leaves the view INVISIBLE, and it only becomes VISIBLE once the fade has
                // finished.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Passing false lets each child keep its own decelerate interpolator rather than sharing
        // the set's.
        animation = new AnimationSet(false);
        animation.addAnimation(showcaseAnimation);
        setAnimation(animation);

        hide();
    }

    private void updateStyle(TypedArray attributes) {
        // The finally block recycles the TypedArray even if a lookup throws.
        try {
            background = attributes.getColor(R.styleable.tutorial_sv_background,
                    getResources().getColor(R.color.def_tutorial_bg));

            radius = attributes.getDimension(R.styleable.tutorial_raduis,
                    getResources().getDimension(R.dimen.def_tutorial_showcase_raduis));

            titleColor = attributes.getColor(R.styleable.tutorial_titleColor,
                    getResources().getColor(R.color.def_tutorial_title_color));

            titleSize = attributes.getDimension(R.styleable.tutorial_titleSize,
                    getResources().getDimension(R.dimen.def_tutorial_title_size));

            textColor = attributes.getColor(R.styleable.tutorial_textColor,
                    getResources().getColor(R.color.def_tutorial_text_color));

            textSize = attributes.getDimension(R.styleable.tutorial_textSize,
                    getResources().getDimension(R.dimen.def_tutorial_text_size));
        } finally {
            attributes.recycle();
        }
    }

    /**
     * The builder setters return this for chaining, and their values take effect at the next draw.
     */
    public ShowCaseView withTarget(View target) {
        this.target = target;
        return this;
    }

    public ShowCaseView withTitle(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public ShowCaseView withText(int textResId) {
        this.textResId = textResId;
        return this;
    }

    public void show() {
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target != null) {
            // The hole is cut into a separate bitmap so that CLEAR erases only the overlay, not
            // whatever the canvas already holds.
            Bitmap overlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas backgroundCanvas = new Canvas(overlay);
            backgroundCanvas.drawColor(background); //Draw overlay background.

            // Get this view's location in the window
            int[] location = new int[2];
            this.getLocationInWindow(location);

            // Calculate showcase location
            Point showcaseLocation = getCenter(target);
            // Subtracting this view's window position converts the target centre to local
            // coordinates; a centre at (300, 500) with this view at (0, 75) gives (300, 425).
            showcaseX = showcaseLocation.x - location[0];
            showcaseY = showcaseLocation.y - location[1];

            // Draw showcase area
            backgroundCanvas.drawCircle(showcaseX, showcaseY, radius, targetPaint);

            // Draw the background on the target canvas
            canvas.drawBitmap(overlay, 0, 0, null);

            // Draw title next to the showcase area
            TextPosition textPosition = getTextLocation(getWidth(), getHeight());
            // The returned layout's height is used to start the body text directly under the
            // title.
            DynamicLayout title = drawText(canvas, titleResId, titlePaint,
                    textPosition.x, textPosition.y, textPosition.width);

            // Draw text below the title
            drawText(canvas, textResId, textPaint,
                    textPosition.x, textPosition.y + title.getHeight(), textPosition.width);
        }
    }

    /**
     * Builds a centred layout wrapped to maxWidth, shifts the canvas to the start point and draws
     * it there. The restore stops the translation from affecting later drawing, and the layout is
     * returned so the caller can read its height.
     */
    private DynamicLayout drawText(Canvas canvas, int resId, TextPaint paint,
            float startX, float startY, int maxWidth) {
        canvas.save();
        DynamicLayout dl = new DynamicLayout(getResources().getString(resId),
                paint, maxWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
        canvas.translate(startX, startY);
        dl.draw(canvas);
        canvas.restore();
        return dl;
    }

    private TextPosition getTextLocation(int width, int height) {
        Rect circle = new Rect(
                (int)(showcaseX - radius), (int) (showcaseY - radius),
                (int)(showcaseX + radius), (int)(showcaseY + radius));

        // Each side's score is its gap multiplied by the full extent of the other axis. In a
        // 1080x1920 view with a circle spanning 200..400 horizontally and 900..1100 vertically,
        // the scores are left 384000, top 972000, right 1305600 and bottom 885600, so the text
        // goes on the right.
        int[] spaces = new int[]{
                circle.left * height, //left
                circle.top * width, //top
                (width - circle.right) * height, //right
                (height - circle.bottom) * width, //bottom
        };

        int widestSide = 0;
        // Because the comparison is strictly greater, a tie goes to the lower index, for example
        // left over above.
        for (int i = 1; i < spaces.length; i++) {
            if (spaces[i] > spaces[widestSide]) {
                widestSide = i;
            }
        }

        TextPosition textPosition = null;
        // The left, above and right cases start the text at the top, below the action bar offset,
        // while the below case starts it under the circle. Each width is the available span minus
        // padding on both sides.
        switch (widestSide) {
            case LEFT_OF_SHOWCASE:
                textPosition = new TextPosition(
                        padding, padding + actionBarOffset, (int)(circle.left - padding * 2));
                break;
            case ABOVE_SHOWCASE:
                textPosition = new TextPosition(
                        padding, padding + actionBarOffset, (int)(width - padding * 2));
                break;
            case RIGHT_OF_SHOWCASE:
                textPosition = new TextPosition(
                        circle.right + padding, padding + actionBarOffset, (int)(width - circle.right - padding * 2));
                break;
            case BELOW_SHOWCASE:
                textPosition = new TextPosition(padding, circle.bottom + padding, (int)(width - padding * 2));
                break;
        }
        return textPosition;
    }

    /**
     * Returns the target's centre in window coordinates, with integer division truncating odd
     * sizes.
     */
    private Point getCenter(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int x = location[0] + view.getWidth() / 2;
        int y = location[1] + view.getHeight() / 2;
        return new Point(x, y);
    }

    /**
     * Holds the top-left start point of the text and the width it wraps to.
     */
    private class TextPosition {
        float x;
        float y;
        int width;

        public TextPosition(float x, float y, int width) {
            this.x = x;
            this.y = y;
            this.width = width;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The showcase centre is local to this view, as are getX and getY.
        float xDelta = Math.abs(event.getX() - showcaseX);
        float yDelta = Math.abs(event.getY() - showcaseY);

        // With centre (300, 425) and radius 100, a touch at (360, 505) gives a distance of exactly
        // 100, so it is not outside and the method returns false.
        double distance = Math.sqrt(Math.pow(xDelta, 2) + Math.pow(yDelta, 2));
        // The overlay hides on any touch event, whether or not the touch lands inside the hole.
        hide();
        // Returns true for touches outside the circle and false for touches inside it, leaving
        // those events unconsumed by this listener.
        return distance > radius;
    }

    private void hide() {
        // INVISIBLE stops the view from showing but keeps its space in the layout.
        setVisibility(INVISIBLE);
    }
}
