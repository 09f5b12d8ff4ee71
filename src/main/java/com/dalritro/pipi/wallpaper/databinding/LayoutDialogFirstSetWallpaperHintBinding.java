/*
 * Binds the first-set-wallpaper hint dialog layout to typed fields: an ad frame, a close image, a
 * nested relative layout and two text views. Both inflate overloads end in bind, which finds each
 * child by id and builds the binding through the private constructor. Callers that already have
 * the tree can call bind on it directly.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutDialogFirstSetWallpaperHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFirstSetWallPaperAd;

  @NonNull
  public final ImageView imgFirstSetWallPaperClose;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvFirstSetWallPaperSure;

  private LayoutDialogFirstSetWallpaperHintBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFirstSetWallPaperAd, @NonNull ImageView imgFirstSetWallPaperClose,
      @NonNull RelativeLayout rl1, @NonNull TextView tv1,
      @NonNull TextView tvFirstSetWallPaperSure) {
    this.rootView = rootView;
    this.flFirstSetWallPaperAd = flFirstSetWallPaperAd;
    this.imgFirstSetWallPaperClose = imgFirstSetWallPaperClose;
    this.rl1 = rl1;
    this.tv1 = tv1;
    this.tvFirstSetWallPaperSure = tvFirstSetWallPaperSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFirstSetWallpaperHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes produce no layout params until the root
    // is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFirstSetWallpaperHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater and done explicitly afterwards. That way bind always
    // receives the inflated root, not the parent that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.layout_dialog_first_set_wallpaper_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFirstSetWallpaperHintBinding bind(@NonNull View rootView) {
    // Stops at the first child view missing from the layout and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. Any child can be reached from rootView, and a view's type must
      // match its local variable, because the inferred cast from findViewById fails otherwise.
      id = R.id.flFirstSetWallPaperAd;
      FrameLayout flFirstSetWallPaperAd = rootView.findViewById(id);
      if (flFirstSetWallPaperAd == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgFirstSetWallPaperClose;
      ImageView imgFirstSetWallPaperClose = rootView.findViewById(id);
      if (imgFirstSetWallPaperClose == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvFirstSetWallPaperSure;
      TextView tvFirstSetWallPaperSure = rootView.findViewById(id);
      if (tvFirstSetWallPaperSure == null) {
        break missingId;
      }

      // All five children are present at this point, and the root must be a RelativeLayout for
      // this cast to succeed.
      return new LayoutDialogFirstSetWallpaperHintBinding((RelativeLayout) rootView,
          flFirstSetWallPaperAd, imgFirstSetWallPaperClose, rl1, tv1, tvFirstSetWallPaperSure);
    }
    // If the id is not a known resource, getResourceName throws Resources.NotFoundException before
    // the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
