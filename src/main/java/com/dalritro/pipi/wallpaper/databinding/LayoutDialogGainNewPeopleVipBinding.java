/*
 * Binds the new-people VIP dialog layout, whose root is a ConstraintLayout, to a background frame,
 * three images, three text views and a plain View. inflate creates the tree and passes its root to
 * bind. bind looks up all eight children in a fixed order and only then calls the private
 * constructor. The fields are final and set once, so the same view references are returned for the
 * binding's whole life.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutDialogGainNewPeopleVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvVipName;

  /**
   * Typed only as View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View vPoint1;

  private LayoutDialogGainNewPeopleVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull ImageView img1, @NonNull ImageView imgClose,
      @NonNull ImageView imgTab, @NonNull TextView tvInfo, @NonNull TextView tvSure,
      @NonNull TextView tvVipName, @NonNull View vPoint1) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.img1 = img1;
    this.imgClose = imgClose;
    this.imgTab = imgTab;
    this.tvInfo = tvInfo;
    this.tvSure = tvSure;
    this.tvVipName = tvVipName;
    this.vPoint1 = vPoint1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGainNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The caller must add getRoot to a parent for the dialog content
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGainNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The explicit addView then attaches it only when requested, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_gain_new_people_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGainNewPeopleVipBinding bind(@NonNull View rootView) {
    // Stops at the first child view missing from the layout and reports its id.
    int id;
    missingId: {
      id = R.id.flBg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.img1;
      // findViewById's generic return is cast to the declared local type on assignment. A view
      // found under this id that is not an ImageView therefore throws ClassCastException here,
      // rather than taking the missing-id path.
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTab;
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvVipName;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.vPoint1;
      View vPoint1 = rootView.findViewById(id);
      if (vPoint1 == null) {
        break missingId;
      }

      // Only reached when every lookup found a view. The cast requires the inflated root to be a
      // ConstraintLayout, otherwise ClassCastException.
      return new LayoutDialogGainNewPeopleVipBinding((ConstraintLayout) rootView, flBg, img1,
          imgClose, imgTab, tvInfo, tvSure, tvVipName, vPoint1);
    }
    // id holds the last id assigned before the break. If imgTab is missing, the message names
    // imgTab, and later children such as tvInfo are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
