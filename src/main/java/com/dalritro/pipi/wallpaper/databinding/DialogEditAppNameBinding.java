/*
 * Binds the six child views of the dialog_edit_app_name layout, including an EditText and the
 * views around it, to final typed fields. inflate builds the tree and passes its root to bind,
 * which looks up each child by id before constructing the binding. A missing child makes bind
 * throw a NullPointerException whose message ends with that id's resource name. getRoot returns
 * the root ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogEditAppNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView editAppNameCancel;

  @NonNull
  public final ImageView editAppNameClose;

  @NonNull
  public final EditText editAppNameEditText;

  @NonNull
  public final TextView editAppNameSure;

  @NonNull
  public final TextView editAppNameTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogEditAppNameBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvRoot,
      @NonNull TextView editAppNameCancel, @NonNull ImageView editAppNameClose,
      @NonNull EditText editAppNameEditText, @NonNull TextView editAppNameSure,
      @NonNull TextView editAppNameTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.editAppNameCancel = editAppNameCancel;
    this.editAppNameClose = editAppNameClose;
    this.editAppNameEditText = editAppNameEditText;
    this.editAppNameSure = editAppNameSure;
    this.editAppNameTitle = editAppNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAppNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAppNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_edit_app_name, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAppNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past construction; id is written before each
    // findViewById so it names the view that was missing.
    missingId: {
      id = R.id.cvRoot;
      CardView cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      // These ids come from a different generated R class than the layout and cvRoot. Each must
      // equal the id the layout assigned, or the lookup returns null and bind throws.
      id = com.gallarex.xdzmbz.R.id.editAppNameCancel;
      TextView editAppNameCancel = rootView.findViewById(id);
      if (editAppNameCancel == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.editAppNameClose;
      ImageView editAppNameClose = rootView.findViewById(id);
      if (editAppNameClose == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.editAppNameEditText;
      EditText editAppNameEditText = rootView.findViewById(id);
      if (editAppNameEditText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.editAppNameSure;
      TextView editAppNameSure = rootView.findViewById(id);
      if (editAppNameSure == null) {
        break missingId;
      }

      id = R.id.editAppNameTitle;
      TextView editAppNameTitle = rootView.findViewById(id);
      if (editAppNameTitle == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogEditAppNameBinding((ConstraintLayout) rootView, cvRoot, editAppNameCancel,
          editAppNameClose, editAppNameEditText, editAppNameSure, editAppNameTitle);
    }
    // For example, without editAppNameSure, four lookups pass, id holds that view's id, and its
    // full resource name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
