/*
 * Binds the dialog_save_widget_success_and_guide layout, whose root is a RelativeLayout rather
 * than a ConstraintLayout, with four text views: check, close, message and title. inflate inflates
 * the layout and then calls bind. bind checks the four ids in that order and either returns a
 * binding holding all of them or throws NullPointerException with the missing resource's name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogSaveWidgetSuccessAndGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogSaveWidgetSuccessAndGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCheck, @NonNull TextView tvClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCheck = tvCheck;
    this.tvClose = tvClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveWidgetSuccessAndGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveWidgetSuccessAndGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot false makes the inflater return the
    // root view, which bind needs.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.dialog_save_widget_success_and_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveWidgetSuccessAndGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The lookups run tvCheck, tvClose, tvMessage, tvTitle. The first one that returns null ends
    // the block, with id still set to it.
    missingId: {
      id = R.id.tvCheck;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here. A ConstraintLayout root, as the other bindings
      // use, would throw ClassCastException.
      return new DialogSaveWidgetSuccessAndGuideBinding((RelativeLayout) rootView, tvCheck, tvClose,
          tvMessage, tvTitle);
    }
    // Converts the failing id into its package:type/entry name and appends it to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
