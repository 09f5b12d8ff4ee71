/*
 * Gives typed access to a RelativeLayout grid item that holds a CornerLayout, an icon image and a
 * RelativeLayout found by id. inflate loads the item layout and defers to bind, which looks up the
 * three children in order and throws with the resource name of the first one missing. When all are
 * present it wraps them with the cast root in final fields, so callers read the views without
 * further lookups.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CornerLayout;

import unnamed.CipherFacade;

public final class ItemWidgetQuickStartGridListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerLayout cornerView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout rlRootView;

  private ItemWidgetQuickStartGridListBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerLayout cornerView, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout rlRootView) {
    this.rootView = rootView;
    this.cornerView = cornerView;
    this.imgIcon = imgIcon;
    this.rlRootView = rlRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetQuickStartGridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetQuickStartGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the item is added by hand when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_quick_start_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetQuickStartGridListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the failure path reports the first of cornerView, imgIcon
    // and rlRootView that returned null.
    missingId: {
      id = R.id.cornerView;
      CornerLayout cornerView = rootView.findViewById(id);
      if (cornerView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so if the root itself carries this id,
      // rlRootView and rootView are the same object.
      id = R.id.rlRootView;
      RelativeLayout rlRootView = rootView.findViewById(id);
      if (rlRootView == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout for this cast; another type throws ClassCastException
      // here.
      return new ItemWidgetQuickStartGridListBinding((RelativeLayout) rootView, cornerView, imgIcon,
          rlRootView);
    }
    // The missing id is resolved to its resource name and appended to the transformed prefix in
    // the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
