/*
 * Binds an item of the recommendation list shown after a successful set: a set area, the play,
 * preview, lock and wechatImage icons, and a set text. inflate builds the view from this package's
 * layout resource and passes it to bind. bind resolves the six children in that order, taking the
 * set area id from this package's R and the others from com.gallarex.xdzmbz.R. It builds the
 * binding only when all six are found; the first null ends the search and is named in the thrown
 * exception.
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

// 设置成功之后的推荐
public final class ItemSetSuccessRecommendListBinding implements ViewBinding {
  /**
   * getRoot returns this view; the cast in bind makes a ConstraintLayout root a precondition.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // 设置区域
  @NonNull
  public final ConstraintLayout setLayout;

  // 播放
  @NonNull
  public final ImageView playImage;

  // 预览图
  @NonNull
  public final ImageView previewImage;

  // 锁Icon
  @NonNull
  public final ImageView lockImage;

  // 微信icon
  @NonNull
  public final ImageView wechatImage;

  // 设置文字
  @NonNull
  public final TextView setText;

  /**
   * All seven views are stored as final fields and never reassigned, so a binding stays tied to
   * one inflated tree.
   */
  private ItemSetSuccessRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout setLayout, @NonNull ImageView playImage, @NonNull ImageView previewImage,
      @NonNull ImageView lockImage, @NonNull ImageView wechatImage, @NonNull TextView setText) {
    this.rootView = rootView;
    this.setLayout = setLayout;
    this.playImage = playImage;
    this.previewImage = previewImage;
    this.lockImage = lockImage;
    this.wechatImage = wechatImage;
    this.setText = setText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters; attachment is the explicit addView below,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_set_success_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in sequence: for example, if imgTextLock is absent, the block breaks after
    // setting id to it, and the earlier successful lookups are discarded.
    missingId: {
      id = R.id.clvSet;
      ConstraintLayout setLayout = (ConstraintLayout) rootView.findViewById(id);
      if (setLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgPlay;
      ImageView playImage = (ImageView) rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgPreView;
      ImageView previewImage = (ImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgTextLock;
      ImageView lockImage = (ImageView) rootView.findViewById(id);
      if (lockImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgWechat;
      ImageView wechatImage = (ImageView) rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSet;
      TextView setText = (TextView) rootView.findViewById(id);
      if (setText == null) {
        break missingId;
      }

      return new ItemSetSuccessRecommendListBinding((ConstraintLayout) rootView, setLayout,
          playImage, previewImage, lockImage, wechatImage, setText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
