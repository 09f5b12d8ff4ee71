/*
 * Binds the transparent-screen layout: a back-title row, a setup section, a title text and a video
 * image, held in final fields. Callers use inflate to create the tree, or bind to wrap one that
 * already exists. bind resolves each child in order and constructs the binding only once all four
 * are found. getRoot returns the root ConstraintLayout for attaching or setting as a content view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final RelativeLayout transparentScreenSetup;

  @NonNull
  public final TextView transparentScreenTitle;

  @NonNull
  public final ImageView transparentVideoImg;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * checked for null.
   */
  private ActivityTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBackTitle, @NonNull RelativeLayout transparentScreenSetup,
      @NonNull TextView transparentScreenTitle, @NonNull ImageView transparentVideoImg) {
    this.rootView = rootView;
    this.llBackTitle = llBackTitle;
    this.transparentScreenSetup = transparentScreenSetup;
    this.transparentScreenTitle = transparentScreenTitle;
    this.transparentVideoImg = transparentVideoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and attachToParent false, so no addView
    // happens and a null parent is harmless here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_transparent, parent,
        false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent. The root joins
      // the parent before bind runs, so a bind failure leaves it already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets all four lookups share one error path. Ids come from two R classes,
    // and each must match an id in the inflated layout.
    missingId: {
      id = R.id.llBackTitle;
      LinearLayout llBackTitle = rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = R.id.transparent_screen_setup;
      RelativeLayout transparentScreenSetup = rootView.findViewById(id);
      if (transparentScreenSetup == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.transparent_screen_title;
      TextView transparentScreenTitle = rootView.findViewById(id);
      if (transparentScreenTitle == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.transparentVideoImg;
      ImageView transparentVideoImg = rootView.findViewById(id);
      if (transparentVideoImg == null) {
        break missingId;
      }

      return new ActivityTransparentBinding((ConstraintLayout) rootView, llBackTitle,
          transparentScreenSetup, transparentScreenTitle, transparentVideoImg);
    }
    // If transparent_screen_setup is missing, id still equals that constant when the break fires,
    // so its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
