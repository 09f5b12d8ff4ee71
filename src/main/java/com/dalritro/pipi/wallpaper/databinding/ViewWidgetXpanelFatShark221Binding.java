/*
 * Binds the widget layout view_widget_xpanel_fat_shark_22_1 to typed view references. inflate
 * builds the tree and passes its root to bind. bind looks up seven child views by id, stops at the
 * first absent one, and otherwise stores the root and the children through the private
 * constructor. The object holds only these references, with getRoot returning the root and the
 * public fields exposing the children.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetTextClock;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.CipherFacade;

public final class ViewWidgetXpanelFatShark221Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout batteryLayout;

    /**
     * A SimpleHorizontalProgressBar found under id ivBattery; its background image is a separate
     * view under ivBatteryBg.
     */
    @NonNull
    public final SimpleHorizontalProgressBar batteryProgress;

    @NonNull
    public final ImageView batteryProgressBg;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView batteryText;

    /**
     * A WidgetTextClock found under id tvDate.
     */
    @NonNull
    public final WidgetTextClock clock;

    /**
     * A second WidgetTextClock, found under id tvTime.
     */
    @NonNull
    public final WidgetTextClock clock2;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded. Arguments are
     * stored in parameter order, which must match the call in bind: the two WidgetTextClock
     * parameters, for instance, could be swapped without a compile error.
     */
    private ViewWidgetXpanelFatShark221Binding(@NonNull ConstraintLayout rootView,
                                               @NonNull ConstraintLayout batteryLayout, @NonNull SimpleHorizontalProgressBar batteryProgress,
                                               @NonNull ImageView batteryProgressBg, @NonNull ImageView backgroundImage,
                                               @NonNull TextView batteryText,
                                               @NonNull WidgetTextClock clock, @NonNull WidgetTextClock clock2) {
        this.rootView = rootView;
        this.batteryLayout = batteryLayout;
        this.batteryProgress = batteryProgress;
        this.batteryProgressBg = batteryProgressBg;
        this.backgroundImage = backgroundImage;
        this.batteryText = batteryText;
        this.clock = clock;
        this.clock2 = clock2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetXpanelFatShark221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static ViewWidgetXpanelFatShark221Binding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the layout's own root comes back for bind, while
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetXpanelFatShark221Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block with id holding the id just tried,
        // skipping the return. For example, if ivBg is missing, id is that ivBg value and
        // tvBattery, tvDate and tvTime are never looked up.
        missingId: {
            id = R.id.clBattery;
            ConstraintLayout batteryLayout = rootView.findViewById(id);
            if (batteryLayout == null) {
                break missingId;
            }

            id = R.id.ivBattery;
            // The view under ivBattery must really be a SimpleHorizontalProgressBar, or the
            // inferred cast throws ClassCastException here.
            SimpleHorizontalProgressBar batteryProgress = rootView.findViewById(id);
            if (batteryProgress == null) {
                break missingId;
            }

            id = R.id.ivBatteryBg;
            ImageView batteryProgressBg = rootView.findViewById(id);
            if (batteryProgressBg == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivBg;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvBattery;
            TextView batteryText = rootView.findViewById(id);
            if (batteryText == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvDate;
            WidgetTextClock clock = rootView.findViewById(id);
            if (clock == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvTime;
            WidgetTextClock clock2 = rootView.findViewById(id);
            if (clock2 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewWidgetXpanelFatShark221Binding((ConstraintLayout) rootView, batteryLayout,
                    batteryProgress, batteryProgressBg, backgroundImage, batteryText, clock, clock2);
        }
        // The recorded id is turned into its package:type/entry name, and the exception message is
        // the transformed string followed by it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
