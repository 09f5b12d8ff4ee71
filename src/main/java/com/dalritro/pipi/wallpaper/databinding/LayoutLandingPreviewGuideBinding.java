/*
 * Gives typed access to the views of the layout_landing_preview_guide layout, a ConstraintLayout
 * root holding one LottieAnimationView. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the Lottie view by id and either returns a binding or throws if the
 * view is absent.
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

public final class LayoutLandingPreviewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView labelFingers;

  /**
   * The constructor is private, so an instance exists only after bind has found the child view.
   */
  private LayoutLandingPreviewGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView labelFingers) {
    this.rootView = rootView;
    this.labelFingers = labelFingers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandingPreviewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandingPreviewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params from it;
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_landing_preview_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandingPreviewGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.labelFingers;
      LottieAnimationView labelFingers = rootView.findViewById(id);
      if (labelFingers == null) {
        break missingId;
      }

      return new LayoutLandingPreviewGuideBinding((ConstraintLayout) rootView, labelFingers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
