/*
 * Exposes the FrameLayout root of one layout both through getRoot and as previewLayout. bind
 * creates every instance and is called directly or through either inflate method.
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

public final class ViewXpanelAstronaut441LayerPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout previewLayout;

  private ViewXpanelAstronaut441LayerPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout previewLayout) {
    this.rootView = rootView;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut441LayerPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut441LayerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached, and it is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_44_1_layer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut441LayerPreviewBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null argument at run time, so this explicit check
    // throws before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.decode(""));
    }

    // No children are looked up, and a root that is not a FrameLayout fails here with a
    // ClassCastException.
    FrameLayout previewLayout = (FrameLayout) rootView;

    return new ViewXpanelAstronaut441LayerPreviewBinding((FrameLayout) rootView, previewLayout);
  }
}
