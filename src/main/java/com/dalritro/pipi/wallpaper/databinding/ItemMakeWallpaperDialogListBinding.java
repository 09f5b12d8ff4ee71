/*
 * Binds the item_make_wallpaper_dialog_list layout, exposing its ConstraintLayout root, an
 * ImageView and a TextView as final fields. Both inflate overloads end in bind, which looks each
 * child up by id once and builds the instance only when every lookup succeeds. Callers then read
 * the fields instead of searching the view tree again.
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

public final class ItemMakeWallpaperDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDes;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ItemMakeWallpaperDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeWallpaperDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeWallpaperDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root, which
    // bind casts; attaching happens separately through addView. Passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_make_wallpaper_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeWallpaperDialogListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried.
    // For example, if imgIcon is found but tvDes is not, id equals R.id.tvDes when control reaches
    // the throw.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMakeWallpaperDialogListBinding((ConstraintLayout) rootView, imgIcon, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string returned by CipherFacade.decrypt followed by the resource name
    // from getResourceName for the id that failed.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
