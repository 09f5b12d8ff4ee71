/*
 * Binds a payment-agreement confirmation dialog: a ConstraintLayout root holding an info
 * RelativeLayout, several text views for agree, auto-agree, VIP-agree and cancel actions, two
 * plain texts and a divider view. Both inflate overloads end in bind, which resolves eight
 * children in a fixed order and constructs the binding only when all are present. The first
 * missing child stops the sequence and raises a NullPointerException carrying that child's
 * resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogMakeSureAgreeForPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeAuto;

  @NonNull
  public final TextView tvAgreeVip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vLine;

  private DialogMakeSureAgreeForPayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout infoLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeAuto, @NonNull TextView tvAgreeVip,
      @NonNull TextView tvCancel, @NonNull View vLine) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAgree = tvAgree;
    this.tvAgreeAuto = tvAgreeAuto;
    this.tvAgreeVip = tvAgreeVip;
    this.tvCancel = tvCancel;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_make_sure_agree_for_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The infoLayout field is filled from the view whose id is rlInfo, and it must be a
      // RelativeLayout for the assignment to succeed.
      id = R.id.rlInfo;
      RelativeLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // After the first lookup the ids switch to com.gallarex.xdzmbz.R; a break at any step leaves
      // id set to the child that failed.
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

      id = com.gallarex.xdzmbz.R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAgreeAuto;
      TextView tvAgreeAuto = rootView.findViewById(id);
      if (tvAgreeAuto == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAgreeVip;
      TextView tvAgreeVip = rootView.findViewById(id);
      if (tvAgreeVip == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // vLine is typed as a plain View, so any view type with this id satisfies the lookup.
      id = com.gallarex.xdzmbz.R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eight children exist; if both tvAgreeAuto and vLine were missing,
      // control would have broken out at tvAgreeAuto and never reached vLine.
      return new DialogMakeSureAgreeForPayDialogBinding((ConstraintLayout) rootView, infoLayout,
          tv1, tv2, tvAgree, tvAgreeAuto, tvAgreeVip, tvCancel, vLine);
    }
    // The failing id's package-qualified resource name is appended to the CipherFacade prefix to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
