/*
 * Binds activity_null_icon, whose binding exposes only its ConstraintLayout root. inflate builds
 * the view, and bind wraps it with no child lookups, so no missing-id case exists here.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityNullIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNullIconBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNullIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNullIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_null_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNullIconBinding bind(@NonNull View rootView) {
    // With no views to look up, the only check is on the root itself. A null root throws a
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityNullIconBinding((ConstraintLayout) rootView);
  }
}
