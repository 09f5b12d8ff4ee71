/*
 * Binds the layout view_widget_expression_battery_12_1_preview, which exposes only its FrameLayout
 * root and no child views. inflate builds the tree and bind wraps it, so getRoot is the only
 * access a caller gets. The root is held in a final field and never changes.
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

public final class ViewWidgetExpressionBattery121PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewWidgetExpressionBattery121PreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetExpressionBattery121PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetExpressionBattery121PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the layout root comes back. It is attached with addView only
    // on request, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_widget_expression_battery_12_1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetExpressionBattery121PreviewBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup to fail on first. The exception message
    // is built without a resource name because no id is involved.
    if (rootView == null) {
      throw new NullPointerException((CipherFacade.keyedTransform("")));
    }
    // The root is cast to FrameLayout, so a root of another type throws ClassCastException.
    return new ViewWidgetExpressionBattery121PreviewBinding((FrameLayout) rootView);
  }
}
