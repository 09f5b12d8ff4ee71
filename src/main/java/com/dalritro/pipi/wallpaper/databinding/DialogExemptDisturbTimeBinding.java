/*
 * Binds the four child views of the dialog_exempt_disturb_time layout, one of them a WheelView, to
 * final typed fields. inflate creates the tree and passes its root to bind, which finds each child
 * by id in order and only then builds the instance. If any lookup returns null, bind throws a
 * NullPointerException carrying that id's resource name.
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
import com.pipi.wallpaper.view.wheel.view.WheelView;

import unnamed.CipherFacade;

public final class DialogExemptDisturbTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView exemptDisturbTimeWheel;

  @NonNull
  public final TextView label1;

  /**
   * Typed as a plain View, so the layout may use any widget for label_2, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View label2;

  private DialogExemptDisturbTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull WheelView exemptDisturbTimeWheel,
      @NonNull TextView label1, @NonNull View label2) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.exemptDisturbTimeWheel = exemptDisturbTimeWheel;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; any attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_exempt_disturb_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.exemptDisturbTimeWheel;
      WheelView exemptDisturbTimeWheel = rootView.findViewById(id);
      if (exemptDisturbTimeWheel == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_2;
      View label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // Reached when all four views were found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogExemptDisturbTimeBinding((ConstraintLayout) rootView, confirm,
          exemptDisturbTimeWheel, label1, label2);
    }
    // For example, a tree without the wheel fails on the second lookup, and the name of
    // R.id.exemptDisturbTimeWheel is appended to the keyedTransform result here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
