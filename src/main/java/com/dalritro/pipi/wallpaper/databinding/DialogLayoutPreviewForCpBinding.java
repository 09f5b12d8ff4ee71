/*
 * Binds a preview dialog layout: a ConstraintLayout root holding a container, a close icon, a
 * LockView, an ExoPlayer StyledPlayerView and two text views. Both inflate overloads end in bind,
 * which looks the six children up in a fixed order and only builds the binding once all of them
 * are found. A missing child stops the lookups at that point and raises a NullPointerException
 * naming that child's resource.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.LockView;

import unnamed.CipherFacade;

public final class DialogLayoutPreviewForCpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSetCp;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LockView lockView;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DialogLayoutPreviewForCpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSetCp, @NonNull ImageView imgClose,
      @NonNull LockView lockView, @NonNull StyledPlayerView playerView, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.clSetCp = clSetCp;
    this.imgClose = imgClose;
    this.lockView = lockView;
    this.playerView = playerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutPreviewForCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPreviewForCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the caller's flag below rather than to the inflater; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_layout_preview_for_cp, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPreviewForCpBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which id is reported when several are absent: if both lockView and
    // tv2 are missing, the break happens at lockView, so only its name appears in the message.
    missingId: {
      id = R.id.clSetCp;
      ConstraintLayout clSetCp = rootView.findViewById(id);
      if (clSetCp == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lockView;
      LockView lockView = rootView.findViewById(id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the player and lock views
      // are passed on exactly as found.
      return new DialogLayoutPreviewForCpBinding((ConstraintLayout) rootView, clSetCp, imgClose,
          lockView, playerView, tv1, tv2);
    }
    // Only the failing id reaches this point; getResourceName turns it into the package-qualified
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
