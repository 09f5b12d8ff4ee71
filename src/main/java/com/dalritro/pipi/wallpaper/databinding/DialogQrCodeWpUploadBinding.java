/*
 * Binds the dialog_qr_code_wp_upload layout to a holder exposing its BLConstraintLayout root, the
 * BLFrameLayout with id fl_btn_upload and the ImageView with id iv_btn_close. The inflate
 * overloads build the tree and hand it to bind, which looks up both children in order and throws a
 * NullPointerException naming the first one missing, building the holder only when both exist.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogQrCodeWpUploadBinding implements ViewBinding {
  /**
   * getRoot returns this with type BLConstraintLayout, so the layout's root element must be that
   * class or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLFrameLayout flBtnUpload;

  @NonNull
  public final ImageView ivBtnClose;

  private DialogQrCodeWpUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLFrameLayout flBtnUpload, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.flBtnUpload = flBtnUpload;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeWpUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent and leaves it unattached, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeWpUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; adding the view is done below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_qr_code_wp_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeWpUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup, so if fl_btn_upload is found but iv_btn_close is not,
      // the break leaves id holding the iv_btn_close id.
      id = R.id.fl_btn_upload;
      BLFrameLayout flBtnUpload = rootView.findViewById(id);
      if (flBtnUpload == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = rootView.findViewById(id);
      if (ivBtnClose == null) {
        break missingId;
      }

      return new DialogQrCodeWpUploadBinding((BLConstraintLayout) rootView, flBtnUpload,
          ivBtnClose);
    }
    // The failed id's package:type/entry name is appended to the keyedTransform result to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
