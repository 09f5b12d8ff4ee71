/*
 * Binds the layout_lock_view layout to typed fields: a ConstraintLayout root, a
 * LottieAnimationView, an ImageView and a TextView. inflate builds the view tree and passes its
 * root to bind. bind finds each child by id in a fixed order and stops at the first one it cannot
 * find. The result is either a binding with every field set, or a NullPointerException whose
 * message ends with the missing view's resource name.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView fingerAnimation;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tv1;

  private LayoutLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView fingerAnimation, @NonNull ImageView imgBg,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.fingerAnimation = fingerAnimation;
    this.imgBg = imgBg;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lock_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true this line dereferences parent, so a null parent is only
      // allowed together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The Lottie view is looked up under R.id.finger, even though its field is named
      // fingerAnimation.
      id = R.id.finger;
      LottieAnimationView fingerAnimation = rootView.findViewById(id);
      if (fingerAnimation == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new LayoutLockViewBinding((ConstraintLayout) rootView, fingerAnimation, imgBg, tv1);
    }
    // This line is reached only through a break, so id still holds the last id tried, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
