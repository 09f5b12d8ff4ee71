/*
 * Binds the avatar widget detail layout, a ConstraintLayout holding an avatar RecyclerView and a
 * title, to typed fields. The inflate overloads create a standalone root, optionally add it to a
 * parent, and then pass that root to bind. bind checks both views and fails with a
 * NullPointerException naming the first one missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class WidgetDetailCustomAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final TextView tvTitle;

  private WidgetDetailCustomAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAvatar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvAvatar = rvAvatar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so layout params are taken from parent but the
    // view is not added yet; the addView below does that only when asked.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_custom_avatar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvAvatar;
      RecyclerView rvAvatar = (RecyclerView) rootView.findViewById(id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other view type
      // throws ClassCastException here.
      return new WidgetDetailCustomAvatarBinding((ConstraintLayout) rootView, rvAvatar, tvTitle);
    }
    // id still holds the id whose lookup failed, and its resource name ends the message.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
