/*
 * Binds the date variant of the island layout, an image and a text view under a ConstraintLayout
 * root, through the same path of inflate followed by bind. bind checks both children by id and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class LayoutDesktopIslandDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView dateText;

  private LayoutDesktopIslandDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img1, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.img1 = img1;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching even when a parent is given, so parent only shapes
    // the layout params. Attaching is done below only when asked for, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_desktop_island_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss reports the name of the missing view.
    int id;
    // The order of lookups decides the error. If both views are missing, only img1's resource name
    // is reported, because its lookup runs first and breaks.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new LayoutDesktopIslandDateBinding((ConstraintLayout) rootView, img1, dateText);
    }
    // This point is reached only through a break, and id is whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
