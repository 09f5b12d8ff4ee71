/*
 * Wraps a list-item view tree whose root is a ConstraintLayout and exposes its one preview
 * ImageView as a typed field. Both inflate overloads end in bind. bind can also run on a view
 * inflated elsewhere: it finds the image by id and either builds the holder or throws with that
 * id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemThemeDetailPreHeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  private ItemThemeDetailPreHeaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only supplies layout params; adding by hand below means
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_detail_pre_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView previewImage = rootView.findViewById(R.id.imgPreView);
      if (previewImage == null) {
        id = R.id.imgPreView;
        break missingId;
      }

      return new ItemThemeDetailPreHeaderListBinding((ConstraintLayout) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
