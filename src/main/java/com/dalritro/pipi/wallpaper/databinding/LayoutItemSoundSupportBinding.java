/*
 * Wraps a layout whose root is a single ImageView, so there are no children to look up. bind only
 * checks for null and casts the root, and the inflate overloads reach it after inflating.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutItemSoundSupportBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutItemSoundSupportBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSoundSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSoundSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_item_sound_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSoundSupportBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with a decoded message that has no resource name,
    // since there is no id to look up.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.decode(""));
    }

    // The cast throws ClassCastException if the root is not an ImageView.
    return new LayoutItemSoundSupportBinding((ImageView) rootView);
  }
}
