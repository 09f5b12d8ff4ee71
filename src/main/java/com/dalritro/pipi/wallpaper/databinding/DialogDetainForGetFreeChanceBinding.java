/*
 * Binds the twelve child views of the dialog_detain_for_get_free_chance layout to final typed
 * fields: one FrameLayout, five ImageViews, a LinearLayout, a ProgressBar and four TextViews.
 * inflate creates the tree from the layout and hands its root to bind. bind resolves each child by
 * id in declaration order and then calls the private constructor, so an instance exists only when
 * every view was found. Otherwise bind throws a NullPointerException carrying the name of the
 * first missing id. Nothing is shared between instances; each binding only holds references into
 * its own view tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogDetainForGetFreeChanceBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivBackbound;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Reached only from bind, after all twelve lookups returned non-null views.
   */
  private DialogDetainForGetFreeChanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgressBar, @NonNull ImageView imgClose, @NonNull ImageView ivBackbound,
      @NonNull ImageView ivFolder, @NonNull ImageView ivIcon, @NonNull ImageView ivUnlock,
      @NonNull LinearLayout llUnlock, @NonNull ProgressBar progressBar,
      @NonNull TextView tvPercent, @NonNull TextView tvTips, @NonNull TextView tvTips2,
      @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.flProgressBar = flProgressBar;
    this.imgClose = imgClose;
    this.ivBackbound = ivBackbound;
    this.ivFolder = ivFolder;
    this.ivIcon = ivIcon;
    this.ivUnlock = ivUnlock;
    this.llUnlock = llUnlock;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetainForGetFreeChanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() into a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetainForGetFreeChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the call returns the layout's own root, not the parent,
    // which is what bind must cast.
    View root = inflater.inflate(R.layout.dialog_detain_for_get_free_chance, parent, false);
    // When true, parent must not be null; the explicit addView puts the new root at the end of the
    // parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetainForGetFreeChanceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block knows which view
    // was absent.
    int id;
    missingId: {
      id = R.id.flProgressBar;
      FrameLayout flProgressBar = rootView.findViewById(id);
      if (flProgressBar == null) {
        break missingId;
      }

      // Ids here come from two generated R classes: the layout and some ids use the imported one,
      // and the rest are fully qualified. findViewById matches only when the value equals the id
      // the layout actually assigned.
      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivBackbound;
      ImageView ivBackbound = rootView.findViewById(id);
      if (ivBackbound == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView ivFolder = rootView.findViewById(id);
      if (ivFolder == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivUnlock;
      ImageView ivUnlock = rootView.findViewById(id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.llUnlock;
      LinearLayout llUnlock = rootView.findViewById(id);
      if (llUnlock == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvPercent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTips2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvUnlock;
      TextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new DialogDetainForGetFreeChanceBinding((ConstraintLayout) rootView, flProgressBar,
          imgClose, ivBackbound, ivFolder, ivIcon, ivUnlock, llUnlock, progressBar, tvPercent,
          tvTips, tvTips2, tvUnlock);
    }
    // Only reached through a break. For example, if progressBar is absent, seven lookups pass, id
    // holds the progressBar id, and its resource name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the keyedTransform result with the resource name appended directly after it.
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
