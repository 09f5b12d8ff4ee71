/*
 * Binds the views of the view_super_widget_quaiobject_46_1 layout to final fields: a background
 * image, a horizontal progress bar and six texts. Both inflate overloads end in bind. bind casts
 * the root, then finds eight children by id in a fixed order. The first missing child stops the
 * lookups and raises an exception with its resource name; otherwise all references go to the
 * private constructor. Only ivBg and tv1 come from com.gallarex.xdzmbz.R (imported as R). The
 * remaining ids are written out in full from the app's R.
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

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.CipherFacade;

public final class ViewSuperWidgetQuaiobject461Binding implements ViewBinding {
  /**
   * What getRoot returns; bind stores the same object in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root view, not by a lookup, so no separate id is checked for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final SimpleHorizontalProgressBar monthLastProgress;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView leftDayText;

  @NonNull
  public final TextView leftDayTitleText;

  @NonNull
  public final TextView monthLastText;

  @NonNull
  public final TextView todayStepText;

  @NonNull
  public final TextView todayStepTitleText;

  /**
   * Private; bind is its only caller and passes it only non-null views.
   */
  private ViewSuperWidgetQuaiobject461Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView backgroundImage,
      @NonNull SimpleHorizontalProgressBar monthLastProgress, @NonNull TextView text1,
      @NonNull TextView leftDayText, @NonNull TextView leftDayTitleText,
      @NonNull TextView monthLastText, @NonNull TextView todayStepText,
      @NonNull TextView todayStepTitleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.monthLastProgress = monthLastProgress;
    this.text1 = text1;
    this.leftDayText = leftDayText;
    this.leftDayTitleText = leftDayTitleText;
    this.monthLastText = monthLastText;
    this.todayStepText = todayStepText;
    this.todayStepTitleText = todayStepTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetQuaiobject461Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperWidgetQuaiobject461Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root instead of parent; any attaching
    // happens in the next step.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_super_widget_quaiobject_46_1, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperWidgetQuaiobject461Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Throws ClassCastException for a root that is not a ConstraintLayout, before any id is
      // tried.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // id is set before every lookup so that, after a break, it names the view just found
      // missing; with tv1 and tvTodayStep both absent, tv1 is reported.
      id = R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
      if (backgroundImage == null) {
        break missingId;
      }
      // Qualified with the app's R because R here is com.gallarex.xdzmbz.R; the id line and the
      // lookup must use the same constant.
      id = com.dalritro.pipi.wallpaper.R.id.pbMonthLast;
      // Assigning the generic findViewById result casts it, so a view of another type under this
      // id throws ClassCastException instead of returning null.
      SimpleHorizontalProgressBar monthLastProgress = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.pbMonthLast);
      if (monthLastProgress == null) {
        break missingId;
      }
      id = R.id.tv1;
      TextView text1 = rootView.findViewById(R.id.tv1);
      if (text1 == null) {
        break missingId;
      }
      id = com.dalritro.pipi.wallpaper.R.id.tvLeftDay;
      TextView leftDayText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvLeftDay);
      if (leftDayText == null) {
        break missingId;
      }
      id = com.dalritro.pipi.wallpaper.R.id.tvLeftDayTitle;
      TextView leftDayTitleText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvLeftDayTitle);
      if (leftDayTitleText == null) {
        break missingId;
      }
      id = com.dalritro.pipi.wallpaper.R.id.tvMonthLast;
      TextView monthLastText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvMonthLast);
      if (monthLastText == null) {
        break missingId;
      }
      id = com.dalritro.pipi.wallpaper.R.id.tvTodayStep;
      TextView todayStepText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTodayStep);
      if (todayStepText == null) {
        break missingId;
      }
      id = com.dalritro.pipi.wallpaper.R.id.tvTodayStepTitle;
      TextView todayStepTitleText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTodayStepTitle);
      if (todayStepTitleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ViewSuperWidgetQuaiobject461Binding((ConstraintLayout) rootView, rootLayout,
          backgroundImage, monthLastProgress, text1, leftDayText, leftDayTitleText, monthLastText,
          todayStepText, todayStepTitleText);
    }
    // Only a break gets here, so id is the missing view; getResourceName gives its full name,
    // which is appended to the keyedTransform result.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
