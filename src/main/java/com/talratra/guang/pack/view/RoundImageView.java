/*
 * ImageView that clips its drawing to a shape rebuilt on every onDraw: a circle when autoCircle is
 * set, otherwise a rounded rectangle from the radii array. The setters only store these inputs and
 * invalidate, so the next draw picks them up.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView clipped to rounded corners (each corner its own radius in px) or, with autoCircle, to a circle. */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Two entries per corner (x and y radius), in the order Path.addRoundRect expects: top-left,
     * top-right, bottom-right, bottom-left. All are zero until set, which gives square corners.
     */
    private final float[] radii = new float[8];
    private boolean autoCircle;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(float radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    /**
     * The parameters list bottom-left before bottom-right, but the array stores bottom-right
     * first, so the last two assignments cross over.
     */
    public void setCusCorner(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            // The circle is centred and takes half the shorter side as its radius; a 200x100 view
            // gets radius 50 at (100, 50), cutting off both sides.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // save and restore keep the clip from reaching anything drawn later on the same canvas.
        // Only what super.onDraw draws is clipped, not the background drawn before onDraw.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
