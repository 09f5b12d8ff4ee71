/*
 * Binds the views of one inflated settings layout to typed fields, so callers reach its children
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each child by resource id in a fixed order and passes them all to the
 * private constructor, and getRoot later returns that root. If any lookup returns null, bind
 * throws a NullPointerException naming that resource and builds no binding. The fields are final
 * and set once, so the binding keeps the views that were present at bind time.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * ViewBinding for R.layout.widget_detail_custom_memorial_day_setting
 */
public final class WidgetDetailCustomMemorialDaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final RadioButton rbNoRepeating;

  @NonNull
  public final RadioButton rbPreMonth;

  @NonNull
  public final RadioButton rbPreWeek;

  @NonNull
  public final RadioButton rbPreYear;

  @NonNull
  public final RadioGroup rgCycleTime;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvCycleTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * The constructor is private, so every instance comes through bind, which first checks each view
   * for null.
   */
  private WidgetDetailCustomMemorialDaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull RadioButton rbNoRepeating,
      @NonNull RadioButton rbPreMonth, @NonNull RadioButton rbPreWeek,
      @NonNull RadioButton rbPreYear, @NonNull RadioGroup rgCycleTime,
      @NonNull ImageView rightArrow, @NonNull TextView tvCycleTime, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.rbNoRepeating = rbNoRepeating;
    this.rbPreMonth = rbPreMonth;
    this.rbPreWeek = rbPreWeek;
    this.rbPreYear = rbPreYear;
    this.rgCycleTime = rgCycleTime;
    this.rightArrow = rightArrow;
    this.tvCycleTime = tvCycleTime;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomMemorialDaySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This passes a null parent and false. The returned root therefore has no parent to build
    // layout params from, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomMemorialDaySettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false even when attaching. With true, LayoutInflater returns
    // the parent instead of the new root, and bind needs the root. A non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.widget_detail_custom_memorial_day_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomMemorialDaySettingBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Lookups run in field order, and the first null breaks out of this labeled block and skips
    // the rest, so only the first missing view is reported. For example, if rbPreWeek is absent,
    // clTime, rbNoRepeating and rbPreMonth are found, id is left at R.id.rbPreWeek, and the
    // exception names that resource.
    missingId: {
      id = R.id.clTime;
      ConstraintLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.rbNoRepeating;
      RadioButton rbNoRepeating = rootView.findViewById(id);
      if (rbNoRepeating == null) {
        break missingId;
      }

      id = R.id.rbPreMonth;
      RadioButton rbPreMonth = rootView.findViewById(id);
      if (rbPreMonth == null) {
        break missingId;
      }

      id = R.id.rbPreWeek;
      RadioButton rbPreWeek = rootView.findViewById(id);
      if (rbPreWeek == null) {
        break missingId;
      }

      id = R.id.rbPreYear;
      RadioButton rbPreYear = rootView.findViewById(id);
      if (rbPreYear == null) {
        break missingId;
      }

      id = R.id.rgCycleTime;
      RadioGroup rgCycleTime = rootView.findViewById(id);
      if (rgCycleTime == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tvCycleTime;
      TextView tvCycleTime = rootView.findViewById(id);
      if (tvCycleTime == null) {
        break missingId;
      }

      // This id is named through a fully qualified R class rather than the imported one, so
      // changing the import does not change which id is looked up here.
      id = com.gallarex.xdzmbz.R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // This cast needs the root to be a ConstraintLayout. A root of another type throws
      // ClassCastException here, after every lookup has succeeded.
      return new WidgetDetailCustomMemorialDaySettingBinding((ConstraintLayout) rootView, clTime,
          rbNoRepeating, rbPreMonth, rbPreWeek, rbPreYear, rgCycleTime, rightArrow, tvCycleTime,
          tvTime, tvTimeTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of CipherFacade.keyedTransform on an empty argument, followed by
    // the resource name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
