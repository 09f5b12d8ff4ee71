/*
 * Tints a bitmap with one solid color inside Glide's transformation pipeline. transform draws the
 * source onto a pooled bitmap of the same size through a SRC_ATOP color filter. equals, hashCode
 * and updateDiskCacheKey all depend only on the color, so Glide treats two instances with the same
 * color as the same transformation when caching.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class ColorFilterTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    /**
     * ID plus the color make up the disk cache key bytes, so changing VERSION changes every key
     * this class produces.
     */
    private static final String ID =
            "jp.wasabeef.glide.transformations.ColorFilterTransformation." + VERSION;

    private int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof ColorFilterTransformation
                && ((ColorFilterTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        // The hash varies only with the color; for example, color 1 gives 705373712 + 10 =
        // 705373722.
        return 705373712 + color * 10;
    }

    @Override
    public String toString() {
        return "ColorFilterTransformation(color=" + color + ")";
    }

    @Override
    public Bitmap transform(
        @NonNull Context context,
        @NonNull BitmapPool pool,
        @NonNull Bitmap toTransform,
        int outWidth,
        int outHeight
    ) {
        Bitmap
            source = toTransform;
        // The output keeps the source's width and height and ignores outWidth and outHeight; when
        // the source reports no config, ARGB_8888 is used instead.
        Bitmap
            result = pool.get(
                source.getWidth(), source.getHeight(), source.getConfig() != null ? source.getConfig()
                : Bitmap.Config.ARGB_8888
            );

        Canvas
            canvas = new Canvas(result);
        Paint
            paint = new Paint();
        paint.setAntiAlias(true);
        // With SRC_ATOP the result keeps the source pixel's alpha and takes its color from the
        // filter color, so transparent areas stay transparent and an opaque color fully replaces
        // the visible pixels' RGB.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must change whenever equals would say two instances differ, which is why the color is
        // appended to ID.
        messageDigest.update((ID + color).getBytes(Key.CHARSET));
    }
}
