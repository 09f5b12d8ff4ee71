/*
 * Gives typed access to a FrameLayout overlay that holds three ImageViews: one left tag and two
 * right tags. The inflate overloads load the overlay layout and pass its root to bind. bind
 * resolves the three images in order and throws with the resource name of the first one it cannot
 * find. Otherwise it stores the root and the images in final fields.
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

public final class ItemWidgetListTagLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeftTag;

  @NonNull
  public final ImageView ivRightAdvertiseTag;

  @NonNull
  public final ImageView ivRightVipTag;

  private ItemWidgetListTagLayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLeftTag, @NonNull ImageView ivRightAdvertiseTag,
      @NonNull ImageView ivRightVipTag) {
    this.rootView = rootView;
    this.ivLeftTag = ivLeftTag;
    this.ivRightAdvertiseTag = ivRightAdvertiseTag;
    this.ivRightVipTag = ivRightVipTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetListTagLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetListTagLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params, then attaches manually when asked; the
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_widget_list_tag_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetListTagLayerBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one id variable that is set before each search, so a break leaves it
    // on the image that was not found and later ones are never checked.
    missingId: {
      id = R.id.ivLeftTag;
      ImageView ivLeftTag = rootView.findViewById(id);
      if (ivLeftTag == null) {
        break missingId;
      }

      id = R.id.ivRightAdvertiseTag;
      ImageView ivRightAdvertiseTag = rootView.findViewById(id);
      if (ivRightAdvertiseTag == null) {
        break missingId;
      }

      id = R.id.ivRightVipTag;
      ImageView ivRightVipTag = rootView.findViewById(id);
      if (ivRightVipTag == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type raises ClassCastException instead
      // of the missing-view error.
      return new ItemWidgetListTagLayerBinding((FrameLayout) rootView, ivLeftTag,
          ivRightAdvertiseTag, ivRightVipTag);
    }
    // The error message is the transformed prefix followed by the resource name of the missing
    // image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
