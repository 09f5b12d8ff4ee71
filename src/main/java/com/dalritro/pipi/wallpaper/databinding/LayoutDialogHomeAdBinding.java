package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * Binds a home ad dialog layout that exposes only its RelativeLayout root, with no child fields.
 * bind therefore checks for a null root and casts it, and inflate's only extra step is optional
 * attachment to a parent.
 */
public final class LayoutDialogHomeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutDialogHomeAdBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_dialog_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHomeAdBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked here.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // The cast throws ClassCastException when the view is not a RelativeLayout.
    return new LayoutDialogHomeAdBinding((RelativeLayout) rootView);
  }
}
