/*
 * Blurs a bitmap for Glide by first drawing it into an ARGB_8888 bitmap shrunk by the sampling
 * factor, then blurring that copy. RenderScript does the blur from API 18 on, and FastBlur is used
 * below that or when RenderScript throws. Radius and sampling are fixed at construction, and those
 * two values alone decide equality and the disk cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private static final String ID = CipherFacade.decrypt("");
    private static String CHARSET_NAME = CipherFacade.decrypt("");
    private static Charset CHARSET = Charset.forName(CHARSET_NAME);
    private static final byte[] ID_BYTES = CipherFacade.decrypt("").getBytes(CHARSET);

    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    private Context appContext;
    private BitmapPool bitmapPool;
    private int radius;
    private int sampling;

    /**
     * Constructors without a pool take Glide's shared bitmap pool for the context, and a missing
     * radius or sampling falls back to 25 or 1.
     */
    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool bitmapPool) {
        this(context, bitmapPool, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool bitmapPool, int radius) {
        this(context, bitmapPool, radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, BitmapPool bitmapPool, int radius, int sampling) {
        // Only the application context is kept, so the context passed in is not held after
        // construction.
        appContext = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000x600 source with sampling 4 gives a 250x150 bitmap, and sampling
        // must not be zero.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        // A pooled bitmap of that size is reused when available, and a new one is allocated only
        // if the pool returns null.
        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin, fill
        // the smaller bitmap, and the filter flag smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        Bitmap blurred;
        // If RenderScript fails at run time with RSRuntimeException, the same downscaled bitmap
        // goes through FastBlur instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                blurred = RSBlur.blur(appContext, bitmap, radius);
            } catch (RSRuntimeException e) {
                blurred = FastBlur.blur(bitmap, radius, true);
            }
        } else {
            blurred = FastBlur.blur(bitmap, radius, true);
        }
        return blurred;
    }

    @Override
    public boolean equals(Object o) {
        // Context and pool are ignored, so two instances are equal when their radius and sampling
        // match.
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // ByteBuffer writes big-endian, so radius 25 and sampling 1 add the bytes 00 00 00 19 00
        // 00 00 01 after the id bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(sampling).array());
    }
}
