/*
 * Wraps the inflated dialog_permission_for_text_lock layout so callers reach its two
 * ConstraintLayout containers, close ImageView and seven TextViews through typed final fields
 * instead of repeated findViewById calls. Either inflate overload builds the view tree and hands
 * it to bind, which looks up each child by id in a fixed order and then builds the holder through
 * the private constructor. Bind fails fast: the first child not found stops the lookups, and a
 * NullPointerException names that child's resource. Once built, the object only holds references.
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

public final class DialogPermissionForTextLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAdPermission;

  @NonNull
  public final TextView tvFloatPermission;

  private DialogPermissionForTextLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ImageView imgClose,
      @NonNull TextView tv1, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tvAdPermission,
      @NonNull TextView tvFloatPermission) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAdPermission = tvAdPermission;
    this.tvFloatPermission = tvFloatPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionForTextLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached for the caller to place, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionForTextLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while attaching
    // is left to the step below; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_permission_for_text_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionForTextLockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed; reaching the return inside the block means every child was
    // found.
    missingId: {
      id = R.id.cl1;
      // Each lookup stores its id in the shared variable first, so whichever check breaks out
      // reports its own id.
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tvAdPermission;
      TextView tvAdPermission = rootView.findViewById(id);
      if (tvAdPermission == null) {
        break missingId;
      }

      id = R.id.tvFloatPermission;
      TextView tvFloatPermission = rootView.findViewById(id);
      if (tvFloatPermission == null) {
        break missingId;
      }

      return new DialogPermissionForTextLockBinding((ConstraintLayout) rootView, cl1, cl2, imgClose,
          tv1, tv21, tv22, tv31, tv32, tvAdPermission, tvFloatPermission);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry, so if cl1
    // through tv1 are found but tv21 is not, id still holds R.id.tv21 and the name ends in
    // id/tv21; an id these resources don't know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of CipherFacade.keyedTransform with the resource name appended, so
    // the exception names the missing child.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
