/*
 * Binds the popular recommendation item, which pairs a still image and a StyledPlayerView for
 * video with a text showing a count. inflate builds the view tree and always delegates to bind.
 * bind finds the three children by id in field order and returns a binding only when all exist;
 * otherwise it throws naming the first missing id.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gallarex.xdzmbz.R;

public final class ItemPopularRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // 推荐图片
  @NonNull
  public final ImageView recommendImage;

  // 视频播放
  @NonNull
  public final StyledPlayerView surfaceView;

  // 设置数
  @NonNull
  public final TextView setUpSumText;

  private ItemPopularRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView recommendImage,
      @NonNull StyledPlayerView surfaceView, @NonNull TextView setUpSumText) {
    this.rootView = rootView;
    this.recommendImage = recommendImage;
    this.surfaceView = surfaceView;
    this.setUpSumText = setUpSumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent
    // without adding it; the addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_popular_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popularRecommendImage;
      ImageView recommendImage = (ImageView) rootView.findViewById(id);
      if (recommendImage == null) {
        break missingId;
      }

      id = R.id.popularRecommendSurfaceView;
      // The cast requires the view under this id to be a StyledPlayerView; a different type fails
      // with ClassCastException rather than taking the missing-id path.
      StyledPlayerView surfaceView = (StyledPlayerView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.setUpSum;
      TextView setUpSumText = (TextView) rootView.findViewById(id);
      if (setUpSumText == null) {
        break missingId;
      }

      return new ItemPopularRecommendBinding((ConstraintLayout) rootView, recommendImage,
          surfaceView, setUpSumText);
    }
    // id still holds the id whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(unnamed.CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
