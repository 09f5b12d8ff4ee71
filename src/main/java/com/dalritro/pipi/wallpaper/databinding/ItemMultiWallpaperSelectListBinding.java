/*
 * Binds the item_multi_wallpaper_select_list layout and exposes a CheckBox under id imgCheckState
 * and an ImageView imgCover beside the ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind. bind looks up imgCheckState first and imgCover second, and creates the
 * binding only when both are found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemMultiWallpaperSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a CheckBox, so checked state is read and set through the CheckBox API on this field.
   */
  @NonNull
  public final CheckBox imgCheckState;

  @NonNull
  public final ImageView imgCover;

  private ItemMultiWallpaperSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox imgCheckState, @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.imgCheckState = imgCheckState;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return the layout root itself; a parent is then attached
    // through addView and must be non-null if attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_multi_wallpaper_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If imgCheckState is missing, imgCover is never searched and the error names imgCheckState.
    // If only imgCover is missing, the error names imgCover.
    missingId: {
      id = R.id.imgCheckState;
      CheckBox imgCheckState = rootView.findViewById(id);
      if (imgCheckState == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new ItemMultiWallpaperSelectListBinding((ConstraintLayout) rootView, imgCheckState,
          imgCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the CipherFacade.decrypt result followed by the missing view's
    // resource name.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
