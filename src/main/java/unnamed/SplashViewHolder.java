/*
 * Adapts a plain ViewGroup to the BannerAdView2 contract so a splash ad can be shown into it: the
 * one container serves as banner container, generic container and ad view. Every native-ad
 * accessor returns null and every setter does nothing, so callers that fill titles, images or
 * buttons must handle nulls; getDisplayType reports 0. destroy empties the container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The splash view a splash ad is shown in: the slot's container itself, with none of a native ad's texts, images or buttons. */
public class SplashViewHolder implements BannerAdView2 {

    private final Context context;
    private final ViewGroup container;

    public SplashViewHolder(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /** Takes the splash shown so far out of the container. */
    public void destroy() {
        // Removes every child the container holds, not only the splash's views.
        container.removeAllViews();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setNativeDate(AdObject<?> adObject) {
    }

    @Override
    public void setExposed(boolean exposed) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        // Unchecked cast: the caller's T must be a type the container really is, or a
        // ClassCastException follows at the call site.
        return (T) container;
    }

    @Override
    public int getDisplayType() {
        return 0;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        // The container itself is the ad view, so callers never get null here despite the many
        // null getters.
        return container;
    }

    @Override
    public void setDownloadVisible(boolean downloadVisible) {
    }

    @Override
    public TextView getDescView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public void setVideoMuted(boolean muted) {
    }
}
