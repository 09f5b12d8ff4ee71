/*
 * Binds the dial widget layout. inflate builds the RelativeLayout tree, and bind finds one
 * ImageView and three TextClock children and keeps them in final public fields. bind looks the
 * views up in a fixed order and stops at the first one that is absent, so a binding exists only
 * when the layout has all four ids. The root view is stored twice: once as rootView, returned by
 * getRoot, and once as the public container field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutWidgetDialTaikongren221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextClock textClock2;

  @NonNull
  public final TextClock textClock3;

  private LayoutWidgetDialTaikongren221Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout container,
      @NonNull TextClock textClock, @NonNull TextClock textClock2, @NonNull TextClock textClock3) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.container = container;
    this.textClock = textClock;
    this.textClock2 = textClock2;
    this.textClock3 = textClock3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view by hand keeps root pointing at the layout's
    // top view, which bind casts. Calling this with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_dial_taikongren_22_1,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block serves as an early exit. A null lookup breaks out while id still holds the
    // id that failed, and the code after the block reports it. Example: if ivBg and textClock are
    // found but textClock2 is not, id holds textClock2's id when the break runs, and textClock3 is
    // never looked up.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      // container is the root itself, cast to RelativeLayout, so it needs no lookup and can never
      // be reported as missing. A root of another type throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = com.dalritro.pipi.wallpaper.R.id.textClock;
      TextClock textClock = rootView.findViewById(id);
      if (textClock == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textClock2;
      TextClock textClock2 = rootView.findViewById(id);
      if (textClock2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textClock3;
      TextClock textClock3 = rootView.findViewById(id);
      if (textClock3 == null) {
        break missingId;
      }

      return new LayoutWidgetDialTaikongren221Binding((RelativeLayout) rootView, ivBackground,
          container, textClock, textClock2, textClock3);
    }
    // Only reached through a break. getResourceName turns the failing id into its full
    // package:type/entry name, and that name is appended to the transformed message of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
