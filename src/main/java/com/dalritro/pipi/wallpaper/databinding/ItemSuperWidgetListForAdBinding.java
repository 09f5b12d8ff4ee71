/*
 * Binds the two views of item_super_widget_list_for_ad, a FrameLayout and an ImageView, to typed
 * fields. inflate creates the tree and passes its root to bind. bind checks flAd, then imgBg, and
 * either returns a binding over the ConstraintLayout root or throws, naming the first absent view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemSuperWidgetListForAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView imgBg;

  private ItemSuperWidgetListForAdBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout flAd, @NonNull ImageView imgBg) {
    this.rootLayout = rootLayout;
    this.flAd = flAd;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuperWidgetListForAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperWidgetListForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this item's root, not the parent.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_super_widget_list_for_ad,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperWidgetListForAdBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // If flAd is missing, the block exits before imgBg is looked up, so only the first missing id
    // is reported even when both views are absent.
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = rootView.findViewById(R.id.flAd);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(R.id.imgBg);
      if (imgBg == null) {
        break missingId;
      }

      return new ItemSuperWidgetListForAdBinding((ConstraintLayout) rootView, flAd, imgBg);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
