/*
 * Binds a tag in the search guess list, showing a rank number and a tag name. contentLayout is not
 * looked up but is the root itself, so contentLayout and getRoot return the same view. bind
 * resolves the two text views by id and throws naming the first one missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

// 搜索猜测列表的标签
public final class ItemSearchGuessListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // 标签
  @NonNull
  public final ConstraintLayout contentLayout;

  // 排名数字
  @NonNull
  public final TextView rankNumText;

  // 标签名
  @NonNull
  public final TextView tagNameText;

  private ItemSearchGuessListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView rankNumText, @NonNull TextView tagNameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rankNumText = rankNumText;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGuessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGuessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the root keeps parent's layout parameters and
    // is added by the line below; a true flag needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_search_guess_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGuessListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast of the root itself, not a lookup, so it never triggers the missing-id path; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The view under this id is cast to TextView, so the layout must declare it as a TextView or
      // a subclass.
      id = R.id.imgRankNum;
      TextView rankNumText = (TextView) rootView.findViewById(id);
      if (rankNumText == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tagNameText = (TextView) rootView.findViewById(id);
      if (tagNameText == null) {
        break missingId;
      }

      return new ItemSearchGuessListBinding((ConstraintLayout) rootView, contentLayout,
          rankNumText, tagNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
