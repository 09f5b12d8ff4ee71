/*
 * Binds the touch-wallpaper list layout: a title bar with a back button, a RecyclerView, a refresh
 * layout, and a no-network group with an image and two text lines. The inflate overloads build the
 * tree and pass it to bind, which checks eight children in fixed order. It builds the binding only
 * if all of them are present, otherwise it throws with the name of the first one missing. The
 * no-network views and the list are all bound together, so either state can be shown from the same
 * instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.CipherFacade;

public final class ActivityTouchWallpaperListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The group holding imgNoNet and the two tvNoNet texts. A caller can show or hide this one view
   * to switch the whole no-network state.
   */
  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  private ActivityTouchWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView imgBack, @NonNull ImageView imgNoNet, @NonNull RecyclerView rcvList,
      @NonNull SmartRefreshLayout refreshView, @NonNull TextView tvNoNet1,
      @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.clTitle = clTitle;
    this.imgBack = imgBack;
    this.imgNoNet = imgNoNet;
    this.rcvList = rcvList;
    this.refreshView = refreshView;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The second argument only supplies layout params; passing false keeps LayoutInflater from
    // attaching, so the root is never added twice when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_touch_wallpaper_list,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, each guarded by its own break. A layout with only the title part
    // fails at the first lookup, and the message names clNoNetRoot.
    missingId: {
      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // The refresh view is looked up by type like any other widget; if the id points to a view of
      // another class, the cast in this assignment throws.
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // The field order matches the constructor parameters one for one. Adding a child means
      // changing the field, the constructor, a lookup block and this call together.
      return new ActivityTouchWallpaperListBinding((ConstraintLayout) rootView, clNoNetRoot,
          clTitle, imgBack, imgNoNet, rcvList, refreshView, tvNoNet1, tvNoNet2);
    }
    // The message combines a prefix from CipherFacade with the resource name. The exception type
    // is NullPointerException, not a resources exception, so handlers must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
