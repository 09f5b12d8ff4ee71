/*
 * Binds the dialog_qr_code_loading layout to a holder exposing its ConstraintLayout root and the
 * LottieAnimationView with id lottie_loading. The inflate overloads build the tree and call bind,
 * which returns a holder when that view exists and otherwise throws a NullPointerException naming
 * the missing id.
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
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogQrCodeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoading;

  private DialogQrCodeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for layout params; when attachToParent is true the
    // view is added afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_qr_code_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LottieAnimationView lottieLoading = rootView.findViewById(R.id.lottie_loading);
      if (lottieLoading == null) {
        // The id is recorded only on failure, and that failure is the only way out of the block,
        // so it is set before use below.
        id = R.id.lottie_loading;
        break missingId;
      }

      // The cast holds only when the layout's root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogQrCodeLoadingBinding((ConstraintLayout) rootView, lottieLoading);
    }
    // getResourceName maps the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
