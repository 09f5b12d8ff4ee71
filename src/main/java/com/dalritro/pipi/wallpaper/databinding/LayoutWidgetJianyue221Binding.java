/*
 * Binds a calendar-style widget layout under a RelativeLayout root. bind looks up six TextViews,
 * one ImageView and one LinearLayout by id and stores each in a final field, named by the
 * caller-facing name rather than the id. Lookups run in a fixed order and stop at the first absent
 * view. A failed bind reports the full resource name of that view in a NullPointerException. The
 * inflate overloads only inflate the resource and pass the view to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutWidgetJianyue221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to id day. Several fields below also differ from their ids: lunarCalendarLayout is
   * lunarCalendarLinearLayout, lunarCalendarText is lunarCalendarMD, and yearMonthText is ym.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final LinearLayout lunarCalendarLayout;

  @NonNull
  public final TextView lunarCalendarText;

  @NonNull
  public final TextView someDayText;

  @NonNull
  public final TextView someWeekText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView yearMonthText;

  private LayoutWidgetJianyue221Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayText, @NonNull ImageView settingsImage,
      @NonNull LinearLayout lunarCalendarLayout, @NonNull TextView lunarCalendarText,
      @NonNull TextView someDayText, @NonNull TextView someWeekText, @NonNull TextView weekText,
      @NonNull TextView yearMonthText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.settingsImage = settingsImage;
    this.lunarCalendarLayout = lunarCalendarLayout;
    this.lunarCalendarText = lunarCalendarText;
    this.someDayText = someDayText;
    this.someWeekText = someWeekText;
    this.weekText = weekText;
    this.yearMonthText = yearMonthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetJianyue221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetJianyue221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is its own top view, which bind casts. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_widget_jianyue_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetJianyue221Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of the block while id still holds that lookup's id, so the code
    // after the block can name the missing view. Example: if day, imgSet and
    // lunarCalendarLinearLayout are found but lunarCalendarMD is not, the exception names
    // lunarCalendarMD and the remaining four ids are never searched.
    missingId: {
      id = R.id.day;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSet;
      ImageView settingsImage = rootView.findViewById(id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.lunarCalendarLinearLayout;
      LinearLayout lunarCalendarLayout = rootView.findViewById(id);
      if (lunarCalendarLayout == null) {
        break missingId;
      }

      id = R.id.lunarCalendarMD;
      TextView lunarCalendarText = rootView.findViewById(id);
      if (lunarCalendarText == null) {
        break missingId;
      }

      id = R.id.someDay;
      TextView someDayText = rootView.findViewById(id);
      if (someDayText == null) {
        break missingId;
      }

      id = R.id.someWeek;
      TextView someWeekText = rootView.findViewById(id);
      if (someWeekText == null) {
        break missingId;
      }

      id = R.id.week;
      TextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.ym;
      TextView yearMonthText = rootView.findViewById(id);
      if (yearMonthText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here instead.
      return new LayoutWidgetJianyue221Binding((RelativeLayout) rootView, dayText, settingsImage,
          lunarCalendarLayout, lunarCalendarText, someDayText, someWeekText, weekText, yearMonthText);
    }
    // getResourceName converts the failing id to its package:type/entry name, which is appended to
    // the transformed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
