/*
 * Binds the dialog_give_free_chance layout, whose ConstraintLayout root has eleven required
 * children: image views, text views, a nested ConstraintLayout and a ConstraintLayout Group.
 * inflate creates the tree unattached, attaches it only on request, then delegates to bind. bind
 * resolves each child by id in a fixed order and stops at the first one absent with a
 * NullPointerException naming that id. Callers reach the children through the public final fields
 * and the root through getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogGiveFreeChanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As a ConstraintLayout Group, this sets the visibility of all the views it references together.
   */
  @NonNull
  public final Group allSelectGroup;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView freeChanceDouble;

  @NonNull
  public final TextView freeChanceNumber;

  @NonNull
  public final TextView freeChanceReceive;

  /**
   * Typed as a nested ConstraintLayout. bind assigns the view found under label1 to this type, so
   * a view of another class with that id throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ImageView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final ImageView videoImageView;

  /**
   * allSelectGroup is the second parameter here, while bind looks it up fifth. Only the argument
   * order in the final constructor call in bind has to match this list.
   */
  private DialogGiveFreeChanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group allSelectGroup, @NonNull ImageView closeImage,
      @NonNull TextView freeChanceDouble, @NonNull TextView freeChanceNumber,
      @NonNull TextView freeChanceReceive, @NonNull ConstraintLayout label1,
      @NonNull TextView label2, @NonNull ImageView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull ImageView videoImageView) {
    this.rootView = rootView;
    this.allSelectGroup = allSelectGroup;
    this.closeImage = closeImage;
    this.freeChanceDouble = freeChanceDouble;
    this.freeChanceNumber = freeChanceNumber;
    this.freeChanceReceive = freeChanceReceive;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.videoImageView = videoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveFreeChanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. When attachToParent is true, a
   * null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static DialogGiveFreeChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_give_free_chance, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveFreeChanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is close, freeChanceDouble, freeChanceNumber, freeChanceReceive,
    // gpAllSelect, label1 to label5, then videoImageView. When several views are missing, only the
    // earliest in this sequence is reported.
    missingId: {
      id = R.id.close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.freeChanceDouble;
      TextView freeChanceDouble = rootView.findViewById(id);
      if (freeChanceDouble == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.freeChanceNumber;
      TextView freeChanceNumber = rootView.findViewById(id);
      if (freeChanceNumber == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.freeChanceReceive;
      TextView freeChanceReceive = rootView.findViewById(id);
      if (freeChanceReceive == null) {
        break missingId;
      }

      // gpAllSelect, close and videoImageView come from com.gallarex.xdzmbz.R, while the other ids
      // come from the wallpaper package's R. Each id must exist in the class it is read from.
      id = R.id.gpAllSelect;
      Group allSelectGroup = rootView.findViewById(id);
      if (allSelectGroup == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label1;
      ConstraintLayout label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label3;
      ImageView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label4;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label5;
      TextView label5 = rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.videoImageView;
      ImageView videoImageView = rootView.findViewById(id);
      if (videoImageView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which keeps the @NonNull fields
      // true.
      return new DialogGiveFreeChanceBinding((ConstraintLayout) rootView, allSelectGroup,
          closeImage, freeChanceDouble, freeChanceNumber, freeChanceReceive, label1, label2,
          label3, label4, label5, videoImageView);
    }
    // Example: with close and label3 both absent, id still holds R.id.close here, because the
    // block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
