/*
 * Binds the views of the layout_rv_hot_list_widget layout to public final fields. Its
 * RelativeLayout root holds img1, a LinearLayout named llTitle, a tvTitle text, and four numbered
 * pairs each made of an imgWallpaper ImageView and a tvWallpaperSetNum TextView. Both inflate
 * overloads build the tree and pass it to bind, which can also be called on a tree that is already
 * inflated. bind resolves the eleven children in a fixed order and either returns a binding with
 * every field set or throws before any instance exists.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods
 * included in the generated class.
 */
public final class LayoutRvHotListWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgWallpaper1;

  @NonNull
  public final ImageView imgWallpaper2;

  @NonNull
  public final ImageView imgWallpaper3;

  @NonNull
  public final ImageView imgWallpaper4;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWallpaperSetNum1;

  @NonNull
  public final TextView tvWallpaperSetNum2;

  @NonNull
  public final TextView tvWallpaperSetNum3;

  @NonNull
  public final TextView tvWallpaperSetNum4;

  /**
   * The constructor is private, so instances only come from bind after every view has been found.
   * The root is stored apart from the children and is exposed only through getRoot.
   */
  private LayoutRvHotListWidgetBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView img1,
      @NonNull ImageView imgWallpaper1, @NonNull ImageView imgWallpaper2,
      @NonNull ImageView imgWallpaper3, @NonNull ImageView imgWallpaper4,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWallpaperSetNum1, @NonNull TextView tvWallpaperSetNum2,
      @NonNull TextView tvWallpaperSetNum3, @NonNull TextView tvWallpaperSetNum4) {
    this.rootLayout = rootLayout;
    this.img1 = img1;
    this.imgWallpaper1 = imgWallpaper1;
    this.imgWallpaper2 = imgWallpaper2;
    this.imgWallpaper3 = imgWallpaper3;
    this.imgWallpaper4 = imgWallpaper4;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
    this.tvWallpaperSetNum1 = tvWallpaperSetNum1;
    this.tvWallpaperSetNum2 = tvWallpaperSetNum2;
    this.tvWallpaperSetNum3 = tvWallpaperSetNum3;
    this.tvWallpaperSetNum4 = tvWallpaperSetNum4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRvHotListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvHotListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always leaves the tree unattached, with parent used only for layout parameters.
    // addView runs afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rv_hot_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvHotListWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was searched
    // for. The order is img1, the four imgWallpaper views, llTitle, tvTitle, then the four
    // tvWallpaperSetNum views, so if imgWallpaper3 and tvWallpaperSetNum1 are both missing, only
    // imgWallpaper3 is reported.
    missingId: {
      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgWallpaper1;
      ImageView imgWallpaper1 = (ImageView) rootView.findViewById(id);
      if (imgWallpaper1 == null) {
        break missingId;
      }

      id = R.id.imgWallpaper2;
      ImageView imgWallpaper2 = (ImageView) rootView.findViewById(id);
      if (imgWallpaper2 == null) {
        break missingId;
      }

      id = R.id.imgWallpaper3;
      ImageView imgWallpaper3 = (ImageView) rootView.findViewById(id);
      if (imgWallpaper3 == null) {
        break missingId;
      }

      id = R.id.imgWallpaper4;
      ImageView imgWallpaper4 = (ImageView) rootView.findViewById(id);
      if (imgWallpaper4 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      // The found view is cast to LinearLayout, so a view with this id of another type throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The tvTitle id comes from com.gallarex.xdzmbz.R, while the layout and the other ids in
      // this method come from this package's R.
      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWallpaperSetNum1;
      TextView tvWallpaperSetNum1 = (TextView) rootView.findViewById(id);
      if (tvWallpaperSetNum1 == null) {
        break missingId;
      }

      id = R.id.tvWallpaperSetNum2;
      TextView tvWallpaperSetNum2 = (TextView) rootView.findViewById(id);
      if (tvWallpaperSetNum2 == null) {
        break missingId;
      }

      id = R.id.tvWallpaperSetNum3;
      TextView tvWallpaperSetNum3 = (TextView) rootView.findViewById(id);
      if (tvWallpaperSetNum3 == null) {
        break missingId;
      }

      id = R.id.tvWallpaperSetNum4;
      TextView tvWallpaperSetNum4 = (TextView) rootView.findViewById(id);
      if (tvWallpaperSetNum4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element has to be a RelativeLayout or
      // this cast throws.
      return new LayoutRvHotListWidgetBinding((RelativeLayout) rootView, img1, imgWallpaper1,
          imgWallpaper2, imgWallpaper3, imgWallpaper4, llTitle, tvTitle, tvWallpaperSetNum1,
          tvWallpaperSetNum2, tvWallpaperSetNum3, tvWallpaperSetNum4);
    }
    // The id left over from the failed lookup is expanded into its full resource name and appended
    // to the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
