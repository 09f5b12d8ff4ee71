/*
 * Binds one layout: inflate loads view_widget_quick_start_alipay_or_wechat_42 through the fully
 * qualified com.dalritro.pipi.wallpaper.R, then bind looks up a single ImageView and wraps it with
 * the ConstraintLayout root in an immutable holder. The child id comes from the imported
 * com.gallarex.xdzmbz.R instead, so bind succeeds only when the inflated tree holds a view with
 * that id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ViewWidgetQuickStartAlipayOrWechat42Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private ViewWidgetQuickStartAlipayOrWechat42Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets parent produce the root's layout params, and the
    // returned View stays the layout root rather than parent.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_42, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast runs only after ivBg is found, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewWidgetQuickStartAlipayOrWechat42Binding((ConstraintLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.disfigurement("").concat(missingId));
  }
}
