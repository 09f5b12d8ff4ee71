/*
 * Binds the gravity_wallpaper_header layout, a ConstraintLayout root with three header ImageViews
 * and three tag ImageViews. inflate inflates the layout detached, adds the root to the parent when
 * attachToParent is true, and passes it to bind. bind looks up gravityHeaderImage1 to 3 and then
 * imgTag1 to 3. It returns an instance with all six views plus the root, or throws a
 * NullPointerException naming the first id it could not find. Lookups stop at the first failure,
 * so no later view is searched once one is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class GravityWallpaperHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gravityHeaderImage1;

  @NonNull
  public final ImageView gravityHeaderImage2;

  @NonNull
  public final ImageView gravityHeaderImage3;

  @NonNull
  public final ImageView imgTag1;

  @NonNull
  public final ImageView imgTag2;

  @NonNull
  public final ImageView imgTag3;

  private GravityWallpaperHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gravityHeaderImage1, @NonNull ImageView gravityHeaderImage2,
      @NonNull ImageView gravityHeaderImage3, @NonNull ImageView imgTag1,
      @NonNull ImageView imgTag2, @NonNull ImageView imgTag3) {
    this.rootView = rootView;
    this.gravityHeaderImage1 = gravityHeaderImage1;
    this.gravityHeaderImage2 = gravityHeaderImage2;
    this.gravityHeaderImage3 = gravityHeaderImage3;
    this.imgTag1 = imgTag1;
    this.imgTag2 = imgTag2;
    this.imgTag3 = imgTag3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GravityWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GravityWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the app's R class, while every view id in bind comes from the
    // imported R class.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.gravity_wallpaper_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GravityWallpaperHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with imgTag2 absent, the header images and imgTag1 are found, id is left at
    // imgTag2's id, and control jumps past the return to the throw.
    missingId: {
      id = R.id.gravityHeaderImage1;
      ImageView gravityHeaderImage1 = rootView.findViewById(R.id.gravityHeaderImage1);
      if (gravityHeaderImage1 == null) {
        break missingId;
      }

      id = R.id.gravityHeaderImage2;
      ImageView gravityHeaderImage2 = rootView.findViewById(R.id.gravityHeaderImage2);
      if (gravityHeaderImage2 == null) {
        break missingId;
      }

      id = R.id.gravityHeaderImage3;
      ImageView gravityHeaderImage3 = rootView.findViewById(R.id.gravityHeaderImage3);
      if (gravityHeaderImage3 == null) {
        break missingId;
      }

      id = R.id.imgTag1;
      ImageView imgTag1 = rootView.findViewById(R.id.imgTag1);
      if (imgTag1 == null) {
        break missingId;
      }

      id = R.id.imgTag2;
      ImageView imgTag2 = rootView.findViewById(R.id.imgTag2);
      if (imgTag2 == null) {
        break missingId;
      }

      id = R.id.imgTag3;
      ImageView imgTag3 = rootView.findViewById(R.id.imgTag3);
      if (imgTag3 == null) {
        break missingId;
      }

      return new GravityWallpaperHeaderBinding((ConstraintLayout) rootView, gravityHeaderImage1,
          gravityHeaderImage2, gravityHeaderImage3, imgTag1, imgTag2, imgTag3);
    }
    // Reached only through a break; id then holds the missing view's id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
