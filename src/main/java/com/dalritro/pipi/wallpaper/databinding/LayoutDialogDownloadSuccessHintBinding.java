/*
 * Wraps the download-success hint dialog layout and gives callers typed references to its
 * children: an ad container, a close image, a nested relative layout and three text views. inflate
 * builds the view tree and then delegates to bind. Callers that already hold the tree call bind
 * directly. bind resolves every child by id and passes them to the private constructor, so a
 * binding exists only when all six children were found.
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

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutDialogDownloadSuccessHintBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root's type, RelativeLayout, is part of the
   * binding's contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flDownloadAd;

  @NonNull
  public final ImageView imgDownloadClose;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDownloadHintInfo;

  @NonNull
  public final TextView tvDownloadSure;

  private LayoutDialogDownloadSuccessHintBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flDownloadAd, @NonNull ImageView imgDownloadClose,
      @NonNull RelativeLayout rl1, @NonNull TextView tv1, @NonNull TextView tvDownloadHintInfo,
      @NonNull TextView tvDownloadSure) {
    this.rootView = rootView;
    this.flDownloadAd = flDownloadAd;
    this.imgDownloadClose = imgDownloadClose;
    this.rl1 = rl1;
    this.tv1 = tv1;
    this.tvDownloadHintInfo = tvDownloadHintInfo;
    this.tvDownloadSure = tvDownloadSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDownloadSuccessHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDownloadSuccessHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent is still passed so it can turn the
    // root's layout attributes into matching layout params, and attaching is done by the explicit
    // addView below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_download_success_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDownloadSuccessHintBinding bind(@NonNull View rootView) {
    // Stops at the first child view missing from the layout and reports its id.
    int id;
    missingId: {
      // Ids come partly from the imported R class and partly from the fully qualified one. Each
      // lookup succeeds only if that id exists in rootView's tree, rootView itself included.
      id = R.id.flDownloadAd;
      FrameLayout flDownloadAd = rootView.findViewById(id);
      if (flDownloadAd == null) {
        break missingId;
      }

      id = R.id.imgDownloadClose;
      ImageView imgDownloadClose = rootView.findViewById(id);
      if (imgDownloadClose == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDownloadHintInfo;
      TextView tvDownloadHintInfo = rootView.findViewById(id);
      if (tvDownloadHintInfo == null) {
        break missingId;
      }

      id = R.id.tvDownloadSure;
      TextView tvDownloadSure = rootView.findViewById(id);
      if (tvDownloadSure == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutDialogDownloadSuccessHintBinding((RelativeLayout) rootView, flDownloadAd,
          imgDownloadClose, rl1, tv1, tvDownloadHintInfo, tvDownloadSure);
    }
    // id still holds the lookup that failed. For example, if tv1 is absent, the break at its check
    // leaves id equal to R.id.tv1, and that id's resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
