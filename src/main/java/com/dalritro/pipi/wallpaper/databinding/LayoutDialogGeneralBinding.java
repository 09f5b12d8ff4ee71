/*
 * Binds the general two-button dialog layout, whose root is a FrameLayout, to its content text,
 * title text and two side text views. inflate creates the tree and calls bind. bind requires all
 * four text views to be present before constructing the binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutDialogGeneralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGeneralContent;

  @NonNull
  public final TextView tvGeneralTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private LayoutDialogGeneralBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGeneralContent, @NonNull TextView tvGeneralTitle, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.tvGeneralContent = tvGeneralContent;
    this.tvGeneralTitle = tvGeneralTitle;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller decides later where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to shape layout params. Attachment happens separately below, so bind is
    // always handed the inflated FrameLayout itself.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first child view missing from the layout and reports its id.
    int id;
    missingId: {
      // Ids are read from the imported R class. Each lookup searches rootView and its descendants
      // for the first view carrying that id.
      id = R.id.tvGeneralContent;
      TextView tvGeneralContent = rootView.findViewById(id);
      if (tvGeneralContent == null) {
        break missingId;
      }

      id = R.id.tvGeneralTitle;
      TextView tvGeneralTitle = rootView.findViewById(id);
      if (tvGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // All four text views were found. The root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new LayoutDialogGeneralBinding((FrameLayout) rootView, tvGeneralContent, tvGeneralTitle, tvLeft, tvRight);
    }
    // The failing id is turned into its full resource name for the exception text. An unknown id
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
