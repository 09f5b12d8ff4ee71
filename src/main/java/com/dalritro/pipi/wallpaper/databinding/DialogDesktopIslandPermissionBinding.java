/*
 * Binds the views of the dialog_desktop_island_permission layout to typed fields, so callers can
 * reach them without doing their own lookups. Either inflate overload creates the view tree and
 * passes its root to bind. bind finds all thirteen child views by id and only then calls the
 * private constructor; it can also be called directly on a tree inflated elsewhere. The instance
 * holds no other state: every field is final and set once, and getRoot returns the top
 * ConstraintLayout.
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

public final class DialogDesktopIslandPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accessibleLayout;

  @NonNull
  public final ConstraintLayout floatLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView next;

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
  public final TextView tvAccessibleGuide;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvFloatGuide;

  private DialogDesktopIslandPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accessibleLayout, @NonNull ConstraintLayout floatLayout,
      @NonNull ImageView close, @NonNull TextView label1, @NonNull TextView next,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tvAccessible, @NonNull TextView tvAccessibleGuide,
      @NonNull TextView tvFloat, @NonNull TextView tvFloatGuide) {
    this.rootView = rootView;
    this.accessibleLayout = accessibleLayout;
    this.floatLayout = floatLayout;
    this.close = close;
    this.label1 = label1;
    this.next = next;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAccessible = tvAccessible;
    this.tvAccessibleGuide = tvAccessibleGuide;
    this.tvFloat = tvFloat;
    this.tvFloatGuide = tvFloatGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDesktopIslandPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDesktopIslandPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done by addView below, so bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_desktop_island_permission, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDesktopIslandPermissionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the missing id. Lookups run in field order, so the first absent view is the one
    // reported.
    int id;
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

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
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

      id = R.id.tvAccessibleGuide;
      TextView tvAccessibleGuide = rootView.findViewById(id);
      if (tvAccessibleGuide == null) {
        break missingId;
      }

      id = R.id.tvFloat;
      TextView tvFloat = rootView.findViewById(id);
      if (tvFloat == null) {
        break missingId;
      }

      id = R.id.tvFloatGuide;
      TextView tvFloatGuide = rootView.findViewById(id);
      if (tvFloatGuide == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new DialogDesktopIslandPermissionBinding((ConstraintLayout) rootView,
          accessibleLayout, floatLayout, close, label1, next, tv21, tv22, tv31, tv32, tvAccessible,
          tvAccessibleGuide, tvFloat, tvFloatGuide);
    }
    // getResourceName turns the missing id into its package:type/name form for the message. For
    // example, a tree without tvFloat passes the first eleven lookups and is reported here by the
    // name of R.id.tvFloat.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string returned by keyedTransform followed directly by the resource name,
    // with no separator added.
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
