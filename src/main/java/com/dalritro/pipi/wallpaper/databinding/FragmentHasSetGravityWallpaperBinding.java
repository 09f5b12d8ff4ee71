/*
 * Binds the fragment_has_set_gravity_wallpaper layout, which has no child views, and exposes only
 * its ConstraintLayout root. inflate inflates it without attaching it, adds it to parent when
 * asked, and returns the result of bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class FragmentHasSetGravityWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentHasSetGravityWallpaperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHasSetGravityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHasSetGravityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root; adding it to parent below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_has_set_gravity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHasSetGravityWallpaperBinding bind(@NonNull View rootView) {
    // With no children to look up, rejecting a null root is the only check before the cast, which
    // throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.decode(""));
    }

    return new FragmentHasSetGravityWallpaperBinding((ConstraintLayout) rootView);
  }
}
