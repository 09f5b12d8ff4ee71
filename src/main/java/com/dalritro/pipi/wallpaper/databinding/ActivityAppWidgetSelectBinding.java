/*
 * Gives typed access to the views of the widget-selection layout: inflate builds the tree, and
 * bind looks up its five children by id before constructing the holder. A missing child stops
 * binding with an exception that names it, so a returned object always has every field set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityAppWidgetSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ConstraintLayout label1;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once all five lookups have passed.
   */
  private ActivityAppWidgetSelectBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView close, @NonNull FrameLayout flContainer,
      @NonNull ConstraintLayout label1, @NonNull TextView tvGuide,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.close = close;
    this.flContainer = flContainer;
    this.label1 = label1;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAppWidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind receives this
    // layout's root, not the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_app_widget_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that was absent. Lookups
    // run in field order, so only the earliest missing view is reported.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label1;
      ConstraintLayout label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new ActivityAppWidgetSelectBinding((ConstraintLayout) rootView, close, flContainer,
          label1, tvGuide, tvTitle);
    }
    // Converts the remembered id to its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("") + missingId);
  }
}
