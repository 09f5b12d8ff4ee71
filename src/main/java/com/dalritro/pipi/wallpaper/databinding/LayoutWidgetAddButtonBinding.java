/*
 * Gives typed access to an add-button layout that is inflated straight into a caller's container.
 * The binding's root is that container itself, not a new top-level view. inflate requires a
 * parent, inflates the layout's views into it, and then passes the parent to bind. bind searches
 * the parent's subtree for the icon, loading animation, button container and text, and throws with
 * the name of the first one missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutWidgetAddButtonBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever container was passed to inflate or bind. getRoot
   * therefore returns the caller's parent rather than a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView laLoading;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvText;

  private LayoutWidgetAddButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView laLoading, @NonNull LinearLayout llButton,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.laLoading = laLoading;
    this.llButton = llButton;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload, because this layout can only be inflated into an existing
   * container.
   */
  @NonNull
  public static LayoutWidgetAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so that a null parent fails before anything is inflated. Without the check,
    // the one-argument-root inflate would return an unattached view, and bind would then be called
    // with null.
    if (parent == null) {
      throw new NullPointerException(CipherFacade.decrypt(""));
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent, so bind searches parent's whole subtree. If this runs twice on the same
    // parent, both copies carry the same ids, and findViewById returns whichever match it reaches
    // first.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_add_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetAddButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The four lookups run in order, and the first null ends the block with id still holding that
    // view's id.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.laLoading;
      LottieAnimationView laLoading = rootView.findViewById(id);
      if (laLoading == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.llButton;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Unlike the other bindings, this one does no cast, so any View type is accepted as the
      // root.
      return new LayoutWidgetAddButtonBinding(rootView, ivIcon, laLoading, llButton, tvText);
    }
    // The missing id becomes a package:type/entry name, or Resources.NotFoundException is thrown
    // if the id is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypted prefix followed by the missing view's resource name.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
