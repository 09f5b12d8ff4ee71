/*
 * Binds the layout_vip_tab_item layout, whose RelativeLayout root holds an ImageView, an inner
 * RelativeLayout and a TextView. inflate creates the tree, optionally adds it to a parent, and
 * calls bind. bind finds imgTabItem, rlTabItem and tvTabItem in turn, throws for the first missing
 * one, and returns an instance with final fields under the tabItem names.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutVipTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView tabItemImage;

  /**
   * Holds the inner RelativeLayout found by the rlTabItem id; getRoot returns the outer
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout tabItemLayout;

  @NonNull
  public final TextView tabItemText;

  /**
   * Private; filled only by bind with views already checked.
   */
  private LayoutVipTabItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView tabItemImage, @NonNull RelativeLayout tabItemLayout,
      @NonNull TextView tabItemText) {
    this.rootLayout = rootLayout;
    this.tabItemImage = tabItemImage;
    this.tabItemLayout = tabItemLayout;
    this.tabItemText = tabItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutVipTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the tab item's own root as the return value, so bind gets the right view even
    // when a parent is given.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_vip_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipTabItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Order matters for the report: if imgTabItem is absent, the message names it even when the
    // other two are also missing.
    missingId: {
      id = R.id.imgTabItem;
      ImageView imgTabItem = (ImageView) rootView.findViewById(id);
      if (imgTabItem == null) {
        break missingId;
      }

      // This id is taken from the com.dalritro.pipi.wallpaper R class, while the other two come
      // from the imported one.
      id = com.dalritro.pipi.wallpaper.R.id.rlTabItem;
      RelativeLayout rlTabItem = (RelativeLayout) rootView.findViewById(id);
      if (rlTabItem == null) {
        break missingId;
      }

      id = R.id.tvTabItem;
      TextView tvTabItem = (TextView) rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; the root cast requires a RelativeLayout.
      return new LayoutVipTabItemBinding((RelativeLayout) rootView, imgTabItem, rlTabItem,
          tvTabItem);
    }
    // Looks up the failed id's resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
