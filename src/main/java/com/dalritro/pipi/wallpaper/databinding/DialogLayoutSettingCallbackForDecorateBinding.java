/*
 * Binds a dialog layout whose root is a CardView holding two image views and four text views, one
 * of them a confirm button labelled tvSure. inflate builds the tree and delegates to bind, which
 * casts the root, looks up the six children in order and then calls the private constructor. The
 * root is exposed twice, as getRoot() and as the public cardView field, and both refer to the same
 * object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogLayoutSettingCallbackForDecorateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgSettingClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvSure;

  private DialogLayoutSettingCallbackForDecorateBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView img1, @NonNull ImageView imgSettingClose,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img1 = img1;
    this.imgSettingClose = imgSettingClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; with attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_layout_setting_callback_for_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to CardView before any child lookup, so a root of another type fails with
   * ClassCastException before any id is checked; that same cast object becomes the cardView field.
   */
  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      // img1 is resolved through this package's R class, while the following ids come from
      // com.gallarex.xdzmbz.R; whichever id is current at a break is the one reported.
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSettingClose;
      ImageView imgSettingClose = rootView.findViewById(id);
      if (imgSettingClose == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // rootView is cast a second time, so rootView and cardView end up as the same CardView
      // instance.
      return new DialogLayoutSettingCallbackForDecorateBinding((CardView) rootView, cardView, img1,
          imgSettingClose, tv1, tv2, tv3, tvSure);
    }
    // Runs only after a break, with id set to the first missing child; its resource name is
    // appended to the CipherFacade prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
