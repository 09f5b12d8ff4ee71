/*
 * Binds a video community detail item: a cover image, a cover view and a StyledPlayerView, plus
 * three included sub-trees each wrapped in its own binding class. inflate creates
 * item_video_community_detail_list and forwards it to bind. bind resolves views in a fixed order.
 * For each include it finds the sub-tree root by id and hands it to that class's bind before
 * moving on, so a failure there stops the whole bind. The finished holder keeps the nested binding
 * objects, not the included views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemVideoCommunityDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * Holds the nested binding built in bind, not the included View itself; the same holds for the
   * next two fields.
   */
  @NonNull
  public final IncludeVideoCommunityEntryStyle1Binding includeStyle1;

  @NonNull
  public final IncludeVideoCommunityEntryStyle2Binding includeStyle2;

  @NonNull
  public final IncludeVideoCommunityEntryStyle3Binding includeStyle3;

  /**
   * The player view from the surfaceView id; this class only holds it and attaches no player.
   */
  @NonNull
  public final StyledPlayerView videoSurface;

  @NonNull
  public final View coverView;

  private ItemVideoCommunityDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull IncludeVideoCommunityEntryStyle1Binding includeStyle1,
      @NonNull IncludeVideoCommunityEntryStyle2Binding includeStyle2,
      @NonNull IncludeVideoCommunityEntryStyle3Binding includeStyle3,
      @NonNull StyledPlayerView videoSurface, @NonNull View coverView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.includeStyle1 = includeStyle1;
    this.includeStyle2 = includeStyle2;
    this.includeStyle3 = includeStyle3;
    this.videoSurface = videoSurface;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only shapes layout params, and addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_video_community_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView coverImage = rootView.findViewById(R.id.imgCover);
      if (coverImage == null) {
        id = R.id.imgCover;
        break missingId;
      }

      // The include's root is found here, and only a non-null result reaches the nested bind call
      // below. Any exception that call throws leaves this method before includeStyle2 is searched
      // for.
      View includeStyle1 = rootView.findViewById(R.id.includeStyle1);
      if (includeStyle1 == null) {
        id = R.id.includeStyle1;
        break missingId;
      }
      IncludeVideoCommunityEntryStyle1Binding binding_includeStyle1 = IncludeVideoCommunityEntryStyle1Binding.bind(includeStyle1);

      View includeStyle2 = rootView.findViewById(R.id.includeStyle2);
      if (includeStyle2 == null) {
        id = R.id.includeStyle2;
        break missingId;
      }
      IncludeVideoCommunityEntryStyle2Binding binding_includeStyle2 = IncludeVideoCommunityEntryStyle2Binding.bind(includeStyle2);

      View includeStyle3 = rootView.findViewById(R.id.includeStyle3);
      if (includeStyle3 == null) {
        id = R.id.includeStyle3;
        break missingId;
      }
      IncludeVideoCommunityEntryStyle3Binding binding_includeStyle3 = IncludeVideoCommunityEntryStyle3Binding.bind(includeStyle3);

      // Lookups continue in order after the three includes; if surfaceView and vCover are both
      // absent, surfaceView is the one reported.
      StyledPlayerView videoSurface = rootView.findViewById(R.id.surfaceView);
      if (videoSurface == null) {
        id = R.id.surfaceView;
        break missingId;
      }

      View coverView = rootView.findViewById(R.id.vCover);
      if (coverView == null) {
        id = R.id.vCover;
        break missingId;
      }

      // Needs all six lookups to succeed and the root to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemVideoCommunityDetailListBinding((ConstraintLayout) rootView, coverImage,
          binding_includeStyle1, binding_includeStyle2, binding_includeStyle3, videoSurface,
          coverView);
    }
    // The message joins CipherFacade.keyedTransform's output with the full resource name of the id
    // that broke out, covering the include ids as well as plain views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
