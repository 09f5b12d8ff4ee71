/*
 * Binds dialog_add_pet_for_single, a ConstraintLayout holding two nested ConstraintLayouts, a
 * close image and three text views. inflate builds the tree and passes it to bind. bind resolves
 * each child by id in a fixed order and creates the binding only when all six are present. The
 * first missing child ends the search with a NullPointerException whose message ends with that
 * id's resource name.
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

public final class DialogAddPetForSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPet;

  @NonNull
  public final ConstraintLayout clReplacePet;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv31;

  private DialogAddPetForSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddPet, @NonNull ConstraintLayout clReplacePet,
      @NonNull ImageView imgClose, @NonNull TextView tv1, @NonNull TextView tv21,
      @NonNull TextView tv31) {
    this.rootView = rootView;
    this.clAddPet = clAddPet;
    this.clReplacePet = clReplacePet;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv31 = tv31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added below only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_add_pet_for_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPetForSingleBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the child that was absent. For
    // example, if tv21 is missing, clAddPet, clReplacePet, imgClose and tv1 resolve, id stays at
    // tv21, and that name is reported.
    int id;
    missingId: {
      id = R.id.clAddPet;
      ConstraintLayout clAddPet = rootView.findViewById(id);
      if (clAddPet == null) {
        break missingId;
      }

      id = R.id.clReplacePet;
      ConstraintLayout clReplacePet = rootView.findViewById(id);
      if (clReplacePet == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new DialogAddPetForSingleBinding((ConstraintLayout) rootView, clAddPet, clReplacePet,
          imgClose, tv1, tv21, tv31);
    }
    // getResourceName converts the numeric id into its package:type/name text. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("").concat(missingId));
  }
}
