/*
 * Gives typed access to the views of the layout view_widget_desktop_audio_42_1: an avatar frame, a
 * circular avatar image, a background image, the content layout and a text view. Both inflate
 * overloads build the view tree and hand it to bind. Callers that already hold a tree can call
 * bind directly. Either way, bind must find every required child before the private constructor
 * stores them in final fields, so a returned binding never holds a null view. A binding has no
 * state beyond these references.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class ViewWidgetDesktopAudio421Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvComponentText;

  private ViewWidgetDesktopAudio421Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvComponentText) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.layoutContent = layoutContent;
    this.tvComponentText = tvComponentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent: layout params from the XML root are not resolved
   * against any container.
   */
  @NonNull
  public static ViewWidgetDesktopAudio421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetDesktopAudio421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is done afterwards by addView, and only when asked. If attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_widget_desktop_audio_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetDesktopAudio421Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the view that was not
    // found. The return inside the block is the only normal exit.
    missingId: {
      id = R.id.flAvatar;
      FrameLayout flAvatar = rootView.findViewById(R.id.flAvatar);
      if (flAvatar == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(com.gallarex.xdzmbz.R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(com.gallarex.xdzmbz.R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      // The content layout is the root itself rather than a looked-up child, so it needs no id or
      // null check. getRoot and layoutContent return the same object. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tvComponentText;
      TextView tvComponentText = rootView.findViewById(R.id.tvComponentText);
      if (tvComponentText == null) {
        break missingId;
      }

      return new ViewWidgetDesktopAudio421Binding((ConstraintLayout) rootView, flAvatar, ivAvatar,
          ivBg, layoutContent, tvComponentText);
    }
    // This point is reached only through a break. getResourceName turns the failing id into its
    // full resource name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException((CipherFacade.keyedTransform("")).concat(missingId));
  }
}
