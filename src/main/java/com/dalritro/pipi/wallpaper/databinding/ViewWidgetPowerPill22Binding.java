/*
 * Binds the view_widget_power_pill_22 layout. Its ConstraintLayout root holds a FrameLayout, a
 * background ImageView, a SimpleHorizontalProgressBar and three TextViews. inflate passes the new
 * root to bind, which resolves the six children in order and throws a NullPointerException naming
 * the first absent ID. Several field names differ from their layout IDs (background from ivBg,
 * batteryBar from pbBattery, batteryText from tvBattery, preText from tvPre, titleText from
 * tvTitle). The IDs also come from two R classes: fl1 and tvPre use the imported one, and the
 * other four use a fully qualified one. Any change to a view ID must therefore go to the right
 * class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.CipherFacade;

public final class ViewWidgetPowerPill22Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout fl1;

    @NonNull
    public final ImageView background;

    /**
     * Only the type of this custom progress bar is referenced here, and bind relies on the view
     * under pbBattery being that type.
     */
    @NonNull
    public final SimpleHorizontalProgressBar batteryBar;

    @NonNull
    public final TextView batteryText;

    @NonNull
    public final TextView preText;

    @NonNull
    public final TextView titleText;

    /**
     * The private constructor gets every view already resolved and non-null. Its parameter order,
     * fl1 then background through titleText, must match the call in bind.
     */
    private ViewWidgetPowerPill22Binding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout fl1,
            @NonNull ImageView background, @NonNull SimpleHorizontalProgressBar batteryBar,
            @NonNull TextView batteryText, @NonNull TextView preText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.fl1 = fl1;
        this.background = background;
        this.batteryBar = batteryBar;
        this.batteryText = batteryText;
        this.preText = preText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewWidgetPowerPill22Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetPowerPill22Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout ID comes from the imported R class. The parent only supplies layout params,
        // and attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.view_widget_power_pill_22, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetPowerPill22Binding bind(@NonNull View rootView) {
        int id;
        // The error names the layout ID, not the field. A missing background view is reported as
        // ivBg, and a missing batteryBar as pbBattery.
        missingId: {
            id = R.id.fl1;
            FrameLayout fl1 = (FrameLayout) rootView.findViewById(id);
            if (fl1 == null) {
                break missingId;
            }

            // This ID and three others below are read from the fully qualified R class rather than
            // the imported one.
            id = com.gallarex.xdzmbz.R.id.ivBg;
            ImageView background = (ImageView) rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.pbBattery;
            // If the view under pbBattery exists but is not a SimpleHorizontalProgressBar, the
            // cast throws ClassCastException instead of the NullPointerException path.
            SimpleHorizontalProgressBar batteryBar = (SimpleHorizontalProgressBar) rootView.findViewById(id);
            if (batteryBar == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvBattery;
            TextView batteryText = (TextView) rootView.findViewById(id);
            if (batteryText == null) {
                break missingId;
            }

            id = R.id.tvPre;
            TextView preText = (TextView) rootView.findViewById(id);
            if (preText == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvTitle;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, matching the type getRoot returns.
            return new ViewWidgetPowerPill22Binding((ConstraintLayout) rootView, fl1, background, batteryBar, batteryText, preText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is resolved through the root view's Resources, whichever R class the
        // failing ID came from.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
