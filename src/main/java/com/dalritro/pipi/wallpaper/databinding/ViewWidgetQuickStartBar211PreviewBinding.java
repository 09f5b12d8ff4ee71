/*
 * Wraps a layout with a FrameLayout root and no child views exposed. inflate loads
 * view_widget_quick_start_bar_21_1_preview, and bind just checks and casts that root.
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

public final class ViewWidgetQuickStartBar211PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewWidgetQuickStartBar211PreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartBar211PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartBar211PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_quick_start_bar_21_1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartBar211PreviewBinding bind(@NonNull View rootView) {
    // Throws for a null root in spite of the annotation; the message has no resource name appended
    // because no id is looked up.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.disfigurement(""));
    }

    // No children are looked up, and a root of any other type than FrameLayout throws
    // ClassCastException.
    return new ViewWidgetQuickStartBar211PreviewBinding((FrameLayout) rootView);
  }
}
