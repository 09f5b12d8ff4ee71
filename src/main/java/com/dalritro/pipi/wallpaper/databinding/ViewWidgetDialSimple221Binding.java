/*
 * Gives typed access to the views of the layout view_widget_dial_simple_22_1: a background image,
 * four text views named for the 12, 3, 6 and 9 positions, and day and weekday text views. inflate
 * creates the tree and delegates to bind. bind looks up each child in order and stops at the first
 * one not found, throwing with that view's resource name. When all seven are present, the private
 * constructor stores them with the root in final fields. A returned binding therefore has no null
 * views and is not modified later.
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

import unnamed.CipherFacade;

public final class ViewWidgetDialSimple221Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeekDay;

  private ViewWidgetDialSimple221Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tv12, @NonNull TextView tv3, @NonNull TextView tv6,
      @NonNull TextView tv9, @NonNull TextView tvDay, @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tv12 = tv12;
    this.tv3 = tv3;
    this.tv6 = tv6;
    this.tv9 = tv9;
    this.tvDay = tvDay;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment. It is used where the view is
   * measured or drawn on its own.
   */
  @NonNull
  public static ViewWidgetDialSimple221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetDialSimple221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is the layout root that bind must receive.
    // Attaching is done separately below, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_dial_simple_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetDialSimple221Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // All seven lookups share one failure path. Each one sets id first, so a break carries the id
    // of the missing view out of the labeled block.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv12;
      TextView tv12 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tv12);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv6;
      TextView tv6 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tv6);
      if (tv6 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv9;
      TextView tv9 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tv9);
      if (tv9 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvDay;
      TextView tvDay = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvDay);
      if (tvDay == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvWeekDay;
      TextView tvWeekDay = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvWeekDay);
      if (tvWeekDay == null) {
        break missingId;
      }

      // The root is cast straight to ConstraintLayout. A different root type fails with
      // ClassCastException rather than the missing-view exception.
      return new ViewWidgetDialSimple221Binding((ConstraintLayout) rootView, ivBg, tv12, tv3, tv6,
          tv9, tvDay, tvWeekDay);
    }
    // Reached only by a break. getResourceName gives the full name of the missing id, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException((CipherFacade.keyedTransform("")).concat(missingId));
  }
}
