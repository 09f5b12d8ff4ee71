/*
 * Binds one barrage item layout: a ConstraintLayout root with a user icon image and a user name
 * text. inflate creates the item and passes its root to bind. bind can also wrap an item view that
 * was inflated elsewhere, looking up both children by id.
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

public final class LayoutBarrageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView userInfoIcon;

  @NonNull
  public final TextView userName;

  private LayoutBarrageItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView userInfoIcon, @NonNull TextView userName) {
    this.rootLayout = rootLayout;
    this.userInfoIcon = userInfoIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root comes back for bind. Attaching is manual, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_barrage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarrageItemBinding bind(@NonNull View rootView) {
    int id;
    // userInfoIcon is checked before userName, so when both are missing the exception names only
    // userInfoIcon.
    missingId: {
      id = R.id.userInfoIcon;
      ImageView userInfoIcon = rootView.findViewById(R.id.userInfoIcon);
      if (userInfoIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(R.id.userName);
      if (userName == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException after both
      // children were found.
      return new LayoutBarrageItemBinding((ConstraintLayout) rootView, userInfoIcon, userName);
    }
    // Built from the id recorded last, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
