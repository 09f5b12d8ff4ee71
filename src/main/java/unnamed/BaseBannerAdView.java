package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A banner view: inflates its layout (getLayoutId) into the slot's container, shows a loaded ad's texts and
 * logo in the layout's views, its media through the render set up in initBannerLayout, binds the ad to the
 * layout (tapped through getAdView, or anywhere when that is null) and takes the banner away when its close
 * button is tapped.
 */
public abstract class BaseBannerAdView implements BannerAdView2 {

    protected final Context context;
    protected final ViewGroup container;
    protected final View rootView;
    private BannerRender render;
    private AdObject<?> adObject;

    public BaseBannerAdView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        container.addView(rootView);
    }

    public abstract int getLayoutId();

    /** Sets up the render that puts the ad's media into getBannerContainer() (calls setupRender), if the layout has one. */
    public abstract void initBannerLayout();

    protected void setupRender(BannerRender render) {
        this.render = render;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setNativeDate(AdObject<?> adObject) {
        this.adObject = adObject;
        setText(getTitleView(), adObject.getTitle());
        setText(getDescView(), adObject.getDesc());
        setText(getButtonView(), adObject.getButtonText());
        ImageView logoView = getLogoView();
        if (logoView != null && adObject.getLogoResId() != 0) {
            logoView.setImageResource(adObject.getLogoResId());
        }
        View closeButton = getCloseButton();
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> destroy());
        }
        if (render == null) {
            initBannerLayout();
        }
        if (render != null) {
            render.bindData(adObject);
        }
        View clickView = getAdView();
        adObject.bindView(getContainer(), clickView != null ? clickView : getContainer());
    }

    private static void setText(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /** Reports the ad's exposure the first time the banner is seen. */
    @Override
    public void setExposed(boolean exposed) {
        if (exposed && adObject != null) {
            adObject.reportExposure();
        }
    }

    /** The banner's own layout, inside the slot's container. */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) rootView;
    }

    @Override
    public int getDisplayType() {
        return 0;
    }

    /** The banner layouts have no download-info view. */
    @Override
    public void setDownloadVisible(boolean downloadVisible) {
    }

    /** The platform's media view keeps its own sound setting. */
    @Override
    public void setVideoMuted(boolean muted) {
    }

    /** Takes the banner out of the slot's container and releases its ad. */
    public void destroy() {
        container.removeView(rootView);
        if (adObject != null) {
            adObject.release();
            adObject = null;
        }
    }
}
