// Stand-in for the GradientTextView library (not served by Maven): only the members this app calls.
package com.flyjingfish.gradienttextviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose text is painted with a left-to-right linear gradient of the given colours. */
public class GradientTextView extends AppCompatTextView {
    private int[] gradientColors;

    public GradientTextView(Context context) { super(context); }
    public GradientTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = gradientColors;
        if (colors != null && colors.length >= 2 && getWidth() > 0) {
            getPaint().setShader(new LinearGradient(getPaddingLeft(), 0, getWidth() - getPaddingRight(), 0,
                    colors, null, Shader.TileMode.CLAMP));
        } else {
            getPaint().setShader(null);
            if (colors != null && colors.length == 1) getPaint().setColor(colors[0]);
        }
        super.onDraw(canvas);
    }
}
