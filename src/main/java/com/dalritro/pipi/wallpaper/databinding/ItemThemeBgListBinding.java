/*
 * Binds the five child views of item_theme_bg_list to typed fields: a nested ConstraintLayout,
 * three ImageViews and a TextView. inflate builds the tree and calls bind with its root. bind
 * looks the views up in declaration order and either returns a binding over the ConstraintLayout
 * root or throws a NullPointerException naming the first id it could not find. tvLabel is filled
 * from the view with id tv1, so for that view the field name and the layout id differ.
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

public final class ItemThemeBgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgSelBorder;

  /**
   * Holds the view whose layout id is tv1.
   */
  @NonNull
  public final TextView tvLabel;

  private ItemThemeBgListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clCustom, @NonNull ImageView img1, @NonNull ImageView imgCover,
      @NonNull ImageView imgSelBorder, @NonNull TextView tvLabel) {
    this.rootLayout = rootLayout;
    this.clCustom = clCustom;
    this.img1 = img1;
    this.imgCover = imgCover;
    this.imgSelBorder = imgSelBorder;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemThemeBgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this item's root for bind. When attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_bg_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBgListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run clCustom, img1, imgCover, imgSelBorder, tv1. The first null breaks out with id
    // still set to that view's constant, and later views are not searched.
    missingId: {
      id = R.id.clCustom;
      ConstraintLayout clCustom = rootView.findViewById(R.id.clCustom);
      if (clCustom == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView img1 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.img1);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(R.id.imgCover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgSelBorder;
      ImageView imgSelBorder = rootView.findViewById(R.id.imgSelBorder);
      if (imgSelBorder == null) {
        break missingId;
      }

      // If this lookup fails, the error reports tv1, not tvLabel, because id holds R.id.tv1.
      id = R.id.tv1;
      TextView tvLabel = rootView.findViewById(R.id.tv1);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; clCustom is a separate nested
      // ConstraintLayout found by id.
      return new ItemThemeBgListBinding((ConstraintLayout) rootView, clCustom, img1, imgCover,
          imgSelBorder, tvLabel);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
