/*
 * Wraps the item_ad_widget_list layout, whose root is a SuperFrameLayout, with no child lookups.
 * bind only checks the view for null and casts it, so the root and container fields both point at
 * the same SuperFrameLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout;

import unnamed.CipherFacade;

public final class ItemAdWidgetListBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  /**
   * This is the same object as rootView, set from the same cast in bind.
   */
  @NonNull
  public final SuperFrameLayout container;

  private ItemAdWidgetListBinding(@NonNull SuperFrameLayout rootView,
      @NonNull SuperFrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdWidgetListBinding bind(@NonNull View rootView) {
    // The null check is explicit here because no findViewById call would fail first. Without it, a
    // null would pass the cast and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // Throws a ClassCastException if the view is not a SuperFrameLayout.
    SuperFrameLayout container = (SuperFrameLayout) rootView;

    return new ItemAdWidgetListBinding((SuperFrameLayout) rootView, container);
  }
}
