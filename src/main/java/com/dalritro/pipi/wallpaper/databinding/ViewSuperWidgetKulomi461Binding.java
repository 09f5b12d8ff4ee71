/*
 * Holds typed references to the views of the view_super_widget_kulomi_46_1 layout, so callers do
 * not look views up one by one. Both inflate overloads lead into bind. bind finds each child by id
 * under the root, stops at the first one that is absent and throws, and otherwise hands every
 * reference to the private constructor. The object keeps the references and does not change the
 * views. Ids come from both the com.dalritro.pipi.wallpaper and the com.gallarex.xdzmbz resource
 * classes.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetStrokeTextClock;

import unnamed.CipherFacade;

public final class ViewSuperWidgetKulomi461Binding implements ViewBinding {
  /**
   * Returned by getRoot to meet the ViewBinding contract; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the root view itself instead of looking up a child, so this field needs no lookup
   * or null check of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final WidgetStrokeTextClock dateClock;

  @NonNull
  public final WidgetStrokeTextClock timeClock;

  @NonNull
  public final TextView todayStepText;

  @NonNull
  public final TextView todayStepTitleText;

  @NonNull
  public final WidgetStrokeTextClock weekDayClock;

  /**
   * Private, so within this class instances come only from bind, after every lookup has returned
   * non-null.
   */
  private ViewSuperWidgetKulomi461Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView batteryIcon,
      @NonNull ImageView backgroundImage, @NonNull TextView batteryText,
      @NonNull WidgetStrokeTextClock dateClock, @NonNull WidgetStrokeTextClock timeClock,
      @NonNull TextView todayStepText, @NonNull TextView todayStepTitleText,
      @NonNull WidgetStrokeTextClock weekDayClock) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.batteryIcon = batteryIcon;
    this.backgroundImage = backgroundImage;
    this.batteryText = batteryText;
    this.dateClock = dateClock;
    this.timeClock = timeClock;
    this.todayStepText = todayStepText;
    this.todayStepTitleText = todayStepTitleText;
    this.weekDayClock = weekDayClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetKulomi461Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperWidgetKulomi461Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of parent, which
    // is the view bind needs; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_super_widget_kulomi_46_1, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent when attachToParent is true, since addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperWidgetKulomi461Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout; this runs before any
      // lookup, so such a root never reaches the missing-id message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // The lookups run in a fixed order, so when several views are absent only the first is
      // reported: missing both ivBattery and tvTime yields ivBattery.
      id = R.id.ivBattery;
      ImageView batteryIcon = rootView.findViewById(R.id.ivBattery);
      if (batteryIcon == null) {
        break missingId;
      }
      // The id must be the same constant as in the lookup below, here from com.gallarex.xdzmbz.R,
      // or getResourceName would name the wrong view.
      id = com.gallarex.xdzmbz.R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(com.gallarex.xdzmbz.R.id.ivBg);
      if (backgroundImage == null) {
        break missingId;
      }
      id = com.gallarex.xdzmbz.R.id.tvBattery;
      TextView batteryText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvBattery);
      if (batteryText == null) {
        break missingId;
      }
      id = com.gallarex.xdzmbz.R.id.tvDate;
      WidgetStrokeTextClock dateClock = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvDate);
      if (dateClock == null) {
        break missingId;
      }
      id = com.gallarex.xdzmbz.R.id.tvTime;
      WidgetStrokeTextClock timeClock = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvTime);
      if (timeClock == null) {
        break missingId;
      }
      id = R.id.tvTodayStep;
      TextView todayStepText = rootView.findViewById(R.id.tvTodayStep);
      if (todayStepText == null) {
        break missingId;
      }
      id = R.id.tvTodayStepTitle;
      TextView todayStepTitleText = rootView.findViewById(R.id.tvTodayStepTitle);
      if (todayStepTitleText == null) {
        break missingId;
      }
      id = R.id.tvWeekDay;
      WidgetStrokeTextClock weekDayClock = rootView.findViewById(R.id.tvWeekDay);
      if (weekDayClock == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their view.
      return new ViewSuperWidgetKulomi461Binding((ConstraintLayout) rootView, rootLayout,
          batteryIcon, backgroundImage, batteryText, dateClock, timeClock, todayStepText,
          todayStepTitleText, weekDayClock);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // gives its package:type/entry name, which is appended to the keyedTransform result.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    // A missing view surfaces here as an exception rather than as a null field on a returned
    // binding.
    throw new NullPointerException(missingId);
  }
}
