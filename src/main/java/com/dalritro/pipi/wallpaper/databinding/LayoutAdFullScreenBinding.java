/*
 * Binds the full-screen ad layout: a FrameLayout root containing an ad root frame and a linear
 * launch area. bind finds each by id and exposes them as final fields. inflate inflates and then
 * binds, while bind alone can wrap a view that is already inflated.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutAdFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout adRoot;

  @NonNull
  public final LinearLayout launchAd;

  private LayoutAdFullScreenBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout adRoot,
      @NonNull LinearLayout launchAd) {
    this.rootLayout = rootLayout;
    this.adRoot = adRoot;
    this.launchAd = launchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutAdFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the FrameLayout root itself is returned. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_ad_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // flAdRoot is checked before llLaunchAd, so if both are missing only flAdRoot appears in the
    // exception.
    missingId: {
      id = R.id.flAdRoot;
      FrameLayout adRoot = rootView.findViewById(R.id.flAdRoot);
      if (adRoot == null) {
        break missingId;
      }

      id = R.id.llLaunchAd;
      LinearLayout launchAd = rootView.findViewById(R.id.llLaunchAd);
      if (launchAd == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException after both
      // children were found.
      return new LayoutAdFullScreenBinding((FrameLayout) rootView, adRoot, launchAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
