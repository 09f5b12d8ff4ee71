/*
 * Glide transformation that runs a GPUImage sepia-tone filter at a chosen intensity. Equality,
 * hashing and the disk-cache key are all derived from that intensity, so results with different
 * tints are cached separately.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

public class SepiaFilterTransformation
    extends GPUFilterTransformation {

    private static final int VERSION = 1;
    private static final String CACHE_KEY = "jp.wasabeef.glide.transformations"
            + ".gpu.SepiaFilterTransformation." + VERSION;

    private float intensity;

    /**
     * Defaults to an intensity of 1.
     */
    public SepiaFilterTransformation() {
        this(1f);
    }

    public SepiaFilterTransformation(float intensity) {
        super(new GPUImageSepiaToneFilter());
        this.intensity = intensity;
        ((GPUImageSepiaToneFilter) getFilter()).setIntensity(this.intensity);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SepiaFilterTransformation
                && ((SepiaFilterTransformation) o).intensity == intensity;
    }

    @Override
    public int hashCode() {
        // Truncates intensity times ten, so 0.51 and 0.55 share a hash yet stay unequal under
        // equals, which compares the floats exactly.
        return 895516065 + (int) (intensity * 10);
    }

    @Override
    public String toString() {
        return "SepiaFilterTransformation(intensity=" + intensity + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Appends the intensity to a key that already ends in the version, so an intensity of 0.5
        // gives text ending in SepiaFilterTransformation.10.5.
        messageDigest.update((CACHE_KEY + intensity).getBytes(Key.CHARSET));
    }
}
