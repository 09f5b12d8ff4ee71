/*
 * Binds the theme preview layout: a close button, a background image, a preview image and a video
 * player view, all held in final fields. Inflation and binding follow one path: the inflate
 * overloads create the tree and pass its root to bind, which either fills every field or throws.
 * Only bind calls the private constructor, so a binding either exists with every field set or is
 * never created.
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

public final class ActivityThemePreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgThemeBg;

  @NonNull
  public final ImageView imgThemePre;

  @NonNull
  public final StyledPlayerView playerView;

  private ActivityThemePreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgThemeBg, @NonNull ImageView imgThemePre,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgThemeBg = imgThemeBg;
    this.imgThemePre = imgThemePre;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemePreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and its XML layout attributes are not turned
    // into params; the caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemePreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_theme_pre_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemePreViewBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order written, and the first null stops the rest. A layout
    // missing both imgThemeBg and playerView therefore reports only imgThemeBg.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgThemeBg;
      ImageView imgThemeBg = rootView.findViewById(id);
      if (imgThemeBg == null) {
        break missingId;
      }

      id = R.id.imgThemePre;
      ImageView imgThemePre = rootView.findViewById(id);
      if (imgThemePre == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityThemePreViewBinding((ConstraintLayout) rootView, imgClose, imgThemeBg,
          imgThemePre, playerView);
    }
    // getResourceName turns the failing int id into its full "package:type/entry" name, which
    // makes the message readable. The caller gets an exception, never a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
