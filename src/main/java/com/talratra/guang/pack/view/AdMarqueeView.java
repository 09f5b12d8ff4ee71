/*
 * Single-line TextView that scrolls its text endlessly and can paint it with a horizontal
 * gradient. The style setter, the colour setter and size changes all end in applyColors. That
 * method either clears the paint's shader or sets a gradient across the current width, so the
 * gradient follows width changes.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** An ad's one-line text that scrolls as a marquee; a style other than 0 paints it with the given colours as a gradient. */
public class AdMarqueeView extends TextView {

    private int style;
    private int[] colors;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The marquee only runs on a single-line, selected view, so all four settings are needed;
        // a repeat limit of -1 makes it scroll forever.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        applyColors();
    }

    /** The colour sets, one after the other, make the text's gradient. */
    public void setMultiColors(int[]... colorSets) {
        // The lengths are summed first so that one array holds every set in order; for example
        // sets {a,b} and {c} give count 3 and colors {a,b,c}.
        int count = 0;
        for (int[] set : colorSets) {
            count += set.length;
        }
        colors = new int[count];
        int i = 0;
        for (int[] set : colorSets) {
            System.arraycopy(set, 0, colors, i, set.length);
            i += set.length;
        }
        applyColors();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyColors();
    }

    private void applyColors() {
        // A LinearGradient needs at least two colours and a non-zero width. With style 0, fewer
        // than two colours, or before layout, the text falls back to its plain colour.
        if (style == 0 || colors == null || colors.length < 2 || getWidth() == 0) {
            getPaint().setShader(null);
        } else {
            // The gradient runs from x=0 to the view's width; MIRROR repeats it reversed beyond
            // that range.
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.MIRROR));
        }
        invalidate();
    }
}
