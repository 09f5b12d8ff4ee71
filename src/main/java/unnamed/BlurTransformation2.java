/*
 * Runs as a Glide transformation that shrinks the source bitmap by the sampling factor and then
 * blurs the smaller copy with FastBlur at the given radius. equals, hashCode and
 * updateDiskCacheKey depend only on radius and sampling. Glide can therefore treat two instances
 * with the same pair as the same transformation when caching. The no-argument and one-argument
 * constructors fill gaps from the static defaults, radius 25 and sampling 1.
 */
package unnamed;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BlurTransformation2 extends BitmapTransformation {
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.1";
    private static final int VERSION = 1;
    private static int DEFAULT_RADIUS;
    private static int DEFAULT_SAMPLING;
    private int radius;
    private int sampling;

    public BlurTransformation2() {
        this(BlurTransformation2.DEFAULT_RADIUS, BlurTransformation2.DEFAULT_SAMPLING);
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof BlurTransformation2) {
            final BlurTransformation2 other = (BlurTransformation2) o;
            if (other.radius == this.radius && other.sampling == this.sampling) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 and sampling 1 give 737513610 + 25000 + 10 = 737538620.
        return 737513610 + this.radius * 1000 + this.sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }

    @Override
    public Bitmap transform(@NonNull final Context context, @NonNull final BitmapPool bitmapPool, @NonNull final Bitmap bitmap, final int n, final int n2) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Integer division: a 1000x750 source with sampling 4 gives a 250x187 target. A sampling
        // of 0 would throw here, so it must be at least 1.
        final int n3 = width / this.sampling;
        final int n4 = height / this.sampling;
        final Bitmap value = bitmapPool.get(n3, n4, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(value);
        // Scaling the canvas by 1/sampling lets the full-size bitmap be drawn at the origin and
        // land exactly in the smaller target.
        canvas.scale(1.0f / this.sampling, 1.0f / this.sampling);
        final Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the downscale instead of picking
        // nearest pixels.
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // The true argument lets FastBlur blur the pooled bitmap in place rather than allocating a
        // copy.
        return FastBlur.blur(value, this.radius, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        // The key is the literal followed directly by radius then sampling with no separator;
        // radius 25 and sampling 1 append "251".
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + this.radius + this.sampling).getBytes(Key.CHARSET));
    }

    public BlurTransformation2(final int n) {
        this(n, BlurTransformation2.DEFAULT_SAMPLING);
    }

    public BlurTransformation2(final int radius, final int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    static {
        BlurTransformation2.DEFAULT_RADIUS = 25;
        BlurTransformation2.DEFAULT_SAMPLING = 1;
    }
}
