/*
 * Binds the layout_make_wallpaper layout: a ConstraintLayout root with an ImageView and a
 * TextView. inflate creates the view tree and passes its root to bind. bind looks up the icon,
 * then the name, and stops at whichever is absent. contentLayout gets no lookup of its own, since
 * bind reuses the root for it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutMakeWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView makeIcon;

  @NonNull
  public final TextView makeName;

  /**
   * This always refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private LayoutMakeWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView makeIcon, @NonNull TextView makeName,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.makeIcon = makeIcon;
    this.makeName = makeName;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false sizes the root with the parent's layout params
    // without adding it; adding happens below only on request.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_make_wallpaper, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced here, so it must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeWallpaperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.makeIcon;
      ImageView makeIcon = rootView.findViewById(id);
      if (makeIcon == null) {
        break missingId;
      }

      id = R.id.makeName;
      TextView makeName = rootView.findViewById(id);
      if (makeName == null) {
        break missingId;
      }

      // Assigning the root here means this cast fails with ClassCastException if the bound view is
      // not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new LayoutMakeWallpaperBinding((ConstraintLayout) rootView, makeIcon, makeName,
          contentLayout);
    }
    // Only a break reaches this line, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
