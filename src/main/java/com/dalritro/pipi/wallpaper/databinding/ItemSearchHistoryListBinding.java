/*
 * Binds a tag in the search history list: the root doubles as contentLayout, and a hot icon and a
 * tag name are found by id. inflate uses this package's layout resource and hands the tree to
 * bind. bind throws naming the first missing id.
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

//搜索历史的标签
public final class ItemSearchHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // 标签
  @NonNull
  public final ConstraintLayout contentLayout;

  // 火的图标
  @NonNull
  public final ImageView hotImage;

  // 标签名
  @NonNull
  public final TextView tagNameText;

  private ItemSearchHistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView hotImage, @NonNull TextView tagNameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hotImage = hotImage;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; parent only provides layout parameters, and attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the cast root, so it is the same object getRoot returns and needs no null
      // check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imgHot;
      ImageView hotImage = (ImageView) rootView.findViewById(id);
      if (hotImage == null) {
        break missingId;
      }

      // The tag name id is taken from com.gallarex.xdzmbz.R while imgHot uses this package's R;
      // both lookups search the same tree.
      id = com.gallarex.xdzmbz.R.id.tvTagName;
      TextView tagNameText = (TextView) rootView.findViewById(id);
      if (tagNameText == null) {
        break missingId;
      }

      return new ItemSearchHistoryListBinding((ConstraintLayout) rootView, contentLayout, hotImage,
          tagNameText);
    }
    // id holds the failed lookup, so the NullPointerException message ends with that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
