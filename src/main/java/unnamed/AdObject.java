package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One loaded native ad of a platform (its SDK object in {@link #ad}): its texts, images and video, binding
 * it to the views that show it, and reporting its exposure and clicks to the load's listener.
 */
public abstract class AdObject<T> {

    protected final T ad;
    @Nullable
    protected AdListener2 listener;
    protected List<String> imageUrls;
    private boolean exposed;

    public AdObject(T ad, @Nullable AdListener2 listener) {
        this.ad = ad;
        this.listener = listener;
    }

    /** The ad's exposure and clicks go to listener from now on. */
    public void setCallback(@Nullable AdListener2 listener) {
        this.listener = listener;
    }

    public T getAd() {
        return ad;
    }

    /** Binds the ad to its container; clickView is the view the user taps. */
    public abstract void bindView(@NonNull ViewGroup adContainer, @NonNull View clickView);

    /** Hands the container and its clickable views to the platform SDK. */
    public void registerView(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
    }

    /** The ad's media view (video), or null when it shows images. */
    public View getVideoView() {
        return null;
    }

    public View getView() {
        return getVideoView();
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getSourceName() {
        return null;
    }

    public int getLogoResId() {
        return 0;
    }

    public String getLogoUrl() {
        return null;
    }

    public boolean isDownloadAd() {
        return false;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public String getBrandName() {
        return null;
    }

    public String getDefaultText() {
        return null;
    }

    /** Called once when the ad is first seen. */
    public void onExposure() {
    }

    public void reportExposure() {
        if (exposed) {
            return;
        }
        exposed = true;
        onExposure();
        if (listener != null) {
            listener.onAdExposed();
        }
    }

    public void reportClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public boolean isExposed() {
        return exposed;
    }

    public void release() {
    }
}
