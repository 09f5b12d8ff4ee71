/*
 * Binds the preview variant of the vintage clock widget layout, whose binding exposes only its
 * FrameLayout root and no child views. inflate creates the tree and passes it to bind, which only
 * checks and casts the root.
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

public final class LayoutWidgetXpanelVintageClock441PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private LayoutWidgetXpanelVintageClock441PreviewBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetXpanelVintageClock441PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXpanelVintageClock441PreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters. addView then attaches the
    // tree, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_xpanel_vintage_clock_44_1_preview, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXpanelVintageClock441PreviewBinding bind(@NonNull View rootView) {
    // This is the only runtime check, since the layout has no required children. The message comes
    // from CipherFacade.keyedTransform and carries no resource name.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new LayoutWidgetXpanelVintageClock441PreviewBinding((FrameLayout) rootView);
  }
}
