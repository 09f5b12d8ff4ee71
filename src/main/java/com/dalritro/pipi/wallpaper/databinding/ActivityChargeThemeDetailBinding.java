/*
 * Binds the charge theme detail layout. The root ConstraintLayout also serves as containerLayout.
 * bind then finds a background image, a back image, a Lottie animation view and a set button, in
 * that order. inflate creates the view tree and delegates to bind. The first child that is not
 * found stops the lookups and raises a NullPointerException naming its id, so every field of a
 * returned binding is non-null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityChargeThemeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LottieAnimationView chargeAnimation;

  @NonNull
  public final BLTextView setButton;

  private ActivityChargeThemeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView backgroundImage,
      @NonNull ImageView backButton, @NonNull LottieAnimationView chargeAnimation,
      @NonNull BLTextView setButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.backgroundImage = backgroundImage;
    this.backButton = backButton;
    this.chargeAnimation = chargeAnimation;
    this.setButton = setButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_charge_theme_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeThemeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLayout is the root itself and is never looked up, so it can never be the reported
      // missing id. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any search.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.iv_btn_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lav_charge;
      // The cast needs the view under lav_charge to be a LottieAnimationView or a subclass. A
      // plain view with that id throws ClassCastException rather than being reported as missing.
      LottieAnimationView chargeAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (chargeAnimation == null) {
        break missingId;
      }

      id = R.id.tv_btn_set;
      BLTextView setButton = (BLTextView) rootView.findViewById(id);
      if (setButton == null) {
        break missingId;
      }

      return new ActivityChargeThemeDetailBinding((ConstraintLayout) rootView, containerLayout,
          backgroundImage, backButton, chargeAnimation, setButton);
    }
    // id holds the first view that could not be found
    String missingId = CipherFacade.keyedTransform("");
    // For example, if iv_bg and iv_btn_back are found but lav_charge is not, id still holds
    // lav_charge. Its resource name is then appended to the CipherFacade prefix, and tv_btn_set is
    // never searched.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
