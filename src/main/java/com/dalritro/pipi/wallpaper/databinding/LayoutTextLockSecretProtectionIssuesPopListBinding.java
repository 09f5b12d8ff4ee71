/*
 * Binds the issues pop-up list layout, exposing its close ImageView and the RecyclerView that
 * holds the list. inflate reads the layout resource and defers to bind. bind looks up both
 * children under the given root, close first, and builds the holder only if both exist. Otherwise
 * the first missing id is reported by name in a NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutTextLockSecretProtectionIssuesPopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView popRecyclerView;

  private LayoutTextLockSecretProtectionIssuesPopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView popRecyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.popRecyclerView = popRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attachToParent alone controls
    // the add. A true flag with a null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_text_lock_secret_protection_issues_pop_list,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Reached only when close was found. If this lookup fails, id is left at popRecyclerView's
      // id for the error message.
      id = R.id.popRecyclerView;
      RecyclerView popRecyclerView = rootView.findViewById(id);
      if (popRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutTextLockSecretProtectionIssuesPopListBinding((ConstraintLayout) rootView,
          close, popRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the transformed prefix with the failing resource name appended.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
