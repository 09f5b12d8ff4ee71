/*
 * Binds a desktop icon preview item holding an icon, a selection marker, an inner content area and
 * a label. inflate creates the tree from the layout resource and passes it to bind, which looks up
 * the four children by id in that order. The binding is built only when every lookup succeeds;
 * otherwise bind throws with the resource name of the first missing view.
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

//桌面图标预览
public final class ItemSetIconListItemBinding implements ViewBinding {
  /**
   * Outer view returned by getRoot; it is distinct from contentLayout, which is found by the id
   * named rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // 图标预览
  @NonNull
  public final ImageView iconImage;

  // 选中标签显示
  @NonNull
  public final ImageView selectImage;

  // 内容区域
  @NonNull
  public final ConstraintLayout contentLayout;

  // 标签名
  @NonNull
  public final TextView labelText;

  /**
   * Parameters follow the lookup order in bind: icon, select marker, content layout, label.
   */
  private ItemSetIconListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView selectImage, @NonNull ConstraintLayout contentLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.selectImage = selectImage;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetIconListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetIconListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_set_icon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetIconListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.imgIcon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView selectImage = (ImageView) rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this returns the root itself if the
      // root carries this id, and otherwise a descendant.
      id = R.id.rootView;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = (TextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      return new ItemSetIconListItemBinding((ConstraintLayout) rootView, iconImage, selectImage,
          contentLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
