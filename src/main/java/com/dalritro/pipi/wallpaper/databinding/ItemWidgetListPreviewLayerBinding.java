/*
 * Gives typed access to a FrameLayout layer that contains two FrameLayout containers, a cover
 * ImageView and a WidgetScaleLayout. Both inflate overloads load the layer layout and hand its
 * root to bind. bind finds each child by id in a fixed order and throws with the resource name of
 * the first absent one. When every lookup succeeds, the root and the four children go into final
 * fields, and getRoot() returns the root for adding to a parent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.CipherFacade;

public final class ItemWidgetListPreviewLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout imagePreview;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final FrameLayout livePreview;

  @NonNull
  public final WidgetScaleLayout liveScaleLayout;

  private ItemWidgetListPreviewLayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout imagePreview, @NonNull ImageView imgCover,
      @NonNull FrameLayout livePreview, @NonNull WidgetScaleLayout liveScaleLayout) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.imgCover = imgCover;
    this.livePreview = livePreview;
    this.liveScaleLayout = liveScaleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetListPreviewLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetListPreviewLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is attached by hand below, so bind
    // always gets the layer root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_widget_list_preview_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetListPreviewLayerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each findViewById, so after a break it holds the first id that
    // returned null.
    missingId: {
      id = R.id.imagePreview;
      FrameLayout imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.livePreview;
      FrameLayout livePreview = rootView.findViewById(id);
      if (livePreview == null) {
        break missingId;
      }

      id = R.id.liveScaleLayout;
      // findViewById infers WidgetScaleLayout from the assignment, so a view of another class
      // under that id throws ClassCastException rather than taking the null branch.
      WidgetScaleLayout liveScaleLayout = rootView.findViewById(id);
      if (liveScaleLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemWidgetListPreviewLayerBinding((FrameLayout) rootView, imagePreview, imgCover,
          livePreview, liveScaleLayout);
    }
    // The missing child's id is turned into its resource name and appended to the transformed
    // prefix as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
