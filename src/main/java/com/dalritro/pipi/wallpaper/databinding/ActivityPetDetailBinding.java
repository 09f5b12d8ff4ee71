/*
 * Binds the activity_pet_detail layout by finding its close image, PetView4Act and open-pet text
 * by id and holding them as final fields. Both inflate overloads end in bind, and bind returns a
 * binding only after all three lookups succeed, so no field is ever null. When a lookup fails,
 * bind throws a NullPointerException naming the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.pet.PetView4Act;

import unnamed.CipherFacade;

public final class ActivityPetDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PetView4Act petView;

  @NonNull
  public final TextView tvOpenPet;

  private ActivityPetDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull PetView4Act petView, @NonNull TextView tvOpenPet) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.petView = petView;
    this.tvOpenPet = tvOpenPet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_pet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.petView;
      PetView4Act petView = (PetView4Act) rootView.findViewById(id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.tvOpenPet;
      TextView tvOpenPet = (TextView) rootView.findViewById(id);
      if (tvOpenPet == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ActivityPetDetailBinding((RelativeLayout) rootView, imgClose, petView, tvOpenPet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
