/*
 * Binds the icon ImageView and name TextView of item_theme_app_list to fields. inflate creates the
 * view tree and delegates to bind. bind looks up imgAppIcon, then tvName, under the given root. It
 * returns a binding over the ConstraintLayout root when both exist, and otherwise throws a
 * NullPointerException naming the first absent id.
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

public final class ItemThemeAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final TextView tvName;

  private ItemThemeAppListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imgAppIcon, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.imgAppIcon = imgAppIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemThemeAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the item root; attaching is done with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeAppListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // id is set before each lookup so that after a break it identifies the view that was null. For
    // example, a layout lacking tvName passes the imgAppIcon check and breaks with id equal to the
    // tvName constant.
    missingId: {
      id = R.id.imgAppIcon;
      ImageView imgAppIcon = rootView.findViewById(R.id.imgAppIcon);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ItemThemeAppListBinding((ConstraintLayout) rootView, imgAppIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
