/*
 * Binds the views of one native banner ad layout to the hooks its base class asks for. Most
 * getters look up a view by id under rootView, which the base constructor provides; getImageView
 * returns null, and getAdView returns the same view as getButtonView. The constructor styles the
 * marquee view once if the layout has one, and setExposed refreshes it after the base class
 * handles exposure.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdBannerHolder extends BaseBannerAdView {

    private final View marqueeView;

    public NativeAdBannerHolder(Context mContext, ViewGroup container) {
        super(mContext, container);
        // rootView is read after super returns, so the base constructor must have built it from
        // the layout id.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // The cast is only made when the id exists in this layout, so a layout without the marquee
        // leaves it null.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setMultiColors(
                    new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41}
                    , new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC}
            );
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Returned as a ViewGroup, so the view with this id must be a container.
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public void initBannerLayout() {

    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_28;
    }

    @Override
    public ImageView getLogoView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getImageView() {
        // The layout supplies no separate main image view.
        return null;
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @NonNull
    @Override
    public View getAdView() {
        // Returns the button view with this id, the same view getButtonView returns.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public void setExposed(boolean shown) {
        super.setExposed(shown);
        // Runs after the base class update so the marquee is redrawn for the new exposure state.
        ViewUtils.refresh(marqueeView);
    }
}
