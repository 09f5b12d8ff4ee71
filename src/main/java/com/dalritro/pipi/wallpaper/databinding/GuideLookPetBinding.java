/*
 * Holds the root and three child views of the guide_look_pet layout: img1, imgHomePet and the
 * TextView tv1. Both inflate overloads end in bind, which can also be called on a view tree
 * inflated elsewhere. bind searches the root with findViewById in field order, so each later
 * lookup runs only when the earlier ones succeeded. A miss ends in a NullPointerException carrying
 * the missing view's resource name.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class GuideLookPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgHomePet;

  @NonNull
  public final TextView tv1;

  private GuideLookPetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgHomePet, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgHomePet = imgHomePet;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_look_pet, parent, false);
    // Runs after inflation with attach false, so the root is added once, at the end of the
    // parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookPetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgHomePet;
      ImageView imgHomePet = rootView.findViewById(id);
      if (imgHomePet == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      // findViewById infers TextView from the assignment. If the view with this id is another
      // type, the assignment throws ClassCastException, not the NullPointerException below.
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new GuideLookPetBinding((ConstraintLayout) rootView, img1, imgHomePet, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
