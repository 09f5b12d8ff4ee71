/*
 * Binds the single textDetail TextView of item_text_lock_secret_protection_issues_pop_list.
 * inflate builds the tree from the layout and passes its root to bind. bind finds textDetail under
 * that root and wraps both; if textDetail is absent, it throws a NullPointerException whose
 * message ends with that view's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemTextLockSecretProtectionIssuesPopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textDetail;

  private ItemTextLockSecretProtectionIssuesPopListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView textDetail) {
    this.rootLayout = rootLayout;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own root, which bind needs. The
    // parent, if any, only supplies layout params until the addView below.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.item_text_lock_secret_protection_issues_pop_list, parent,
        false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLockSecretProtectionIssuesPopListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // With one view the block holds a single check: a null result breaks to the error path, and
    // otherwise the return exits.
    missingId: {
      id = R.id.textDetail;
      TextView textDetail = rootView.findViewById(R.id.textDetail);
      if (textDetail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new ItemTextLockSecretProtectionIssuesPopListBinding((ConstraintLayout) rootView,
          textDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
