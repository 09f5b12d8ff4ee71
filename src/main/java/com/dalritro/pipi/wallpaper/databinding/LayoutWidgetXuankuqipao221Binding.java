/*
 * Binds a widget layout holding day, week, year-month and lunar date text views plus an ImageView
 * under a RelativeLayout root. inflate builds the tree and delegates to bind, and bind can also be
 * called on an existing tree; it resolves eight children by id before constructing the binding. A
 * missing child or a root of another type makes binding fail, so a returned binding always has
 * every field set.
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

public final class LayoutWidgetXuankuqipao221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final LinearLayout lunarCalendarLayout;

  @NonNull
  public final TextView lunarCalendarMdText;

  @NonNull
  public final TextView someDayText;

  @NonNull
  public final TextView someWeekText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView ymText;

  private LayoutWidgetXuankuqipao221Binding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView dayText, @NonNull ImageView imgSet,
      @NonNull LinearLayout lunarCalendarLayout, @NonNull TextView lunarCalendarMdText,
      @NonNull TextView someDayText, @NonNull TextView someWeekText, @NonNull TextView weekText,
      @NonNull TextView ymText) {
    this.rootLayout = rootLayout;
    this.dayText = dayText;
    this.imgSet = imgSet;
    this.lunarCalendarLayout = lunarCalendarLayout;
    this.lunarCalendarMdText = lunarCalendarMdText;
    this.someDayText = someDayText;
    this.someWeekText = someWeekText;
    this.weekText = weekText;
    this.ymText = ymText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetXuankuqipao221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is not attached during inflation, so parent only provides layout parameters. The
    // explicit addView handles attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_widget_xuankuqipao_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao221Binding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error below.
    int id;
    // Lookups run top to bottom and stop at the first null, storing that id and jumping past the
    // constructor. If both someDay and ym are absent, the error names someDay because its check
    // comes first.
    missingId: {
      TextView dayText = rootView.findViewById(R.id.day);
      if (dayText == null) {
        id = R.id.day;
        break missingId;
      }

      ImageView imgSet = rootView.findViewById(com.gallarex.xdzmbz.R.id.imgSet);
      if (imgSet == null) {
        id = com.gallarex.xdzmbz.R.id.imgSet;
        break missingId;
      }

      LinearLayout lunarCalendarLayout = rootView.findViewById(R.id.lunarCalendarLinearLayout);
      if (lunarCalendarLayout == null) {
        id = R.id.lunarCalendarLinearLayout;
        break missingId;
      }

      TextView lunarCalendarMdText = rootView.findViewById(R.id.lunarCalendarMD);
      if (lunarCalendarMdText == null) {
        id = R.id.lunarCalendarMD;
        break missingId;
      }

      TextView someDayText = rootView.findViewById(R.id.someDay);
      if (someDayText == null) {
        id = R.id.someDay;
        break missingId;
      }

      TextView someWeekText = rootView.findViewById(R.id.someWeek);
      if (someWeekText == null) {
        id = R.id.someWeek;
        break missingId;
      }

      TextView weekText = rootView.findViewById(R.id.week);
      if (weekText == null) {
        id = R.id.week;
        break missingId;
      }

      TextView ymText = rootView.findViewById(R.id.ym);
      if (ymText == null) {
        id = R.id.ym;
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException even after every child is found.
      return new LayoutWidgetXuankuqipao221Binding((RelativeLayout) rootView, dayText, imgSet,
          lunarCalendarLayout, lunarCalendarMdText, someDayText, someWeekText, weekText, ymText);
    }
    // Resolves the stored id to its full resource name and appends it to the
    // CipherFacade.keyedTransform prefix, so the exception identifies which view the layout lacks.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(resourceName));
  }
}
