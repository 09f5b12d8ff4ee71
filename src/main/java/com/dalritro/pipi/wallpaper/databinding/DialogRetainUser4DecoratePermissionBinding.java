/*
 * Binds the dialog_retain_user_4_decorate_permission layout: a ConstraintLayout root holding a
 * close image and four text views. inflate inflates the layout, adds the root to a parent if
 * asked, and hands the root to bind. bind finds the five children by id, in the same order as the
 * fields, and constructs the binding only when none is null. Otherwise it throws
 * NullPointerException naming the missing resource. Layout and ids are taken from two different R
 * classes.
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

public final class DialogRetainUser4DecoratePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCourse;

  private DialogRetainUser4DecoratePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBack, @NonNull TextView tvCourse) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBack = tvBack;
    this.tvCourse = tvCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetainUser4DecoratePermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so layout params from a parent are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetainUser4DecoratePermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root. When attaching is
    // wanted, the root is added to parent afterwards by addView.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.dialog_retain_user_4_decorate_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetainUser4DecoratePermissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Children are checked in the order imgClose, tv1, tv2, tvBack, tvCourse. If, say, tv2 and
    // tvCourse are both missing, the break happens at tv2, so only tv2 is reported.
    missingId: {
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

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout. Any other root type throws ClassCastException
      // here rather than the NullPointerException below.
      return new DialogRetainUser4DecoratePermissionBinding((ConstraintLayout) rootView, imgClose,
          tv1, tv2, tvBack, tvCourse);
    }
    // id still holds the value set just before the failing lookup, so this resolves the name of
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
