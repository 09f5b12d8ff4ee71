/*
 * Gives typed access to the views of the wallpaper detail screen layout, so callers can reach its
 * children without their own lookups. A caller either uses one of the two inflate methods, which
 * create the layout and pass its root to bind, or passes an already inflated root straight to
 * bind. bind searches for the thirty-one child views in a fixed order and stops at the first one
 * it cannot find, throwing an exception that carries that view's resource name. Only when every
 * lookup succeeds does it build the binding. The binding keeps the root and each child in final
 * fields, so it reflects the view tree as it was when bind ran.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class LayoutWallpaperDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind fills it by casting the passed root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException, but only after
   * all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btPreView4Cp;

  @NonNull
  public final LinearLayout btSetChargeAnim;

  @NonNull
  public final LinearLayout btSetWallPaper;

  @NonNull
  public final LinearLayout btSetWallpaper4Cp;

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final ConstraintLayout clDecorate;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * A ConstraintLayout Group does not contain the views it controls. Changing its visibility
   * changes the visibility of every view it references, so showing or hiding this one field
   * toggles a set of sibling views together.
   */
  @NonNull
  public final Group groupComment;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgVipTag4Wallpaper;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llSetRoot4Charge;

  @NonNull
  public final LinearLayout llSetRoot4Coupling;

  @NonNull
  public final LinearLayout llSetWallpaper;

  @NonNull
  public final RecyclerView rcvDetailTag;

  @NonNull
  public final BoomTextView setWallpaper;

  /**
   * Despite its name, this field holds an ExoPlayer StyledPlayerView, which is the player UI that
   * hosts video playback. Callers hand it a player instead of drawing on a surface themselves.
   */
  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDecorate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  @NonNull
  public final TextView tvShare;

  /**
   * Private and called only from bind, which reaches it after every lookup has returned a non-null
   * view. Each public field is therefore non-null for the life of the binding.
   */
  private LayoutWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btPreView4Cp, @NonNull LinearLayout btSetChargeAnim,
      @NonNull LinearLayout btSetWallPaper, @NonNull LinearLayout btSetWallpaper4Cp,
      @NonNull ConstraintLayout clCharge, @NonNull ConstraintLayout clDecorate,
      @NonNull FrameLayout flRoot, @NonNull Group groupComment, @NonNull CircleImageView imgAuthor,
      @NonNull ImageView imgVipTag4Wallpaper, @NonNull ImageView ivCharge,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDetail, @NonNull ImageView ivDownload,
      @NonNull ImageView ivLike, @NonNull ImageView ivShare, @NonNull LinearLayout llSetRoot4Charge,
      @NonNull LinearLayout llSetRoot4Coupling, @NonNull LinearLayout llSetWallpaper,
      @NonNull RecyclerView rcvDetailTag, @NonNull BoomTextView setWallpaper,
      @NonNull StyledPlayerView surfaceView, @NonNull TextView tvAuthor, @NonNull TextView tvCharge,
      @NonNull TextView tvCollect, @NonNull TextView tvDecorate, @NonNull TextView tvDesc,
      @NonNull TextView tvDownload, @NonNull TextView tvLikeCount,
      @NonNull BoomTextView tvSetWallpaper, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btPreView4Cp = btPreView4Cp;
    this.btSetChargeAnim = btSetChargeAnim;
    this.btSetWallPaper = btSetWallPaper;
    this.btSetWallpaper4Cp = btSetWallpaper4Cp;
    this.clCharge = clCharge;
    this.clDecorate = clDecorate;
    this.flRoot = flRoot;
    this.groupComment = groupComment;
    this.imgAuthor = imgAuthor;
    this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
    this.ivCharge = ivCharge;
    this.ivCollect = ivCollect;
    this.ivDetail = ivDetail;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llSetRoot4Charge = llSetRoot4Charge;
    this.llSetRoot4Coupling = llSetRoot4Coupling;
    this.llSetWallpaper = llSetWallpaper;
    this.rcvDetailTag = rcvDetailTag;
    this.setWallpaper = setWallpaper;
    this.surfaceView = surfaceView;
    this.tvAuthor = tvAuthor;
    this.tvCharge = tvCharge;
    this.tvCollect = tvCollect;
    this.tvDecorate = tvDecorate;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvLikeCount = tvLikeCount;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the new root gets no layout params from a container.
   * The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static LayoutWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. With true,
    // LayoutInflater would return the parent rather than the layout root, and bind would then cast
    // and search the wrong view. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException after the layout has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btPreView4Cp and btSetChargeAnim are found but btSetWallPaper is not, the block is
   * left with id holding btSetWallPaper's id. The thrown message then ends with that view's name
   * in package:type/entry form, and the later lookups are never made.
   */
  @NonNull
  public static LayoutWallpaperDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return below and falls through to the error
    // path. id still holds the id of the lookup that failed, which is what the error path reports.
    missingId: {
      id = R.id.btPreView4Cp;
      LinearLayout btPreView4Cp = rootView.findViewById(id);
      if (btPreView4Cp == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.btSetChargeAnim;
      LinearLayout btSetChargeAnim = rootView.findViewById(id);
      if (btSetChargeAnim == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.btSetWallPaper;
      LinearLayout btSetWallPaper = rootView.findViewById(id);
      if (btSetWallPaper == null) {
        break missingId;
      }

      id = R.id.btSetWallpaper4Cp;
      LinearLayout btSetWallpaper4Cp = rootView.findViewById(id);
      if (btSetWallpaper4Cp == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clCharge;
      ConstraintLayout clCharge = rootView.findViewById(id);
      if (clCharge == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clDecorate;
      ConstraintLayout clDecorate = rootView.findViewById(id);
      if (clDecorate == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.flRoot;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.groupComment;
      Group groupComment = rootView.findViewById(id);
      if (groupComment == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgVipTag4Wallpaper;
      ImageView imgVipTag4Wallpaper = rootView.findViewById(id);
      if (imgVipTag4Wallpaper == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llSetRoot4Charge;
      LinearLayout llSetRoot4Charge = rootView.findViewById(id);
      if (llSetRoot4Charge == null) {
        break missingId;
      }

      id = R.id.llSetRoot4Coupling;
      LinearLayout llSetRoot4Coupling = rootView.findViewById(id);
      if (llSetRoot4Coupling == null) {
        break missingId;
      }

      id = R.id.llSetWallpaper;
      LinearLayout llSetWallpaper = rootView.findViewById(id);
      if (llSetWallpaper == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rcvDetailTag;
      RecyclerView rcvDetailTag = rootView.findViewById(id);
      if (rcvDetailTag == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.setWallpaper;
      BoomTextView setWallpaper = rootView.findViewById(id);
      if (setWallpaper == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDecorate;
      TextView tvDecorate = rootView.findViewById(id);
      if (tvDecorate == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups have returned a view.
      return new LayoutWallpaperDetailBinding((ConstraintLayout) rootView, btPreView4Cp,
          btSetChargeAnim, btSetWallPaper, btSetWallpaper4Cp, clCharge, clDecorate, flRoot,
          groupComment, imgAuthor, imgVipTag4Wallpaper, ivCharge, ivCollect, ivDetail, ivDownload,
          ivLike, ivShare, llSetRoot4Charge, llSetRoot4Coupling, llSetWallpaper, rcvDetailTag,
          setWallpaper, surfaceView, tvAuthor, tvCharge, tvCollect, tvDecorate, tvDesc, tvDownload,
          tvLikeCount, tvSetWallpaper, tvShare);
    }
    // Converts the failed id into its resource name for the message. If the id is unknown to these
    // Resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decrypted prefix followed by the missing view's resource name.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
