/*
 * Wraps the avatar personalization layout, whose root ConstraintLayout is exposed twice: once as
 * rootView and once as personalizedLayout. inflate builds the layout and passes the root to bind,
 * which only checks it for null and casts it. No child ids are looked up.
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

public final class ActivityAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout personalizedLayout;

  private ActivityAvatarPersonalizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout personalizedLayout) {
    this.rootView = rootView;
    this.personalizedLayout = personalizedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar_personalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message comes from CipherFacade,
    // before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // This is the root object itself, not a lookup. As a result personalizedLayout and getRoot
    // always return the same view, and a root of any other class fails with ClassCastException.
    ConstraintLayout personalizedLayout = (ConstraintLayout) rootView;

    return new ActivityAvatarPersonalizedBinding((ConstraintLayout) rootView, personalizedLayout
        );
  }
}
