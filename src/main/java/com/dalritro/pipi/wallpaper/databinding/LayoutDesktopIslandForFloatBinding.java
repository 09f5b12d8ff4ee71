/*
 * Binds the floating island layout, whose only looked-up child is the island type
 * ConstraintLayout. Both inflate overloads end in bind, which throws a NullPointerException naming
 * the resource when that child is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutDesktopIslandForFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout islandType;

  private LayoutDesktopIslandForFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout islandType) {
    this.rootView = rootView;
    this.islandType = islandType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params because attach is forced to false. The optional
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_desktop_island_for_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBinding bind(@NonNull View rootView) {
    // With a single lookup, no labelled block is needed. The check and throw sit inline, and the
    // message still carries the resource name of the id.
    int id = R.id.islandType;
    ConstraintLayout islandType = rootView.findViewById(id);
    if (islandType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
    // Both the root and the island type child must be ConstraintLayout. The child's type is
    // checked at the typed assignment above, and the root's type is checked by this cast.
    return new LayoutDesktopIslandForFloatBinding((ConstraintLayout) rootView, islandType);
  }
}
