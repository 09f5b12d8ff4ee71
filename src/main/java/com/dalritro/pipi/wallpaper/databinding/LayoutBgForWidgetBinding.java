/*
 * Binds the widget background layout, whose inflated content is added directly into a
 * caller-supplied parent, so the parent serves as root. Only a parent-taking inflate exists. bind
 * looks up the single background image.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutBgForWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgImage;

  private LayoutBgForWidgetBinding(@NonNull View rootView, @NonNull ImageView bgImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgForWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because inflation adds the content into it. The check throws before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException(CipherFacade.decode(""));
    }
    // The two-argument inflate attaches the content to a non-null parent and returns the parent.
    // That is why bind searches parent, and getRoot returns parent rather than a new view.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_bg_for_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBgForWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBg;
      ImageView bgImage = rootView.findViewById(R.id.imgBg);
      if (bgImage == null) {
        break missingId;
      }

      // No cast is made, because the root is kept as a plain View, so any view that contains imgBg
      // can be bound.
      return new LayoutBgForWidgetBinding(rootView, bgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
