/*
 * Binds item_airpods_widget_list, a ConstraintLayout list item with a FrameLayout cdCover, an
 * ImageView imgCover and a TextView tvName. Both inflate overloads build the root and pass it to
 * bind, which looks up the three ids in that order. The first id with no view aborts with a
 * NullPointerException carrying its resource name, so a returned binding has all three fields set.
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

import unnamed.CipherFacade;

public final class ItemAirpodsWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the cd prefix, this field is typed FrameLayout. The view with id cdCover must be a
   * FrameLayout, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout cdCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvName;

  private ItemAirpodsWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cdCover, @NonNull ImageView imgCover, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.imgCover = imgCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirpodsWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the item is created detached, with no parent
    // to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirpodsWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_airpods_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirpodsWidgetListBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup. For example, a missing tvName reports tvName even though
    // cdCover and imgCover were found.
    missingId: {
      id = R.id.cdCover;
      FrameLayout cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching the type getRoot returns.
      return new ItemAirpodsWidgetListBinding((ConstraintLayout) rootView, cdCover, imgCover,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
