/*
 * Binds activity_my_pet to nine required views: two ConstraintLayouts, three ImageViews, a
 * RecyclerView and three TextViews. inflate creates the view tree from the layout and hands its
 * root to bind. bind resolves the ids one by one and builds the binding only when all nine are
 * present. The first absent id stops the search and is reported by resource name in a
 * NullPointerException. bind also casts the root, so the layout's top view must be a
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityMyPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout noNetLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final RecyclerView petList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView noNetText1;

  @NonNull
  public final TextView noNetText2;

  /**
   * The constructor only stores the views. It is private, so instances come from bind, which makes
   * sure every argument is non-null.
   */
  private ActivityMyPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout noNetLayout,
      @NonNull ImageView firstImage, @NonNull ImageView closeImage,
      @NonNull ImageView noNetImage, @NonNull RecyclerView petList, @NonNull TextView firstText,
      @NonNull TextView noNetText1, @NonNull TextView noNetText2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noNetLayout = noNetLayout;
    this.firstImage = firstImage;
    this.closeImage = closeImage;
    this.noNetImage = noNetImage;
    this.petList = petList;
    this.firstText = firstText;
    this.noNetText1 = noNetText1;
    this.noNetText2 = noNetText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind needs. A non-null
    // parent still sets its layout params, and the manual addView below needs that parent whenever
    // attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_my_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPetBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was not found; id holds the missing one.
    int id;
    // Lookups run in field order and each one overwrites id first, so a break leaves id on the
    // missing view. For example, if cl1, clNoNetRoot and img1 resolve but imgClose does not, the
    // message names imgClose and the remaining five ids are never looked up.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clNoNetRoot;
      ConstraintLayout noNetLayout = rootView.findViewById(id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView noNetImage = rootView.findViewById(id);
      if (noNetImage == null) {
        break missingId;
      }

      id = R.id.rcvMyPetList;
      RecyclerView petList = rootView.findViewById(id);
      if (petList == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView noNetText1 = rootView.findViewById(id);
      if (noNetText1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView noNetText2 = rootView.findViewById(id);
      if (noNetText2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new ActivityMyPetBinding((ConstraintLayout) rootView, contentLayout, noNetLayout,
          firstImage, closeImage, noNetImage, petList, firstText, noNetText1, noNetText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
