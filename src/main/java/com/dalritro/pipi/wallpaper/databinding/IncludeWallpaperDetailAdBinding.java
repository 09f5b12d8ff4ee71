/*
 * Binds the two FrameLayout children of the include_wallpaper_detail_ad layout, which is inflated
 * straight into a required parent rather than into a root of its own. inflate adds the layout's
 * views to the given parent and then binds against that parent, so getRoot returns the parent.
 * bind can also be called directly on any view that contains both ids.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class IncludeWallpaperDetailAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flDetailAd;

  @NonNull
  public final FrameLayout flDetailVideoAd;

  private IncludeWallpaperDetailAdBinding(@NonNull View rootView, @NonNull FrameLayout flDetailAd,
      @NonNull FrameLayout flDetailVideoAd) {
    this.rootView = rootView;
    this.flDetailAd = flDetailAd;
    this.flDetailVideoAd = flDetailVideoAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWallpaperDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are added to it and it becomes the root; a
    // null parent throws a NullPointerException here instead.
    if (parent == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind run
    // against parent.
    inflater.inflate(R.layout.include_wallpaper_detail_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeWallpaperDetailAdBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // At the first id with no view, control leaves the block, and the exception names that id.
    missingId: {
      id = R.id.flDetailAd;
      FrameLayout flDetailAd = rootView.findViewById(id);
      if (flDetailAd == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.flDetailVideoAd;
      FrameLayout flDetailVideoAd = rootView.findViewById(id);
      if (flDetailVideoAd == null) {
        break missingId;
      }

      return new IncludeWallpaperDetailAdBinding(rootView, flDetailAd, flDetailVideoAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
