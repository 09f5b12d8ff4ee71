/*
 * Binds the views of the layout_rv_dynamic_wallpaper layout to public final fields. Its
 * RelativeLayout root holds four ImageViews and three TextViews. Both inflate overloads build the
 * tree and pass it to bind, which can also be called on a tree inflated elsewhere. bind looks up
 * all seven children in a fixed order and either returns a binding with no null fields or throws
 * before any instance is built.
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

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods
 * included in the generated class.
 */
public final class LayoutRvDynamicWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imageSet;

  @NonNull
  public final TextView tvBt;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private LayoutRvDynamicWallpaperBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView imageSet, @NonNull TextView tvBt, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imageSet = imageSet;
    this.tvBt = tvBt;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRvDynamicWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvDynamicWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. When attachToParent is true it is added afterwards
    // with addView, and parent otherwise only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_rv_dynamic_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvDynamicWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img1, img2, img3, imgSet, tvBt, tvInfo, tvTitle, and each failed lookup breaks
    // out with id still holding the id being searched for. If img2 is absent, for example, the
    // later lookups never run and the exception names img2.
    missingId: {
      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = (ImageView) rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      // The ids for imgSet, tvInfo and tvTitle are taken from com.gallarex.xdzmbz.R, while the
      // layout and the other ids come from this package's R.
      id = com.gallarex.xdzmbz.R.id.imgSet;
      ImageView imageSet = (ImageView) rootView.findViewById(id);
      if (imageSet == null) {
        break missingId;
      }

      id = R.id.tvBt;
      TextView tvBt = (TextView) rootView.findViewById(id);
      if (tvBt == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // RelativeLayout fails here with ClassCastException.
      return new LayoutRvDynamicWallpaperBinding((RelativeLayout) rootView, img1, img2, img3,
          imageSet, tvBt, tvInfo, tvTitle);
    }
    // The id left over from the failed lookup becomes its full resource name and is appended to
    // the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
