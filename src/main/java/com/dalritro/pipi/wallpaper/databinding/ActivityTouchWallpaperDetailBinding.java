/*
 * Binds the touch-wallpaper detail layout: a container frame, back and default-image views, a
 * guide animation area, two text actions and a nested binding for an included guide layout. The
 * inflate overloads create the tree, and bind resolves all seven children in order. The included
 * layout is wrapped in its own binding type, so its views are reached through lottieView rather
 * than directly. Construction happens only in bind, after every lookup has succeeded.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityTouchWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout glContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDefaultView;

  /**
   * A child binding, not a view. Its getRoot is the included layout's root, and its fields reach
   * the views inside that layout.
   */
  @NonNull
  public final LayoutMagicPreviewGuideBinding lottieView;

  @NonNull
  public final RelativeLayout rlGuideAnimContainer;

  @NonNull
  public final TextView tvCheckMore;

  @NonNull
  public final TextView tvSetWallpaper;

  private ActivityTouchWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout glContainer, @NonNull ImageView imgBack,
      @NonNull ImageView imgDefaultView, @NonNull LayoutMagicPreviewGuideBinding lottieView,
      @NonNull RelativeLayout rlGuideAnimContainer, @NonNull TextView tvCheckMore,
      @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.glContainer = glContainer;
    this.imgBack = imgBack;
    this.imgDefaultView = imgDefaultView;
    this.lottieView = lottieView;
    this.rlGuideAnimContainer = rlGuideAnimContainer;
    this.tvCheckMore = tvCheckMore;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is read from a different R class than the child ids in bind. Both must resolve to
    // the same compiled resources for the lookups to succeed.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_touch_wallpaper_detail,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.glContainer;
      FrameLayout glContainer = rootView.findViewById(id);
      if (glContainer == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgDefaultView;
      ImageView imgDefaultView = rootView.findViewById(id);
      if (imgDefaultView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // The lookup is typed as plain View because the included layout's root is wrapped below, not
      // stored as a widget.
      View lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }
      // Binding the included subtree happens before the remaining lookups, so a problem inside it
      // is raised by LayoutMagicPreviewGuideBinding.bind before rlGuideAnimContainer is checked.
      LayoutMagicPreviewGuideBinding binding_lottieView = LayoutMagicPreviewGuideBinding.bind(lottieView);

      id = R.id.rlGuideAnimContainer;
      RelativeLayout rlGuideAnimContainer = rootView.findViewById(id);
      if (rlGuideAnimContainer == null) {
        break missingId;
      }

      id = R.id.tvCheckMore;
      TextView tvCheckMore = rootView.findViewById(id);
      if (tvCheckMore == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaper;
      TextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // The constructor receives binding_lottieView rather than the raw view, so callers never
      // handle the include's root directly.
      return new ActivityTouchWallpaperDetailBinding((ConstraintLayout) rootView, glContainer,
          imgBack, imgDefaultView, binding_lottieView, rlGuideAnimContainer, tvCheckMore,
          tvSetWallpaper);
    }
    // Only the outer ids reach this path. If the include itself is missing, the message names
    // lottieView; failures inside the include come from the nested bind call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
