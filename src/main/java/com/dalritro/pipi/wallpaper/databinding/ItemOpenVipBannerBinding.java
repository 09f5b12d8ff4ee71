/*
 * Wraps the VIP banner item layout so callers reach its avatar and two text views through fields
 * rather than repeated lookups. inflate builds the tree from the layout resource and hands it to
 * bind. bind resolves each child by id before constructing the binding, so a missing child throws
 * and no binding with a null field exists.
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

import de.hdodenhof.circleimageview.CircleImageView;

// 开通vip横幅的布局
public final class ItemOpenVipBannerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  //头像
  @NonNull
  public final CircleImageView authorPhoto;

  @NonNull
  public final TextView tvTitle;

  //作者名
  @NonNull
  public final TextView authorName;

  private ItemOpenVipBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView authorPhoto,
                                   @NonNull TextView tvTitle, @NonNull TextView authorName) {
    this.rootView = rootView;
    this.authorPhoto = authorPhoto;
    this.tvTitle = tvTitle;
    this.authorName = authorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters; the add below is done by
    // hand, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_open_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first absent view
    // in the order avatar, title, author name.
    missingId: {
      id = R.id.imgAuthorPhoto;
      CircleImageView authorPhoto = (CircleImageView) rootView.findViewById(id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView authorName = (TextView) rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      return new ItemOpenVipBannerBinding((ConstraintLayout) rootView, authorPhoto, tvTitle,
          authorName);
    }
    // Resolves the failed id to its resource name and appends it to the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
