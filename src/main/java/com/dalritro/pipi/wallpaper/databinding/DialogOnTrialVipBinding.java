/*
 * Binds the views of the trial-VIP dialog layout to typed fields. Inflation and direct binding
 * both funnel into bind, which looks up five views by id in a fixed order, casts the root to
 * ConstraintLayout, and builds the binding through the private constructor. A missing view ends
 * the lookups at once and produces a NullPointerException carrying that view's resource name.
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

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomConstraintLayout;

import unnamed.CipherFacade;

public final class DialogOnTrialVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final BoomConstraintLayout onTrialVipLayout;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView onTrialVipText;

  private DialogOnTrialVipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BoomConstraintLayout onTrialVipLayout, @NonNull ImageView image2,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeImage,
      @NonNull TextView onTrialVipText) {
    this.rootLayout = rootLayout;
    this.onTrialVipLayout = onTrialVipLayout;
    this.image2 = image2;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.onTrialVipText = onTrialVipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOnTrialVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the root's own
    // layout_width and layout_height attributes are not kept; callers that need them should use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnTrialVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_on_trial_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnTrialVipBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clOnTrialVip;
      // findViewById is generic, so the cast to BoomConstraintLayout happens at this assignment; a
      // view of another class under clOnTrialVip throws ClassCastException instead of reaching the
      // null check.
      BoomConstraintLayout onTrialVipLayout = rootView.findViewById(id);
      if (onTrialVipLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvOnTrialVip;
      TextView onTrialVipText = rootView.findViewById(id);
      if (onTrialVipText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share the ImageView type and a swap would still compile.
      return new DialogOnTrialVipBinding((ConstraintLayout) rootView, onTrialVipLayout, image2,
          backgroundImage, closeImage, onTrialVipText);
    }
    // getResourceName turns the numeric id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
