/*
 * A Glide transformation that runs each image through the GPUImage sketch filter and makes all
 * instances interchangeable, so Glide reuses cached sketch results in memory and on disk.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

public class GpuSketchTransformation extends GPUFilterTransformation {

    /**
     * These bytes alone form the disk cache key, so changing the string invalidates earlier cached
     * sketch images.
     */
    private static final String ID =
            "jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation.1";

    private static final int VERSION = 1;

    public GpuSketchTransformation() {
        super(new GPUImageSketchFilter());
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal because the filter takes no parameters; this matches the
        // constant hash code.
        return o instanceof GpuSketchTransformation;
    }

    @Override
    public int hashCode() {
        return -1790215191;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        return "SketchFilterTransformation()";
    }
}
