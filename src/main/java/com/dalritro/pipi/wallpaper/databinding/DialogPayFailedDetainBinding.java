/*
 * Gives typed access to the payment-failed retention dialog layout: its root ConstraintLayout and
 * nine required children, eight image or text views and one Lottie animation view. Views come from
 * inflate, which always ends in bind, or from bind called on an existing view. bind fills every
 * final field in one pass and throws before construction if any child is absent, so no field of a
 * built binding is null.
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

public final class DialogPayFailedDetainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tvCountInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final LottieAnimationView tvOpen;

  @NonNull
  public final TextView tvPrice;

  private DialogPayFailedDetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img1, @NonNull ImageView imgClose, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tvCountInfo,
      @NonNull TextView tvInfo, @NonNull LottieAnimationView tvOpen, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tvCountInfo = tvCountInfo;
    this.tvInfo = tvInfo;
    this.tvOpen = tvOpen;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayFailedDetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-derived layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayFailedDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent, even unattached, lets the inflater build layout params for it; attaching
    // is left to the explicit addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_failed_detain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayFailedDetainBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each miss breaks out with id holding the failed lookup; a layout lacking both tvOpen and
    // tvPrice reports tvOpen, the earlier one.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvCountInfo;
      TextView tvCountInfo = rootView.findViewById(id);
      if (tvCountInfo == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvOpen;
      // The generic findViewById casts to the declared LottieAnimationView, so a view with this id
      // of another class throws ClassCastException instead of being reported as missing.
      LottieAnimationView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogPayFailedDetainBinding((ConstraintLayout) rootView, img1, imgClose, tv1, tv2,
          tv21, tvCountInfo, tvInfo, tvOpen, tvPrice);
    }
    // Converts the missing id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
