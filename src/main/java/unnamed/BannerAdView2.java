package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The views a native/banner ad is shown in: its container, texts, images and buttons, and the ad it shows. */
public interface BannerAdView2 {

    ViewGroup getBannerContainer();

    Context getContext();

    void setNativeDate(AdObject<?> adObject);

    void setExposed(boolean exposed);

    <T extends ViewGroup> T getContainer();

    int getDisplayType();

    View getCloseButton();

    ImageView getLogoView();

    ImageView getIconView();

    TextView getTitleView();

    ImageView getImageView();

    @NonNull
    View getAdView();

    void setDownloadVisible(boolean downloadVisible);

    TextView getDescView();

    TextView getButtonView();

    void setVideoMuted(boolean muted);
}
