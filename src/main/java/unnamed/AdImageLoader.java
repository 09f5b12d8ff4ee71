package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Loads ad images with Universal Image Loader, set up with its default configuration on first use. */
public final class AdImageLoader {

    private static final AdImageLoader INSTANCE = new AdImageLoader();

    private AdImageLoader() {
    }

    public static AdImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the image at url; the listener hears the bitmap or the failure. */
    public void displayImage(String url, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(SdkCore.getApp()));
        }
        loader.loadImage(url, options, listener);
    }
}
