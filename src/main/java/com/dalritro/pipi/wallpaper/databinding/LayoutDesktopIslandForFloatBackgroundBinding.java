/*
 * Binds the floating-background island layout: a root container, a Lottie animation view, an
 * island type container, and four included sub-layouts held as Charge, Date, Music and Wx
 * bindings. bind finds each direct view by id. For each included sub-layout it finds the include's
 * root view and passes it to that sub-layout's own bind, so the result is a tree of bindings. A
 * failed lookup at this level ends binding with a NullPointerException naming the missing
 * resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutDesktopIslandForFloatBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout desktopIslandRootView;

  @NonNull
  public final LottieAnimationView islandPetLottie;

  @NonNull
  public final ConstraintLayout islandType;

  /**
   * This field holds a nested binding rather than a raw view. The typed children of the included
   * charge layout are reached through its fields.
   */
  @NonNull
  public final LayoutDesktopIslandChargeBinding islandTypeCharge;

  @NonNull
  public final LayoutDesktopIslandDateBinding islandTypeDate;

  @NonNull
  public final LayoutDesktopIslandMusicBinding islandTypeMusic;

  @NonNull
  public final LayoutDesktopIslandWxBinding islandTypeWx;

  private LayoutDesktopIslandForFloatBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout desktopIslandRootView, @NonNull LottieAnimationView islandPetLottie,
      @NonNull ConstraintLayout islandType, @NonNull LayoutDesktopIslandChargeBinding islandTypeCharge,
      @NonNull LayoutDesktopIslandDateBinding islandTypeDate,
      @NonNull LayoutDesktopIslandMusicBinding islandTypeMusic,
      @NonNull LayoutDesktopIslandWxBinding islandTypeWx) {
    this.rootView = rootView;
    this.desktopIslandRootView = desktopIslandRootView;
    this.islandPetLottie = islandPetLottie;
    this.islandType = islandType;
    this.islandTypeCharge = islandTypeCharge;
    this.islandTypeDate = islandTypeDate;
    this.islandTypeMusic = islandTypeMusic;
    this.islandTypeWx = islandTypeWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_desktop_island_for_float_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss reports the name of the missing view.
    int id;
    // The views are checked in declaration order and the first miss wins. Any break lands after
    // the block with id still set to the failed lookup.
    missingId: {
      id = R.id.desktopIslandRootView;
      ConstraintLayout desktopIslandRootView = rootView.findViewById(id);
      if (desktopIslandRootView == null) {
        break missingId;
      }

      id = R.id.islandPetLottie;
      LottieAnimationView islandPetLottie = rootView.findViewById(id);
      if (islandPetLottie == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.islandType;
      ConstraintLayout islandType = rootView.findViewById(id);
      if (islandType == null) {
        break missingId;
      }

      id = R.id.islandTypeCharge;
      // This is looked up as a plain View because it is the root of an included layout; its typed
      // children come from the nested bind call below.
      View islandTypeCharge = rootView.findViewById(id);
      if (islandTypeCharge == null) {
        break missingId;
      }
      // The nested bind runs before the date, music and wx lookups. A view missing inside the
      // charge layout therefore throws from LayoutDesktopIslandChargeBinding with that child's
      // name, and the later siblings are never checked.
      LayoutDesktopIslandChargeBinding binding_islandTypeCharge = LayoutDesktopIslandChargeBinding.bind(islandTypeCharge);

      id = R.id.islandTypeDate;
      View islandTypeDate = rootView.findViewById(id);
      if (islandTypeDate == null) {
        break missingId;
      }
      // The date layout's own bind checks its image and text view and throws, naming the first one
      // missing, before the music lookup runs.
      LayoutDesktopIslandDateBinding binding_islandTypeDate = LayoutDesktopIslandDateBinding.bind(islandTypeDate);

      id = com.dalritro.pipi.wallpaper.R.id.islandTypeMusic;
      View islandTypeMusic = rootView.findViewById(id);
      if (islandTypeMusic == null) {
        break missingId;
      }
      LayoutDesktopIslandMusicBinding binding_islandTypeMusic = LayoutDesktopIslandMusicBinding.bind(islandTypeMusic);

      id = com.dalritro.pipi.wallpaper.R.id.islandTypeWx;
      View islandTypeWx = rootView.findViewById(id);
      if (islandTypeWx == null) {
        break missingId;
      }
      LayoutDesktopIslandWxBinding binding_islandTypeWx = LayoutDesktopIslandWxBinding.bind(islandTypeWx);

      // Both rootView and the three direct children must be ConstraintLayout or Lottie views as
      // typed; a mismatch fails with ClassCastException rather than the missing-view path.
      return new LayoutDesktopIslandForFloatBackgroundBinding((ConstraintLayout) rootView,
          desktopIslandRootView, islandPetLottie, islandType, binding_islandTypeCharge, binding_islandTypeDate,
          binding_islandTypeMusic, binding_islandTypeWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
