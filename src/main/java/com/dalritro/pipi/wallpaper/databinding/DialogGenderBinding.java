/*
 * Wraps the dialog_gender layout in a typed holder. inflate builds the view tree without attaching
 * it, adds it to a parent only when asked, and passes the root to bind. bind looks up four
 * required child views in a fixed order and stores them with the root in final fields. A missing
 * child ends binding with a NullPointerException naming that view's resource, so a returned holder
 * has no null field. The view ids come from two different R classes, and each id must exist in the
 * class it is read from.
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

/**
 * Every field is assigned once in the constructor and never reassigned.
 */
public final class DialogGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boysImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView girlImage;

  @NonNull
  public final TextView label1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boysImage,
      @NonNull ImageView closeImage, @NonNull ImageView girlImage, @NonNull TextView label1) {
    this.rootView = rootView;
    this.boysImage = boysImage;
    this.closeImage = closeImage;
    this.girlImage = girlImage;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToRoot false still lets LayoutInflater take the root's layout params from
   * parent, but leaves the adding to the addView call below. With attachToParent true, parent must
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants. The root is cast to ConstraintLayout
   * only after all four lookups pass, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.boysImge;
      ImageView boysImage = rootView.findViewById(id);
      if (boysImage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.girlImge;
      ImageView girlImage = rootView.findViewById(id);
      if (girlImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      return new DialogGenderBinding((ConstraintLayout) rootView, boysImage, closeImage,
          girlImage, label1);
    }
    // Example: if boysImge is found but close is not, id still holds R.id.close, and the message
    // is the keyedTransform result followed by that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
