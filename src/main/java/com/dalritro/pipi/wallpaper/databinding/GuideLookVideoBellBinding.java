/*
 * Ties the guide_look_video_bell layout to a binding with img1 and imgVideoBell. inflate turns the
 * layout resource into a view tree and calls bind on its root. bind checks each id in turn and
 * either returns a holder with the root and both views, or throws a NullPointerException whose
 * message appends the missing id's resource name.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class GuideLookVideoBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgVideoBell;

  private GuideLookVideoBellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgVideoBell) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgVideoBell = imgVideoBell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookVideoBellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached, and the caller must
    // add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookVideoBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_look_video_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookVideoBellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgVideoBell;
      ImageView imgVideoBell = rootView.findViewById(id);
      if (imgVideoBell == null) {
        break missingId;
      }

      return new GuideLookVideoBellBinding((ConstraintLayout) rootView, img1, imgVideoBell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so every public field of a returned instance
    // is non-null.
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
