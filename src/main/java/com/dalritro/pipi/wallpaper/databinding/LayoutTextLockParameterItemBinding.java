/*
 * Holds typed references to the parameter row layout: its root ConstraintLayout, a CheckBox and a
 * title TextView. Both inflate overloads read the layout resource and pass the tree to bind. bind
 * looks up each child by id and builds the holder only when both are found, so a constructed
 * holder never carries a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutTextLockParameterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView title;

  private LayoutTextLockParameterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockParameterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockParameterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the parent only supplies layout
    // params and the add happens below. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_text_lock_parameter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockParameterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // This id is read from the dev.utils R class, not the imported one. Its value must equal the
      // id the inflated layout gave the title view, or the lookup returns null.
      id = dev.utils.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutTextLockParameterItemBinding((ConstraintLayout) rootView, checkBox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the transformed prefix with the resource name of the id that failed. For
    // example, if the first lookup returns null, it names the checkBox id.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
