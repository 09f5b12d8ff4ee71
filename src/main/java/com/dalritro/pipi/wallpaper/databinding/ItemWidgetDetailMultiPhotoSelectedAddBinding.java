/*
 * Binds the item_widget_detail_multi_photo_selected_add layout, whose FrameLayout root is the only
 * view the binding exposes. Both inflate overloads end in bind, which checks only that a view was
 * given and casts it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemWidgetDetailMultiPhotoSelectedAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWidgetDetailMultiPhotoSelectedAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_detail_multi_photo_selected_add, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedAddBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so the only check is for a null rootView, and it throws
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ItemWidgetDetailMultiPhotoSelectedAddBinding((FrameLayout) rootView);
  }
}
