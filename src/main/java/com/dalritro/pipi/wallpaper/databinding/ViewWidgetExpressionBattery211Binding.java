/*
 * Gives typed access to the layout view_widget_expression_battery_21_1, a CardView root with two
 * image views. inflate builds the view tree and passes it to bind. bind looks up both images and
 * stops at the first one missing, throwing a NullPointerException with its resource name. When
 * both are found, the private constructor stores them with the root in final fields, so a binding
 * never holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ViewWidgetExpressionBattery211Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the view with id appBar1, not from an id matching the field name.
   */
  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final ImageView ivBg;

  private ViewWidgetExpressionBattery211Binding(@NonNull CardView rootView,
      @NonNull ImageView appBarImage, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.appBarImage = appBarImage;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetExpressionBattery211Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetExpressionBattery211Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the CardView root that bind expects.
    // Attaching happens below only when requested, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.view_widget_expression_battery_21_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetExpressionBattery211Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup writes its id before searching. A break leaves the block with id naming the
    // missing image.
    missingId: {
      id = R.id.appBar1;
      ImageView appBarImage = rootView.findViewById(R.id.appBar1);
      if (appBarImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(com.gallarex.xdzmbz.R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast to CardView without a check. Any other root type throws
      // ClassCastException.
      return new ViewWidgetExpressionBattery211Binding((CardView) rootView, appBarImage, ivBg);
    }
    // Reached only by a break. It resolves the missing id to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException((CipherFacade.keyedTransform("")).concat(missingId));
  }
}
