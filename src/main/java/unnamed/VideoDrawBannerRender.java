/*
 * Supplies BaseBannerAdView with the views of a banner ad from the layout named by getLayoutId,
 * finding each one by id in rootView. initBannerLayout wraps the banner container in an
 * ImageBannerRender with style 2 and passes it to setupRender. getButtonView also styles the
 * button on each call with a rounded gradient background and a text color. Both come from two
 * fields that setGradientColors and setButtonTextColor replace. The close button and image view
 * are not provided and come back null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class VideoDrawBannerRender extends BaseBannerAdView {

    /**
     * Default start and end gradient colors for the button; getButtonView only draws a gradient
     * when at least two are present.
     */
    private int[] gradientColors = new int[]{-703155, -3656204};
    /**
     * Parsed when the object is built, so a string Color.parseColor rejects makes the constructor
     * throw IllegalArgumentException.
     */
    private int buttonTextColor = Color.parseColor(CipherFacade.keyedTransform(""));

    public VideoDrawBannerRender(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long starttime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.ad_view_container);
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return container;
    }

    @Override
    public void initBannerLayout() {
        long starttime = System.currentTimeMillis();
        // The image renderer works inside the container found by getBannerContainer and takes its
        // style from getImageStyle before setupRender receives it.
        ImageBannerRender imageBannerRender = new ImageBannerRender(getBannerContainer());
        imageBannerRender.setImageStyle(getImageStyle());
        setupRender(imageBannerRender);
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @Override
    public int getLayoutId() {
        long starttime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_video_draw_style_layout;
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return layoutId;
    }

    /**
     * No close button belongs to this render; callers must cope with null.
     */
    @Override
    public View getCloseButton() {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long starttime = System.currentTimeMillis();
        ImageView tagView = rootView.findViewById(R.id.ad_tag);
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return tagView;
    }

    @Override
    public ImageView getIconView() {
        long starttime = System.currentTimeMillis();
        ImageView iconView = rootView.findViewById(R.id.ad_icon);
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return iconView;
    }

    @Override
    public TextView getTitleView() {
        long starttime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.ad_title);
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return titleView;
    }

    @Override
    public TextView getDescView() {
        long starttime = System.currentTimeMillis();
        TextView descView = rootView.findViewById(R.id.ad_des);
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return descView;
    }

    @Override
    public TextView getButtonView() {
        long starttime = System.currentTimeMillis();
        TextView buttonView = rootView.findViewById(R.id.ad_btn);
        // Styling is reapplied on each call, so colors changed through the setters show on the
        // next call.
        if (gradientColors != null && gradientColors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            // The 22dp corner radius is turned into pixels for the current screen density.
            gradientDrawable.setCornerRadius(DensityUtil.dpToPx(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Assumes the layout holds ad_btn; without it findViewById returns null and this call
            // throws.
            buttonView.setBackground(gradientDrawable);
        }
        // Zero means no override, so the layout's own text color stays; fully transparent black
        // cannot be set this way.
        if (buttonTextColor != 0) {
            buttonView.setTextColor(buttonTextColor);
        }

        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return buttonView;
    }

    /**
     * No separate image view is supplied; images go through the ImageBannerRender set up in
     * initBannerLayout.
     */
    @Override
    public ImageView getImageView() {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long starttime = System.currentTimeMillis();
        // The clickable area is the click_view child rather than the whole root view.
        View clickView = rootView.findViewById(R.id.click_view);
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return clickView;
    }

    public void setGradientColors(int[] gradientColors) {
        long starttime = System.currentTimeMillis();
        // Two or more colors are used as given; one color c becomes {c, c}, a solid fill; null or
        // empty leaves the current colors.
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else {
            if (gradientColors != null && gradientColors.length == 1) {
                this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
            }
        }
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    /**
     * Passing 0 turns off the text-color override in getButtonView.
     */
    public void setButtonTextColor(int buttonTextColor) {
        long starttime = System.currentTimeMillis();
        this.buttonTextColor = buttonTextColor;
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @ImageStyle
    public int getImageStyle() {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599609L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        // Fixed at 2 for every instance; initBannerLayout hands it to the image renderer.
        return 2;
    }
}
