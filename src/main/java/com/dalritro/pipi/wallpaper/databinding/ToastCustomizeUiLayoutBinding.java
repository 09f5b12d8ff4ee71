/*
 * Binds toast_customize_ui_layout, a ConstraintLayout root holding an ImageView with id label1 and
 * a TextView with id text. inflate builds the tree detached, attaches it on request and passes it
 * to bind. bind looks up label1 before text. The first id it cannot find is named in the thrown
 * exception.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ToastCustomizeUiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView label;

  @NonNull
  public final TextView text;

  private ToastCustomizeUiLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView label,
      @NonNull TextView text) {
    this.root = root;
    this.label = label;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastCustomizeUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomizeUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation, and attachment is done separately.
    // Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toast_customize_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomizeUiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before calling findViewById. If label1 is present but text is missing,
    // the exception names text.
    missingId: {
      id = R.id.label1;
      ImageView label = rootView.findViewById(R.id.label1);
      if (label == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after both children were found. A top view of
      // another type throws ClassCastException at this point.
      return new ToastCustomizeUiLayoutBinding((ConstraintLayout) rootView, label, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
