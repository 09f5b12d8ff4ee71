/*
 * Gives typed access to a web view layout whose ConstraintLayout root holds a WebView and a
 * no-network panel made of a container, an image and two texts: inflate creates the layout
 * detached and attaches it by hand if asked, then bind finds the five children in order and throws
 * with the resource name of the first one missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutWallpaperWebViewBinding implements ViewBinding {
  /**
   * The root that bind receives, cast to ConstraintLayout. It is returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final WebView seahorseWebview;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  /**
   * Private and reached only from bind once all five views are found, so no public field is ever
   * null.
   */
  private LayoutWallpaperWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull ImageView imgNoNet,
      @NonNull WebView seahorseWebview, @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.imgNoNet = imgNoNet;
    this.seahorseWebview = seahorseWebview;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false makes the caller responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root, not the parent.
    // The manual addView below then does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_wallpaper_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first missing view ends the block. For example, if
    // seahorseWebview is absent, tvNoNet1 and tvNoNet2 are never searched, and id names
    // seahorseWebview.
    missingId: {
      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = R.id.seahorseWebview;
      WebView seahorseWebview = rootView.findViewById(id);
      if (seahorseWebview == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // All five children were found. The cast throws ClassCastException if the given root is not
      // a ConstraintLayout.
      return new LayoutWallpaperWebViewBinding((ConstraintLayout) rootView, clNoNetRoot, imgNoNet,
          seahorseWebview, tvNoNet1, tvNoNet2);
    }
    // getResourceName gives the package:type/entry form of the failed id, and it throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypted prefix followed by the missing view's name.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
