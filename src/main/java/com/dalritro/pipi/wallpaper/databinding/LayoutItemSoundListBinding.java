/*
 * Binds one row of a sound list whose root is a BLConstraintLayout. The row exposes a play button,
 * a thumbnail, a RecyclerView of support types, a set button and name and description labels. The
 * inflate overloads create the row and hand it to bind, and bind returns a binding only when all
 * six children are found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutItemSoundListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RecyclerView rvSupportType;

  @NonNull
  public final BLTextView tvBtnSet;

  @NonNull
  public final TextView tvSoundDesc;

  @NonNull
  public final TextView tvSoundName;

  private LayoutItemSoundListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivBtnPlay, @NonNull ImageView ivThumbnail,
      @NonNull RecyclerView rvSupportType, @NonNull BLTextView tvBtnSet,
      @NonNull TextView tvSoundDesc, @NonNull TextView tvSoundName) {
    this.rootView = rootView;
    this.ivBtnPlay = ivBtnPlay;
    this.ivThumbnail = ivThumbnail;
    this.rvSupportType = rvSupportType;
    this.tvBtnSet = tvBtnSet;
    this.tvSoundDesc = tvSoundDesc;
    this.tvSoundName = tvSoundName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSoundListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row's XML layout parameters are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here and attaching is done by hand below, so parent must be non-null
    // whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_item_sound_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSoundListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be named.
    int id;
    // The six lookups run top to bottom. The first child that findViewById cannot find ends the
    // block, and the ones after it are never searched. For example, if rv_support_type is missing,
    // the play button and thumbnail were found, the last three are skipped, and id is left at
    // R.id.rv_support_type.
    missingId: {
      id = R.id.iv_btn_play;
      ImageView ivBtnPlay = rootView.findViewById(id);
      if (ivBtnPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rv_support_type;
      // The RecyclerView is only found here. Its adapter and layout manager are not set by this
      // binding.
      RecyclerView rvSupportType = rootView.findViewById(id);
      if (rvSupportType == null) {
        break missingId;
      }

      id = R.id.tv_btn_set;
      BLTextView tvBtnSet = rootView.findViewById(id);
      if (tvBtnSet == null) {
        break missingId;
      }

      id = R.id.tv_sound_desc;
      TextView tvSoundDesc = rootView.findViewById(id);
      if (tvSoundDesc == null) {
        break missingId;
      }

      id = R.id.tv_sound_name;
      TextView tvSoundName = rootView.findViewById(id);
      if (tvSoundName == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a BLConstraintLayout passes every lookup
      // and then throws ClassCastException.
      return new LayoutItemSoundListBinding((BLConstraintLayout) rootView, ivBtnPlay, ivThumbnail,
          rvSupportType, tvBtnSet, tvSoundDesc, tvSoundName);
    }
    // This code runs only after a break, and it turns the recorded id into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("")
        .concat(missingId));
  }
}
