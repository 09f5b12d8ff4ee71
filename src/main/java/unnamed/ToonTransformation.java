/*
 * Glide transformation that runs GPUImageToonFilter with a threshold and a quantization level
 * count. The defaults are 0.2 and 10. The filter is configured once in the constructor. equals,
 * hashCode and updateDiskCacheKey all derive from the same two values, so Glide's memory and disk
 * caches treat instances with equal settings as the same transformation.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class ToonTransformation extends GPUFilterTransformation {
    private static final int VERSION = 1;
    /**
     * Part of every disk cache key, so changing this text or VERSION stops earlier cached results
     * from matching.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation." + VERSION;

    private float threshold;
    private float quantizationLevels;

    public ToonTransformation() {
        this(0.2f, 10.0f);
    }

    public ToonTransformation(final float threshold, final float quantizationLevels) {
        super(new GPUImageToonFilter());
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
        // getFilter returns the filter passed to super, so this cast always succeeds and
        // configures that same GPUImageToonFilter.
        GPUImageToonFilter filter = (GPUImageToonFilter) getFilter();
        filter.setThreshold(this.threshold);
        filter.setQuantizationLevels(this.quantizationLevels);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ToonTransformation) {
            ToonTransformation other = (ToonTransformation) o;
            return other.threshold == threshold && other.quantizationLevels == quantizationLevels;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Defaults give 1209810327 + 200 + 100 = 1209810627. Different settings can collide, such
        // as (0.21, 10) and (0.2, 11), which both add 310; equals still tells them apart.
        return 1209810327 + (int) (threshold * 1000.0f) + (int) (quantizationLevels * 10.0f);
    }

    @Override
    public String toString() {
        return "ToonFilterTransformation(threshold=" + threshold + ",quantizationLevels=" + quantizationLevels + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are ID followed by both floats in Java string form; the defaults append
        // "0.2" and "10.0". Key.CHARSET is Glide's UTF-8 charset.
        messageDigest.update((ID + threshold + quantizationLevels).getBytes(Key.CHARSET));
    }
}
