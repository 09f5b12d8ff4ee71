/*
 * Binds a sound-setting type row with a BLLinearLayout root holding a check image, a type icon and
 * a label. The root also serves as typeLayout. bind searches for three children, and both inflate
 * overloads route through it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutItemSoundSetTypeBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivBtnCheck;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final BLLinearLayout typeLayout;

  @NonNull
  public final TextView tvType;

  private LayoutItemSoundSetTypeBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivBtnCheck, @NonNull ImageView ivType,
      @NonNull BLLinearLayout typeLayout, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivBtnCheck = ivBtnCheck;
    this.ivType = ivType;
    this.typeLayout = typeLayout;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSoundSetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSoundSetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.layout_item_sound_set_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSoundSetTypeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be named.
    int id;
    missingId: {
      // Each lookup stops the block on null, leaving id at the first missing child, for example
      // R.id.iv_type when the check image exists but the icon does not.
      id = R.id.iv_btn_check;
      ImageView ivBtnCheck = rootView.findViewById(id);
      if (ivBtnCheck == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      // typeLayout is the root cast, not a lookup, so id is not changed. A root of the wrong type
      // throws ClassCastException here, after the first two lookups have already passed.
      BLLinearLayout typeLayout = (BLLinearLayout) rootView;

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // typeLayout and the root are the same view.
      return new LayoutItemSoundSetTypeBinding((BLLinearLayout) rootView, ivBtnCheck, ivType,
          typeLayout, tvType);
    }
    // Only a break reaches this line, and the name comes from the id recorded last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("")
        .concat(missingId));
  }
}
