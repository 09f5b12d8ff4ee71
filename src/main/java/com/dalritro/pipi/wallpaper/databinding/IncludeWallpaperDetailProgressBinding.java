/*
 * Binds the four children of the include_wallpaper_detail_progress layout, which is inflated
 * directly into a required parent that then serves as the root. bind looks up three
 * RelativeLayouts (flLoadDetailAd, rl1 and rlProgress) and a LottieAnimationView stored as
 * progressBar. A missing view aborts binding with a NullPointerException naming its id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class IncludeWallpaperDetailProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout flLoadDetailAd;

  /**
   * Filled from the id pb, so the field name and the id name differ.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlProgress;

  private IncludeWallpaperDetailProgressBinding(@NonNull View rootView,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull LottieAnimationView progressBar,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.flLoadDetailAd = flLoadDetailAd;
    this.progressBar = progressBar;
    this.rl1 = rl1;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWallpaperDetailProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws at once, because inflate has to attach the views to it and bind then
    // searches it.
    if (parent == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }
    // Attaching here means getRoot returns the caller's parent, not a view created by this layout.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.include_wallpaper_detail_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeWallpaperDetailProgressBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // The lookups run in field order. A missing rl1, for example, is reported only after
    // flLoadDetailAd and pb have been found.
    missingId: {
      id = R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can serve as the root here.
      return new IncludeWallpaperDetailProgressBinding(rootView, flLoadDetailAd, progressBar, rl1,
          rlProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
