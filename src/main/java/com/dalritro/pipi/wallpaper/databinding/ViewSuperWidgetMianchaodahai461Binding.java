/*
 * Binds the two views of the view_super_widget_mianchaodahai_46_1 layout, a background image and a
 * text, to final fields. inflate creates the layout and hands its root to bind, which looks up
 * each id in turn. bind throws on the first view it cannot find and otherwise builds the instance.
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

public final class ViewSuperWidgetMianchaodahai461Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView leftDayText;

  /**
   * Private; bind calls it only after both lookups succeed.
   */
  private ViewSuperWidgetMianchaodahai461Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView leftDayText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.leftDayText = leftDayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetMianchaodahai461Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperWidgetMianchaodahai461Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R, while R in this file means com.gallarex.xdzmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_super_widget_mianchaodahai_46_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperWidgetMianchaodahai461Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // ivBg is checked before tvLeftDay, so if both are absent the message names ivBg.
      id = R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
      if (backgroundImage == null) {
        break missingId;
      }
      id = com.dalritro.pipi.wallpaper.R.id.tvLeftDay;
      TextView leftDayText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvLeftDay);
      if (leftDayText == null) {
        break missingId;
      }

      // There is no early cast here: a root that holds both views but is not a ConstraintLayout
      // fails with ClassCastException at this point.
      return new ViewSuperWidgetMianchaodahai461Binding((ConstraintLayout) rootView,
          backgroundImage, leftDayText);
    }
    // Only reached by a break, so id is the view that was not found.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
