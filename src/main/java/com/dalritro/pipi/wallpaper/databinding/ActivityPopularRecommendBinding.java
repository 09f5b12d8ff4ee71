/*
 * Binds the activity_popular_recommend layout to six views under a ConstraintLayout root: a
 * progress container with its Lottie animation, a close image, a RecyclerView, a title image and a
 * set-wallpaper text. inflate always creates the root detached and delegates to bind. bind checks
 * the ids in a fixed order and either builds the binding or throws with the name of the first id
 * it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityPopularRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout detailProgress;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final ImageView popularRecommendClose;

  @NonNull
  public final RecyclerView popularRecyclerView;

  @NonNull
  public final ImageView popularWallpaperTitle;

  @NonNull
  public final TextView setWallpaperButton;

  private ActivityPopularRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout detailProgress, @NonNull LottieAnimationView progressView,
      @NonNull ImageView popularRecommendClose, @NonNull RecyclerView popularRecyclerView,
      @NonNull ImageView popularWallpaperTitle, @NonNull TextView setWallpaperButton) {
    this.rootView = rootView;
    this.detailProgress = detailProgress;
    this.progressView = progressView;
    this.popularRecommendClose = popularRecommendClose;
    this.popularRecyclerView = popularRecyclerView;
    this.popularWallpaperTitle = popularWallpaperTitle;
    this.setWallpaperButton = setWallpaperButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopularRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopularRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_popular_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopularRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block reports exactly that view. Full success returns from inside the
    // block and never reaches the code after it.
    missingId: {
      id = R.id.detailProgress;
      RelativeLayout detailProgress = (RelativeLayout) rootView.findViewById(id);
      if (detailProgress == null) {
        break missingId;
      }

      // The progressView field is found under the id pb, so the field name and the layout id
      // differ here.
      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView progressView = (LottieAnimationView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.popularRecommendClose;
      ImageView popularRecommendClose = (ImageView) rootView.findViewById(id);
      if (popularRecommendClose == null) {
        break missingId;
      }

      id = R.id.popularRecyclerView;
      RecyclerView popularRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (popularRecyclerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.popular_wallpaper_title;
      ImageView popularWallpaperTitle = (ImageView) rootView.findViewById(id);
      if (popularWallpaperTitle == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.setWallpaperButton;
      TextView setWallpaperButton = (TextView) rootView.findViewById(id);
      if (setWallpaperButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityPopularRecommendBinding((ConstraintLayout) rootView, detailProgress,
          progressView, popularRecommendClose, popularRecyclerView, popularWallpaperTitle,
          setWallpaperButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string from CipherFacade.keyedTransform followed directly by that
    // resource name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
