/*
 * Binds a tab item layout of an icon and a name under a RelativeLayout root. inflate builds the
 * tree and hands it to bind. bind finds both children by id and either constructs the binding or
 * throws an exception ending in the missing view's resource name.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class MainTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private MainTabItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView itemIcon,
      @NonNull TextView itemName) {
    this.rootLayout = rootLayout;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the tree, so parent contributes layout parameters only. The
    // addView below attaches it and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error below.
    int id;
    // The icon is checked first, so if both children are missing the error names
    // main_iv_item_icon.
    missingId: {
      ImageView itemIcon = rootView.findViewById(R.id.main_iv_item_icon);
      if (itemIcon == null) {
        id = R.id.main_iv_item_icon;
        break missingId;
      }

      TextView itemName = rootView.findViewById(com.gallarex.xdzmbz.R.id.main_tv_item_name);
      if (itemName == null) {
        id = com.gallarex.xdzmbz.R.id.main_tv_item_name;
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException.
      return new MainTabItemBinding((RelativeLayout) rootView, itemIcon, itemName);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(resourceName));
  }
}
