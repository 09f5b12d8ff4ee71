/*
 * Binds the item_widget_detail_multi_photo_selected layout, a FrameLayout root holding two
 * ImageViews found under the ivDelete and ivPhoto ids. Both inflate overloads inflate the layout,
 * attach it to the parent only on request and call bind. bind checks the two children in order and
 * either returns a binding with both non-null or throws a NullPointerException naming the first
 * missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemWidgetDetailMultiPhotoSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView photoImage;

  private ItemWidgetDetailMultiPhotoSelectedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteImage, @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container shapes the layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_detail_multi_photo_selected, parent, false);
    // Attaching is done by hand only when asked and needs a non-null parent then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // ivDelete is checked first, so if both views are absent the message names ivDelete and
      // ivPhoto is never searched.
      id = R.id.ivDelete;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView photoImage = (ImageView) rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      // Both children were found, so both fields are non-null. The root must be a FrameLayout or
      // the cast throws ClassCastException.
      return new ItemWidgetDetailMultiPhotoSelectedBinding((FrameLayout) rootView, deleteImage,
          photoImage);
    }
    // id holds whichever lookup failed. getResourceName throws Resources.NotFoundException if the
    // id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
