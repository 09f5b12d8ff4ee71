/*
 * Wraps the view tree inflated from layout_exit_dialog, exposing an ad container, a close image
 * and three text views as final fields. inflate builds the tree and hands the root to bind, which
 * resolves the five children by id in a fixed order and throws on the first one missing. Only the
 * layout id comes from com.dalritro.pipi.wallpaper.R; all child ids come from the imported
 * com.gallarex.xdzmbz.R.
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

public final class LayoutExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView exitText;

  private LayoutExitDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView closeImage,
      @NonNull TextView titleText, @NonNull TextView cancelText, @NonNull TextView exitText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.exitText = exitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named in full because the imported R here is the other package's
    // class.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_exit_dialog, parent, false);
    // Inflating with attachToParent false and then calling addView gives the same tree as
    // attaching directly. It needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so the error path below knows which view was absent.
    missingId: {
      id = R.id.flAd;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView exitText = rootView.findViewById(id);
      if (exitText == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root; otherwise ClassCastException is thrown even
      // though every child was found.
      return new LayoutExitDialogBinding((RelativeLayout) rootView, adContainer, closeImage,
          titleText, cancelText, exitText);
    }
    // The missing id is turned into its full resource name and appended to the
    // CipherFacade.keyedTransform prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
