/*
 * Binds the item_widget_area_select_hot layout, whose root is itself a TextView. There are no
 * child views to look up, so the binding holds only that root and getRoot returns it as a
 * TextView.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemWidgetAreaSelectHotBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemWidgetAreaSelectHotBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetAreaSelectHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetAreaSelectHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the TextView itself is returned. attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_area_select_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetAreaSelectHotBinding bind(@NonNull View rootView) {
    // The explicit null check gives a null argument a NullPointerException before the cast. A
    // non-null view that is not a TextView fails the cast with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    return new ItemWidgetAreaSelectHotBinding((TextView) rootView);
  }
}
