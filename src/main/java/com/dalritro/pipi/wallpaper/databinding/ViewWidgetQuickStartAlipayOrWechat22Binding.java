/*
 * Binds the view_widget_quick_start_alipay_or_wechat_22 layout, whose FrameLayout root holds three
 * ImageViews and a TextView. inflate builds the tree from the fully qualified R layout ID and
 * passes the root to bind. bind resolves ivBg, ivIcon, ivLogo and tvTitle into background, icon,
 * logo and titleText. The first missing child stops the process with a NullPointerException naming
 * its ID.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ViewWidgetQuickStartAlipayOrWechat22Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView titleText;

    /**
     * Called only by bind once all four views are found. The three ImageViews share a type, so
     * argument order alone decides which field gets which view.
     */
    private ViewWidgetQuickStartAlipayOrWechat22Binding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView background, @NonNull ImageView icon, @NonNull ImageView logo,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.background = background;
        this.icon = icon;
        this.logo = logo;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewWidgetQuickStartAlipayOrWechat22Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetQuickStartAlipayOrWechat22Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from a different R class than the imported one. The inflater never
        // attaches the view, so addView does that and needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_22,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetQuickStartAlipayOrWechat22Binding bind(@NonNull View rootView) {
        int id;
        // ivBg, ivIcon and tvTitle come from the imported R, while ivLogo uses the fully qualified
        // one. id records whichever was tried last, so the error names the first ID with no
        // matching view.
        missingId: {
            id = R.id.ivBg;
            ImageView background = (ImageView) rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // Unlike the other three lookups, this ID comes from the fully qualified R class.
            id = com.dalritro.pipi.wallpaper.R.id.ivLogo;
            ImageView logo = (ImageView) rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, because a different root type throws
            // ClassCastException here.
            return new ViewWidgetQuickStartAlipayOrWechat22Binding((FrameLayout) rootView, background, icon, logo, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The reported name is the layout ID, such as ivBg, rather than the field name background.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
