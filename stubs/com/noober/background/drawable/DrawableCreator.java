// Stand-in for the BackgroundLibrary (not served by Maven): only the members this app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds GradientDrawables: new DrawableCreator.Builder().setSolidColor(c).setCornersRadius(r).build(). */
public class DrawableCreator {
    /**
     * Turns the Builder's settings into a rectangular GradientDrawable: a gradient outranks the
     * solid colour, a stroke appears once a colour or positive width is set, and the angle drops
     * to a multiple of 45, so 100 gives BOTTOM_TOP.
     */
    private DrawableCreator() { }

    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private int[] gradientColors;
        private int gradientAngle;

        public Builder setCornersRadius(float radius) { cornersRadius = radius; return this; }
        public Builder setSolidColor(int color) { solidColor = color; return this; }
        public Builder setStrokeColor(int color) { strokeColor = color; return this; }
        public Builder setStrokeWidth(float width) { strokeWidth = width; return this; }
        public Builder setGradientColor(int startColor, int endColor) { gradientColors = new int[]{startColor, endColor}; return this; }
        /** Degrees, counter-clockwise from left-to-right (0 = left to right, 90 = bottom to top). */
        public Builder setGradientAngle(int angle) { gradientAngle = angle; return this; }

        public Drawable build() {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.RECTANGLE);
            if (gradientColors != null) {
                d.setColors(gradientColors);
                d.setOrientation(orientation(gradientAngle));
            } else if (solidColor != null) {
                d.setColor(solidColor);
            }
            if (strokeColor != null || strokeWidth > 0) {
                d.setStroke(Math.round(strokeWidth), strokeColor != null ? strokeColor : 0);
            }
            d.setCornerRadius(cornersRadius);
            return d;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360 / 45) {
                case 1: return GradientDrawable.Orientation.BL_TR;
                case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3: return GradientDrawable.Orientation.BR_TL;
                case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5: return GradientDrawable.Orientation.TR_BL;
                case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
