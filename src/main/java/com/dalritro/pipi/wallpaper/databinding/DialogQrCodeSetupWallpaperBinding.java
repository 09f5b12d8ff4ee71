/*
 * Binds the dialog_qr_code_setup_wallpaper layout to a holder exposing its ConstraintLayout root
 * and nine children: four ImageViews, three RelativeLayouts, a TextView and a LottieAnimationView
 * named pb. The inflate overloads build the tree and call bind, which looks the children up in a
 * fixed order and throws a NullPointerException naming the first id it fails to find. The holder
 * is built only once every lookup succeeds, so a caller can rely on all fields being non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogQrCodeSetupWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allSetup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView desktop;

  /**
   * Declared as a RelativeLayout, so the layout element with this id must be a RelativeLayout or
   * the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView lock;

  /**
   * pb is a LottieAnimationView, not a ProgressBar, so callers drive it through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final RelativeLayout rl1;

  private DialogQrCodeSetupWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allSetup, @NonNull ImageView close, @NonNull ImageView desktop,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull TextView label, @NonNull ImageView lock,
      @NonNull LottieAnimationView pb, @NonNull RelativeLayout progress,
      @NonNull RelativeLayout rl1) {
    this.rootView = rootView;
    this.allSetup = allSetup;
    this.close = close;
    this.desktop = desktop;
    this.flLoadDetailAd = flLoadDetailAd;
    this.label = label;
    this.lock = lock;
    this.pb = pb;
    this.progress = progress;
    this.rl1 = rl1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeSetupWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned unattached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeSetupWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is a separate addView call
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_qr_code_setup_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeSetupWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that a break carries the failing id out; for example
    // if allSetup, close and desktop are found but flLoadDetailAd is not, id holds the
    // flLoadDetailAd id.
    missingId: {
      id = R.id.allSetup;
      ImageView allSetup = rootView.findViewById(id);
      if (allSetup == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desktop;
      ImageView desktop = rootView.findViewById(id);
      if (desktop == null) {
        break missingId;
      }

      id = R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      // Each of the nine checks has passed here; the root must still be a ConstraintLayout for
      // this cast to succeed.
      return new DialogQrCodeSetupWallpaperBinding((ConstraintLayout) rootView, allSetup, close,
          desktop, flLoadDetailAd, label, lock, pb, progress, rl1);
    }
    // getResourceName gives the package:type/entry name of the failed id, which is appended to the
    // keyedTransform result for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
