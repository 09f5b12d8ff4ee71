/*
 * Binds the item_widget_detail_index_adapter layout, a ConstraintLayout root holding one ImageView
 * found under the imgIndex id. The inflate overloads inflate the layout, optionally add it to a
 * parent and then call bind, which either returns a complete binding or throws naming the missing
 * view.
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

public final class ItemWidgetDetailIndexAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indexImage;

  private ItemWidgetDetailIndexAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indexImage) {
    this.rootView = rootView;
    this.indexImage = indexImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailIndexAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload passes no parent and never attaches, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailIndexAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_detail_index_adapter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailIndexAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgIndex;
      ImageView indexImage = (ImageView) rootView.findViewById(id);
      if (indexImage == null) {
        break missingId;
      }

      // imgIndex was found, so indexImage is non-null. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemWidgetDetailIndexAdapterBinding((ConstraintLayout) rootView, indexImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
