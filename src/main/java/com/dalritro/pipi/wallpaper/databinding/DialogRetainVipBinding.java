/*
 * Binds the dialog_retain_vip layout, exposing its close image and tvLook text view over a
 * ConstraintLayout root. inflate inflates the layout and then delegates to bind. bind creates the
 * binding only if both children are found by id, and otherwise throws NullPointerException
 * carrying the missing resource's name.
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

import unnamed.CipherFacade;

public final class DialogRetainVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvLook;

  private DialogRetainVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetainVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps whatever layout params the inflater gives it without
    // one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetainVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value returned, and parent is still
    // used to create its layout params. Attaching is done explicitly just below when requested.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_retain_vip, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetainVipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Looks up imgClose first, then tvLook. The first null stops the search, and id is left
    // pointing at that view.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only type check on the root itself.
      return new DialogRetainVipBinding((ConstraintLayout) rootView, imgClose, tvLook);
    }
    // Turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
