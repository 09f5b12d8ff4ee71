/*
 * Binds a touch-wallpaper list item: it keeps a preview image, a tag image and a name text from a
 * ConstraintLayout-rooted view. The inflate overloads create item_touch_wallpaper_list_adapter and
 * forward it to bind. bind checks the three ids in turn and throws on the first one not found.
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

import unnamed.CipherFacade;

public final class ItemTouchWallpaperListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView wallpaperNameText;

  private ItemTouchWallpaperListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage, @NonNull ImageView tagImage,
      @NonNull TextView wallpaperNameText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.tagImage = tagImage;
    this.wallpaperNameText = wallpaperNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach; the root's layout_ attributes are then not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added here rather than by the inflater, so a true attachToParent needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_touch_wallpaper_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in order imgPreView, imgTag, tvWallpaperName; if the last two are both missing,
      // only imgTag is reported.
      ImageView previewImage = rootView.findViewById(R.id.imgPreView);
      if (previewImage == null) {
        id = R.id.imgPreView;
        break missingId;
      }

      ImageView tagImage = rootView.findViewById(R.id.imgTag);
      if (tagImage == null) {
        id = R.id.imgTag;
        break missingId;
      }

      TextView wallpaperNameText = rootView.findViewById(R.id.tvWallpaperName);
      if (wallpaperNameText == null) {
        id = R.id.tvWallpaperName;
        break missingId;
      }

      return new ItemTouchWallpaperListAdapterBinding((ConstraintLayout) rootView, previewImage,
          tagImage, wallpaperNameText);
    }
    // The thrown message is CipherFacade.keyedTransform's output followed by the expanded resource
    // name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
