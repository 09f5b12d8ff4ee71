/*
 * Binds the eight child views of the dialog_desktop_island_repair layout to final typed fields.
 * The two inflate overloads build the view tree and pass its root to bind, which looks up each
 * child by id in a fixed order and only then builds an instance through the private constructor.
 * Any missing child stops construction with a NullPointerException naming that id. getRoot returns
 * the root ConstraintLayout the tree was bound from.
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

public final class DialogDesktopIslandRepairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accessibleLayout;

  @NonNull
  public final ConstraintLayout floatLayout;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAccessible;

  @NonNull
  public final TextView tvFloat;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private DialogDesktopIslandRepairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accessibleLayout, @NonNull ConstraintLayout floatLayout,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tvAccessible, @NonNull TextView tvFloat) {
    this.rootView = rootView;
    this.accessibleLayout = accessibleLayout;
    this.floatLayout = floatLayout;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAccessible = tvAccessible;
    this.tvFloat = tvFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDesktopIslandRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDesktopIslandRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; attaching happens afterwards through addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_desktop_island_repair, parent, false);
    // Needs a non-null parent: with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDesktopIslandRepairBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips construction and goes straight to the error
    // path, while id keeps the value of the failed lookup.
    missingId: {
      id = R.id.clAccessible;
      ConstraintLayout accessibleLayout = rootView.findViewById(id);
      if (accessibleLayout == null) {
        break missingId;
      }

      id = R.id.clFloat;
      ConstraintLayout floatLayout = rootView.findViewById(id);
      if (floatLayout == null) {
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

      id = R.id.tvAccessible;
      TextView tvAccessible = rootView.findViewById(id);
      if (tvAccessible == null) {
        break missingId;
      }

      id = R.id.tvFloat;
      TextView tvFloat = rootView.findViewById(id);
      if (tvFloat == null) {
        break missingId;
      }

      // All eight views were found. Casting rootView means bind fails with ClassCastException on a
      // tree whose root is of another type.
      return new DialogDesktopIslandRepairBinding((ConstraintLayout) rootView, accessibleLayout,
          floatLayout, tv21, tv22, tv31, tv32, tvAccessible, tvFloat);
    }
    // For example, a tree lacking tv31 passes four lookups and reports the resource name of
    // R.id.tv31 here, prefixed by the keyedTransform result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
