/*
 * Wraps the view tree inflated from layout_empty_for_search_wallpaper_list and exposes its image
 * and text child as final fields. inflate builds the tree and hands the root to bind, which
 * resolves both children by id and throws if either is absent. Instances only come from bind,
 * since the constructor is private.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutEmptyForSearchWallpaperListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  private LayoutEmptyForSearchWallpaperListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyForSearchWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyForSearchWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later gives the root the parent's layout params. The
    // manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_for_search_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyForSearchWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.img;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      // This id is read from com.gallarex.xdzmbz.R while the image id uses the imported R; both
      // must exist under the inflated root.
      id = com.gallarex.xdzmbz.R.id.tvEmptyForWallpaperList;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutEmptyForSearchWallpaperListBinding((RelativeLayout) rootView, emptyImage,
          emptyText);
    }
    // The resource name of the missing id is appended to the CipherFacade.keyedTransform prefix,
    // so the exception shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
