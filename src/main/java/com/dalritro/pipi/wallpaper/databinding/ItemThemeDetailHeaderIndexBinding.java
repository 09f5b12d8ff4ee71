/*
 * Binds the single imgIndex ImageView of item_theme_detail_header_index. inflate builds the tree
 * from the layout and hands its root to bind, which finds imgIndex below that root and wraps both.
 * If imgIndex is absent, bind throws a NullPointerException whose message ends with that id's
 * resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemThemeDetailHeaderIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgIndex;

  private ItemThemeDetailHeaderIndexBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imgIndex) {
    this.rootLayout = rootLayout;
    this.imgIndex = imgIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns this item's root; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_detail_header_index,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A null lookup breaks out past the return to the error path, with id still set to
    // R.id.imgIndex.
    missingId: {
      id = R.id.imgIndex;
      ImageView imgIndex = rootView.findViewById(R.id.imgIndex);
      if (imgIndex == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or the cast throws a ClassCastException.
      return new ItemThemeDetailHeaderIndexBinding((ConstraintLayout) rootView, imgIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
