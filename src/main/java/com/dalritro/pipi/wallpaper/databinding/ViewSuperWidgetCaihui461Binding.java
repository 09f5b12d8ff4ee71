/*
 * Binds the view_super_widget_caihui_46_1 layout: a ConstraintLayout root holding a background
 * image, a OneWeekCalendarView, an info text, a progress bar and a progress text. inflate builds
 * the root detached, optionally adds it to parent, and passes it to bind. bind casts the root
 * first, then looks up the five children in order, stopping with a NullPointerException at the
 * first missing id. The child ids mix this package's R (oneWeekCalendarView, tvProgressText) with
 * com.gallarex.xdzmbz.R (ivBg, tv1, tvProgress).
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.OneWeekCalendarView;

import unnamed.CipherFacade;

public final class ViewSuperWidgetCaihui461Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, exposed publicly. Both come from the single cast at the
     * start of bind.
     */
    @NonNull
    public final ConstraintLayout rootViewCopy;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * A custom view type from widget_new.custom_view. bind treats it like any other child, so the
     * binding cannot be built if its id is absent.
     */
    @NonNull
    public final OneWeekCalendarView calendarView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    private ViewSuperWidgetCaihui461Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootViewCopy, @NonNull ImageView backgroundImage,
            @NonNull OneWeekCalendarView calendarView, @NonNull TextView infoText,
            @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.rootViewCopy = rootViewCopy;
        this.backgroundImage = backgroundImage;
        this.calendarView = calendarView;
        this.infoText = infoText;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSuperWidgetCaihui461Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSuperWidgetCaihui461Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with false and added by hand, so bind receives the layout's
        // ConstraintLayout and not parent. A true attachToParent with a null parent throws at
        // addView.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_super_widget_caihui_46_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ConstraintLayout cast comes before the lookups, so a root of another type throws
     * ClassCastException before any child is checked.
     */
    @NonNull
    public static ViewSuperWidgetCaihui461Binding bind(@NonNull View rootView) {
        // Leaves the block at the first view missing from the layout and reports its id.
        ConstraintLayout rootViewCopy = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.ivBg;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            // This id comes from this package's R, unlike the ivBg lookup just before it. Both
            // must resolve to ids inside the inflated layout.
            id = com.dalritro.pipi.wallpaper.R.id.oneWeekCalendarView;
            OneWeekCalendarView calendarView = rootView.findViewById(id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            // The view with id tvProgress is bound as a ProgressBar. findViewById's generic result
            // is cast on assignment, so a view of another class under that id throws
            // ClassCastException instead of being reported as missing.
            id = R.id.tvProgress;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // This lookup runs last, so if both tvProgress and tvProgressText were absent, only
            // tvProgress would appear in the error.
            id = com.dalritro.pipi.wallpaper.R.id.tvProgressText;
            TextView progressText = rootView.findViewById(id);
            if (progressText == null) {
                break missingId;
            }

            // rootView is cast again here. It is the same object already cast into rootViewCopy,
            // so this cast cannot fail.
            return new ViewSuperWidgetCaihui461Binding((ConstraintLayout) rootView, rootViewCopy,
                    backgroundImage, calendarView, infoText, progressBar, progressText);
        }
        // The resource name of the first missing child is appended to the keyedTransform result to
        // build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
