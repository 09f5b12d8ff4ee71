/*
 * Binds the dialog_pwd_forget layout, whose one required child is a TextLockSecretProtectionView,
 * to a typed holder exposing that view and the ConstraintLayout root. The inflate overloads build
 * the tree and pass it to bind, which either returns a new holder or throws a NullPointerException
 * naming the missing resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView;

import unnamed.CipherFacade;

public final class DialogPwdForgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextLockSecretProtectionView pwdProtectView;

  private DialogPwdForgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextLockSecretProtectionView pwdProtectView) {
    this.rootView = rootView;
    this.pwdProtectView = pwdProtectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPwdForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPwdForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; adding to parent happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_pwd_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPwdForgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextLockSecretProtectionView pwdProtectView = rootView.findViewById(R.id.pwdProtectView);
      if (pwdProtectView == null) {
        // id is assigned only on this failure path, the one route to the code after the block, so
        // it is always set when read there.
        id = R.id.pwdProtectView;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogPwdForgetBinding((ConstraintLayout) rootView, pwdProtectView);
    }
    // Converts the missing id to its package:type/entry name so the exception message says which
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
