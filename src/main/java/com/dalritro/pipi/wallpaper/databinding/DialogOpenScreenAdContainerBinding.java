/*
 * Wraps the open-screen ad dialog layout, whose only bound child is a FrameLayout under the
 * flAdRoot id. As in the other bindings, inflate calls bind, which either returns the binding with
 * the ConstraintLayout root and that FrameLayout or throws a NullPointerException naming flAdRoot
 * when it is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogOpenScreenAdContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Looked up by id, so any FrameLayout with that id anywhere under the root satisfies it, not
   * only a direct child.
   */
  @NonNull
  public final FrameLayout adRootLayout;

  private DialogOpenScreenAdContainerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout adRootLayout) {
    this.rootLayout = rootLayout;
    this.adRootLayout = adRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOpenScreenAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenScreenAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_open_screen_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenScreenAdContainerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.flAdRoot;
      FrameLayout adRootLayout = rootView.findViewById(id);
      if (adRootLayout == null) {
        break missingId;
      }

      return new DialogOpenScreenAdContainerBinding((ConstraintLayout) rootView, adRootLayout);
    }
    // With a single lookup, id can only be flAdRoot when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
