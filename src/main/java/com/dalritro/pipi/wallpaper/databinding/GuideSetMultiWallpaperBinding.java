/*
 * Binds the guide_set_multi_wallpaper layout, exposing its root and the single ImageView
 * ivSetMultiWallpaper. Both inflate overloads funnel into bind, which can also wrap a root
 * inflated elsewhere. bind returns a holder when the lookup succeeds; otherwise it throws a
 * NullPointerException whose message appends the missing id's resource name.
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

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class GuideSetMultiWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSetMultiWallpaper;

  private GuideSetMultiWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSetMultiWallpaper) {
    this.rootView = rootView;
    this.ivSetMultiWallpaper = ivSetMultiWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent may be null and the root comes back detached. With
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.guide_set_multi_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetMultiWallpaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSetMultiWallpaper;
      ImageView ivSetMultiWallpaper = rootView.findViewById(id);
      if (ivSetMultiWallpaper == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new GuideSetMultiWallpaperBinding((ConstraintLayout) rootView, ivSetMultiWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
