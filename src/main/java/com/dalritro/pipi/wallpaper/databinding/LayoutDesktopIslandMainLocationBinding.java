/*
 * Binds the island location settings panel, which holds three DragProgressBar controls and four
 * TextView labels under a ConstraintLayout root. bind checks the seven children in declaration
 * order. It returns a holder whose fields are final, or throws a NullPointerException with the
 * first missing resource's name. Values and listeners on the progress controls are left to the
 * callers that hold the binding.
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
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.CipherFacade;

public final class LayoutDesktopIslandMainLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragProgressBar islandMarginsProgress;

  @NonNull
  public final DragProgressBar islandSizeProgress;

  @NonNull
  public final DragProgressBar islandTopProgress;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  private LayoutDesktopIslandMainLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragProgressBar islandMarginsProgress,
      @NonNull DragProgressBar islandSizeProgress,
      @NonNull DragProgressBar islandTopProgress, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.islandMarginsProgress = islandMarginsProgress;
    this.islandSizeProgress = islandSizeProgress;
    this.islandTopProgress = islandTopProgress;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandMainLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandMainLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives parent-appropriate layout params. The view
    // is attached below only on request, and then parent must not be null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_desktop_island_main_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandMainLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss reports the name of the missing view.
    int id;
    // The first null lookup breaks out of the block, leaving id set to that view, so later views
    // are not checked.
    missingId: {
      id = R.id.islandMarginsProgress;
      // The three progress lookups are typed as DragProgressBar. A view of another class under one
      // of these ids fails with a ClassCastException at the assignment, not with the missing-view
      // exception.
      DragProgressBar islandMarginsProgress = rootView.findViewById(id);
      if (islandMarginsProgress == null) {
        break missingId;
      }

      id = R.id.islandSizeProgress;
      DragProgressBar islandSizeProgress = rootView.findViewById(id);
      if (islandSizeProgress == null) {
        break missingId;
      }

      id = R.id.islandTopProgress;
      DragProgressBar islandTopProgress = rootView.findViewById(id);
      if (islandTopProgress == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_4;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new LayoutDesktopIslandMainLocationBinding((ConstraintLayout) rootView,
          islandMarginsProgress, islandSizeProgress, islandTopProgress, label1, label2, label3,
          label4);
    }
    // This is reached only after a break. The resource name of the failed id is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
