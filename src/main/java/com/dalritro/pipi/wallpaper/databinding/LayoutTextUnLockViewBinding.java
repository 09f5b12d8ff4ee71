/*
 * Binds the text unlock screen layout, giving typed references to a TextureView, a
 * TextLockSecretProtectionView, a TextLockerView and four TextViews under a ConstraintLayout root.
 * inflate reads the layout from the imported wallpaper R and passes the tree to bind. bind looks
 * up the seven children in a fixed order and returns a holder only when all exist. A missing child
 * stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.CipherFacade;

public final class LayoutTextUnLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView player;

  @NonNull
  public final TextLockSecretProtectionView pwdProtectView;

  @NonNull
  public final TextLockerView textLockView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so a holder is only created by bind once every view has been found.
   */
  private LayoutTextUnLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView player, @NonNull TextLockSecretProtectionView pwdProtectView,
      @NonNull TextLockerView textLockView, @NonNull TextView tvDate, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvHintInfo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.player = player;
    this.pwdProtectView = pwdProtectView;
    this.textLockView = textLockView;
    this.tvDate = tvDate;
    this.tvForgetPwd = tvForgetPwd;
    this.tvHintInfo = tvHintInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextUnLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextUnLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a true attachToParent needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_text_un_lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextUnLockViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // player's id comes from the imported R, while the six lookups after it read the other R
      // class. Each value must match the id assigned in this layout, and after a break id names
      // the first one that did not.
      id = R.id.player;
      TextureView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.pwdProtectView;
      // Typed as TextLockSecretProtectionView, so a view with this id of another class throws
      // ClassCastException here instead of breaking out.
      TextLockSecretProtectionView pwdProtectView = rootView.findViewById(id);
      if (pwdProtectView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.textLockView;
      TextLockerView textLockView = rootView.findViewById(id);
      if (textLockView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvForgetPwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutTextUnLockViewBinding((ConstraintLayout) rootView, player, pwdProtectView,
          textLockView, tvDate, tvForgetPwd, tvHintInfo, tvTime);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the transformed prefix with the name of the first missing id appended.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
