/*
 * Binds the views of the view_super_widget_robot_46_1 layout to final fields: a LinearLayout
 * container, a background image, two texts and three WidgetTextClock views. inflate creates the
 * layout and passes its root to bind. bind looks up seven ids in order and throws as soon as one
 * is absent, naming it, and otherwise builds the instance. No field holds the root under a second
 * name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetTextClock;

import unnamed.CipherFacade;

public final class ViewSuperWidgetRobot461Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout even though its id is cl1.
   */
  @NonNull
  public final LinearLayout cl1Layout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final WidgetTextClock dateClock;

  @NonNull
  public final TextView leftDayText;

  @NonNull
  public final WidgetTextClock timeClock;

  @NonNull
  public final WidgetTextClock weekDayClock;

  /**
   * Private; bind constructs it only once all seven views are found.
   */
  private ViewSuperWidgetRobot461Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cl1Layout, @NonNull ImageView backgroundImage, @NonNull TextView text1,
      @NonNull WidgetTextClock dateClock, @NonNull TextView leftDayText,
      @NonNull WidgetTextClock timeClock, @NonNull WidgetTextClock weekDayClock) {
    this.rootView = rootView;
    this.cl1Layout = cl1Layout;
    this.backgroundImage = backgroundImage;
    this.text1 = text1;
    this.dateClock = dateClock;
    this.leftDayText = leftDayText;
    this.timeClock = timeClock;
    this.weekDayClock = weekDayClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetRobot461Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperWidgetRobot461Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than parent, the view bind
    // expects.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_super_widget_robot_46_1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperWidgetRobot461Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent view is the one reported: with cl1 and
      // tvTime both missing, the message names cl1.
      id = R.id.cl1;
      // The generic result is cast to LinearLayout on assignment; a view of another type with this
      // id throws ClassCastException instead of reaching the null check.
      LinearLayout cl1Layout = rootView.findViewById(R.id.cl1);
      if (cl1Layout == null) {
        break missingId;
      }
      id = R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.tv1;
      TextView text1 = rootView.findViewById(R.id.tv1);
      if (text1 == null) {
        break missingId;
      }
      id = R.id.tvDate;
      WidgetTextClock dateClock = rootView.findViewById(R.id.tvDate);
      if (dateClock == null) {
        break missingId;
      }
      // From the app's R, unlike the neighbouring ids, because R in this file is
      // com.gallarex.xdzmbz.R.
      id = com.dalritro.pipi.wallpaper.R.id.tvLeftDay;
      TextView leftDayText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvLeftDay);
      if (leftDayText == null) {
        break missingId;
      }
      id = R.id.tvTime;
      WidgetTextClock timeClock = rootView.findViewById(R.id.tvTime);
      if (timeClock == null) {
        break missingId;
      }
      id = com.dalritro.pipi.wallpaper.R.id.tvWeekDay;
      WidgetTextClock weekDayClock = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvWeekDay);
      if (weekDayClock == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once all seven views are found.
      return new ViewSuperWidgetRobot461Binding((ConstraintLayout) rootView, cl1Layout,
          backgroundImage, text1, dateClock, leftDayText, timeClock, weekDayClock);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
