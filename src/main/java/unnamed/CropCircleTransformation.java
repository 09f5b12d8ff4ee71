/*
 * Glide bitmap transformation that crops images to a circle through
 * TransformationUtils.circleCrop. It gives itself a fixed disk-cache key and an identity shared by
 * all instances, so Glide treats any two instances as the same transformation.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.Key;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 此类已被弃用。
 */
@Deprecated
public class CropCircleTransformation extends BitmapTransformation {

    /**
     * Raising this number changes transformationId and so the disk cache key, which stops earlier
     * circle crops from being reused.
     */
    private static final int version = 1;
    // 标识符
    private static final String transformationId = "jp.wasabeef.glide.transformations.CropCircleTransformation." + version;

    public CropCircleTransformation() {
        super();
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, bitmap, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the id string goes into the digest, so every instance writes the same bytes to the
        // key.
        messageDigest.update((transformationId).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal; this must stay consistent with the constant hashCode below
        // for Glide's cache lookups.
        return o instanceof CropCircleTransformation;
    }

    @Override
    public int hashCode() {
        return 1288474723;
    }

    @Override
    public String toString() {
        return "CropCircleTransformation()";
    }
}
