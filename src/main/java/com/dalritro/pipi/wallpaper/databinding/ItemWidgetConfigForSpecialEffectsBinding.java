/*
 * Binds the item_widget_config_for_special_effects layout, whose FrameLayout root holds one
 * SelectedImageView found under the ivCover id. Both inflate overloads end in bind, and a view
 * that is already inflated can also be passed straight to bind. Once built, the binding's fields
 * never change.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView;

import unnamed.CipherFacade;

public final class ItemWidgetConfigForSpecialEffectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectedImageView coverImage;

  private ItemWidgetConfigForSpecialEffectsBinding(@NonNull FrameLayout rootView,
      @NonNull SelectedImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_special_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivCover;
      SelectedImageView coverImage = (SelectedImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      return new ItemWidgetConfigForSpecialEffectsBinding((FrameLayout) rootView, coverImage);
    }
    // This line is reached only through the break, so id still holds the ivCover id.
    // getResourceName turns that id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
