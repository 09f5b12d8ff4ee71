/*
 * Binds the item_my_pet_list layout, exposing an inner ConstraintLayout cl1, an ImageView
 * imgPreView and three TextViews inside the ConstraintLayout root. Both inflate overloads hand the
 * root to bind. bind resolves the views in the order cl1, imgPreView, tvCancelOpenPet, tvName,
 * tvUseIng. It returns a binding only if every one exists; otherwise it throws, naming the first
 * id that was not found.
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

public final class ItemMyPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found under the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final TextView tvCancelOpenPet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseIng;

  private ItemMyPetListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ImageView imgPreView, @NonNull TextView tvCancelOpenPet, @NonNull TextView tvName,
      @NonNull TextView tvUseIng) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.imgPreView = imgPreView;
    this.tvCancelOpenPet = tvCancelOpenPet;
    this.tvName = tvName;
    this.tvUseIng = tvUseIng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; the caller must pass a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_my_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPetListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A missing view ends the lookups at once. For example, if cl1 and imgPreView exist but
    // tvCancelOpenPet does not, id holds tvCancelOpenPet's id, and tvName and tvUseIng are not
    // searched.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = R.id.tvCancelOpenPet;
      TextView tvCancelOpenPet = rootView.findViewById(id);
      if (tvCancelOpenPet == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUseIng;
      TextView tvUseIng = rootView.findViewById(id);
      if (tvUseIng == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemMyPetListBinding((ConstraintLayout) rootView, cl1, imgPreView, tvCancelOpenPet,
          tvName, tvUseIng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the CipherFacade.decrypt result joined to the resource name of the view that was
    // not found.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
