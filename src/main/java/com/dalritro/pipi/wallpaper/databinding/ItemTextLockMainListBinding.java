/*
 * Binds the name label and previewMinImage image of item_text_lock_main_list to fields. Callers
 * get a binding either by inflating the layout, which passes the new root to bind, or by calling
 * bind on an existing root. bind requires a ConstraintLayout root holding both ids and throws a
 * NullPointerException naming the first one that is missing.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemTextLockMainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView previewMinImage;

  private ItemTextLockMainListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView name, @NonNull ImageView previewMinImage) {
    this.rootLayout = rootLayout;
    this.name = name;
    this.previewMinImage = previewMinImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTextLockMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLockMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root for bind. A true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.item_text_lock_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLockMainListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Order matters for the error: name is checked first, so when both views are missing the
    // message names name, not previewMinImage.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.previewMinImage;
      // The same com.gallarex.xdzmbz.R constant is stored in id just before this lookup, so a
      // failed lookup reports this view.
      ImageView previewMinImage = rootView.findViewById(com.gallarex.xdzmbz.R.id.previewMinImage);
      if (previewMinImage == null) {
        break missingId;
      }

      return new ItemTextLockMainListBinding((ConstraintLayout) rootView, name, previewMinImage);
    }
    // Builds the message from the resource name of the id recorded before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
