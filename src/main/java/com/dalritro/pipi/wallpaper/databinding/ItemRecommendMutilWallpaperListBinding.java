/*
 * Binds an item of the recommended multi-wallpaper list, exposing its cover image and add text.
 * inflate turns the layout resource into a view and passes it to bind. bind finds the two children
 * by id and builds the binding, or throws with the resource name of the first child not found.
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

// 推荐多壁纸列表的item布局
public final class ItemRecommendMutilWallpaperListBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // 封面
  @NonNull
  public final ImageView coverImage;

  // 添加
  @NonNull
  public final TextView addText;

  private ItemRecommendMutilWallpaperListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull TextView addText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.addText = addText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_recommend_mutil_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump straight to the exception code with id already
    // set; on success, the return leaves the method before reaching that code.
    missingId: {
      id = R.id.imgCover;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView addText = (TextView) rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      return new ItemRecommendMutilWallpaperListBinding((ConstraintLayout) rootView, coverImage,
          addText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
