/*
 * Binds the layout_user_info_item layout: two TextViews and two ImageViews under a
 * ConstraintLayout. The layout is bound as a nested binding by the user info activity binding,
 * once for each item include. bind looks up info, rulerId, title and userInfoAvatar in that order.
 * It throws for the first one missing; otherwise it returns them in final fields under new names.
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

import dev.utils.R;

import unnamed.CipherFacade;

public final class LayoutUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView infoText;

  /**
   * Holds the view found by the rulerId id.
   */
  @NonNull
  public final ImageView rulerIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the view found by the userInfoAvatar id.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * Private; bind passes the four found views in lookup order.
   */
  private LayoutUserInfoItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView infoText, @NonNull ImageView rulerIcon, @NonNull TextView titleText,
      @NonNull ImageView avatarImage) {
    this.rootLayout = rootLayout;
    this.infoText = infoText;
    this.rulerIcon = rulerIcon;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the item's root, which bind casts.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_user_info_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // When this runs on an include root, findViewById searches only that include, so ids repeated
    // in other includes do not interfere.
    missingId: {
      // The info and title ids come from the imported dev.utils R class; rulerId and
      // userInfoAvatar come from com.gallarex.xdzmbz.
      id = R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rulerId;
      ImageView rulerId = (ImageView) rootView.findViewById(id);
      if (rulerId == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.userInfoAvatar;
      ImageView userInfoAvatar = (ImageView) rootView.findViewById(id);
      if (userInfoAvatar == null) {
        break missingId;
      }

      // Arguments follow lookup order and map to infoText, rulerIcon, titleText and avatarImage;
      // the root must be a ConstraintLayout.
      return new LayoutUserInfoItemBinding((ConstraintLayout) rootView, info, rulerId, title,
          userInfoAvatar);
    }
    // Resolves whichever of the four ids failed to a name; the resulting exception reaches any
    // caller that binds this item as an include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
