/*
 * Wraps the view tree inflated from layout_dialog_vip_grant_success_hint and exposes six of its
 * child views as typed final fields. inflate builds the tree and passes its root to bind, which
 * looks up each child by id and throws if any is absent. The constructor is private, so bind is
 * the only way to get an instance, and every field is set once there. Callers show getRoot and use
 * the fields to set text or wire clicks.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutDialogVipGrantSuccessHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView sureText;

  private LayoutDialogVipGrantSuccessHintBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView closeImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogVipGrantSuccessHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogVipGrantSuccessHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand on the next line; attachToParent true with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.layout_dialog_vip_grant_success_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogVipGrantSuccessHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view
    // found missing. The order of lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.flVipGrantAd;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.imgVipGrantClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // These two ids come from com.gallarex.xdzmbz.R, not the imported R, so a renamed id has to
      // be changed in that class.
      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvVipGrantSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      // The cast means bind only accepts a RelativeLayout root; any other root type throws
      // ClassCastException after all lookups have passed.
      return new LayoutDialogVipGrantSuccessHintBinding((RelativeLayout) rootView, adContainer,
          closeImage, contentLayout, titleText, subtitleText, sureText);
    }
    // getResourceName turns the missing id into its package:type/entry name, which is appended to
    // the CipherFacade.keyedTransform prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
