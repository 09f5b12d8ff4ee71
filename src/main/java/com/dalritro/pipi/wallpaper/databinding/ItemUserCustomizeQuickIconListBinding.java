/*
 * Binds one row of a user quick-icon customization list. The row sets an original app's icon, name
 * and clear image beside a theme app's icon and name, and its root is a ConstraintLayout. inflate
 * creates item_user_customize_quick_icon_list and passes it to bind, which finds five children in
 * a fixed order. bind then either builds the holder or throws a NullPointerException carrying the
 * first missing id's resource name.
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

public final class ItemUserCustomizeQuickIconListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView originalAppClear;

  @NonNull
  public final ImageView originalAppIcon;

  @NonNull
  public final TextView originalAppName;

  @NonNull
  public final ImageView themeAppIcon;

  @NonNull
  public final TextView themeAppName;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ItemUserCustomizeQuickIconListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView originalAppClear, @NonNull ImageView originalAppIcon,
      @NonNull TextView originalAppName, @NonNull ImageView themeAppIcon,
      @NonNull TextView themeAppName) {
    this.rootView = rootView;
    this.originalAppClear = originalAppClear;
    this.originalAppIcon = originalAppIcon;
    this.originalAppName = originalAppName;
    this.themeAppIcon = themeAppIcon;
    this.themeAppName = themeAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent can shape layout params; addView follows only when requested,
    // and needs a non-null parent then.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_user_customize_quick_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding bind(@NonNull View rootView) {
    int id;
    // A null result records that id and breaks out, so later ids go unchecked. With
    // originalAppName and themeAppIcon both absent, the message names originalAppName.
    missingId: {
      ImageView originalAppClear = rootView.findViewById(R.id.originalAppClear);
      if (originalAppClear == null) {
        id = R.id.originalAppClear;
        break missingId;
      }

      ImageView originalAppIcon = rootView.findViewById(R.id.originalAppIcon);
      if (originalAppIcon == null) {
        id = R.id.originalAppIcon;
        break missingId;
      }

      TextView originalAppName = rootView.findViewById(R.id.originalAppName);
      if (originalAppName == null) {
        id = R.id.originalAppName;
        break missingId;
      }

      ImageView themeAppIcon = rootView.findViewById(R.id.themeAppIcon);
      if (themeAppIcon == null) {
        id = R.id.themeAppIcon;
        break missingId;
      }

      TextView themeAppName = rootView.findViewById(R.id.themeAppName);
      if (themeAppName == null) {
        id = R.id.themeAppName;
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout, regardless
      // of the children.
      return new ItemUserCustomizeQuickIconListBinding((ConstraintLayout) rootView,
          originalAppClear, originalAppIcon, originalAppName, themeAppIcon, themeAppName);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException rather than
    // returning if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
