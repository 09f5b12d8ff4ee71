/*
 * Binds a banner ad layout to the view slots BaseBannerAdView asks for. getLayoutId names the
 * layout, and each getter looks its view up by id in the inherited rootView on every call, with no
 * caching. initBannerLayout wraps the ad container in an ImageBannerRender and hands it to
 * setupRender. The icon and button getters return null, and getAdView returns the button getter's
 * result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallarex.xdzmbz.R;

public class BannerAdView extends BaseBannerAdView {
    public BannerAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) this.rootView.findViewById(R.id.adContainer);
    }

    @Override
    public void initBannerLayout() {
        // The render draws into the container from getBannerContainer, so rootView must already
        // contain R.id.adContainer when this runs; findViewById returns null otherwise.
        ImageBannerRender render = new ImageBannerRender(getBannerContainer());
        render.setImageStyle(2);
        setupRender(render);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_theme_list_ad_custom_style;
    }

    @Override
    public View getCloseButton() {
        return this.rootView.findViewById(R.id.adClose);
    }

    @Override
    public ImageView getLogoView() {
        return (ImageView) this.rootView.findViewById(R.id.adTag);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) this.rootView.findViewById(R.id.adTitle);
    }

    @Override
    public ImageView getImageView() {
        return (ImageView) this.rootView.findViewById(R.id.imgAdBanner);
    }

    @Override
    @NonNull
    public View getAdView() {
        return getButtonView();
    }

    @Override
    public TextView getDescView() {
        return (TextView) this.rootView.findViewById(R.id.adDes);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }
}
