/*
 * Declares the contracts of an ad text view: a controller that takes a layout, views and messages,
 * a style giving its visual properties, and a filter that can hide views or rewrite and block
 * text. Only interfaces are declared, and the holder class cannot be instantiated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public final class AdViewContracts {
    /**
     * Private so the class is used only as a namespace for the nested interfaces.
     */
    private AdViewContracts() {}

    /**
     * Layout and text arguments are resource ids per the androidx annotations; the message and
     * text methods take format arguments as varargs.
     */
    public interface AdController {
        void setLayout(@LayoutRes int layout);
        AdController getController();
        /**
         * Returns an AdController, so style setting can be chained.
         */
        AdController withStyle(TextStyle style);
        void setVisible(boolean visible);
        void showMessage(String template, Object... args);
        void addView(View v);
        void addViewAt(View v, int index);
        void bindView(View v);
        void setTextRes(@StringRes int resId, Object... args);
        TextStyle getStyle();
        void setMessage(String s);
        void setMaxLines(int lines);
        void setFilter(TextFilter filter);
        void cancel();
        void init(Context ctx);
        void reset();
        void setStyle(TextStyle style);
    }

    public interface TextStyle {
        int getPadding();
        @ColorInt int getTextColor();
        float getTextSize();
        float getLetterSpacing();
        Typeface getTypeface();
        Drawable getBackground();
        int getGravity();
        int getMaxLines();
        TextUtils.TruncateAt getEllipsize();
        @ColorInt int getLinkColor();
        int[] getGradientColors();
        int getCornerRadius();
        int getStrokeWidth();
        int getMaxWidth();
        int getMinHeight();
    }

    /**
     * Combines three checks: whether a view is hidden, how text is rewritten, and whether content
     * is blocked.
     */
    public interface TextFilter {
        boolean shouldHide(View target);
        String transformText(String original);
        boolean isBlocked(String content);
    }
}
