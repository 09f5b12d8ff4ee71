/*
 * Gives typed access to a ConstraintLayout list row that holds a preview image, two text labels
 * and a plain View used as a line. inflate loads the row layout and defers to bind, which resolves
 * the four children in order and fails with the resource name of the first one it cannot find. The
 * resulting holder keeps only final references, so each row view is looked up once at binding and
 * then read through the fields.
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

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWidgetPre;

  @NonNull
  public final TextView tvAddWidget;

  @NonNull
  public final TextView tvWidgetName;

  /**
   * Declared as plain View, so the lookup accepts any view class placed under that id.
   */
  @NonNull
  public final View vLine;

  private ItemWidgetListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgWidgetPre,
      @NonNull TextView tvAddWidget, @NonNull TextView tvWidgetName, @NonNull View vLine) {
    this.rootView = rootView;
    this.imgWidgetPre = imgWidgetPre;
    this.tvAddWidget = tvAddWidget;
    this.tvWidgetName = tvWidgetName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the row as the returned root; manual addView follows only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetListBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order and stop at the first null, with id left on the failing
    // one for the error message.
    missingId: {
      id = R.id.imgWidgetPre;
      ImageView imgWidgetPre = rootView.findViewById(id);
      if (imgWidgetPre == null) {
        break missingId;
      }

      id = R.id.tvAddWidget;
      TextView tvAddWidget = rootView.findViewById(id);
      if (tvAddWidget == null) {
        break missingId;
      }

      id = R.id.tvWidgetName;
      TextView tvWidgetName = rootView.findViewById(id);
      if (tvWidgetName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be one;
      // otherwise a ClassCastException is raised here.
      return new ItemWidgetListBinding((ConstraintLayout) rootView, imgWidgetPre, tvAddWidget,
          tvWidgetName, vLine);
    }
    // The numeric id of the missing child is resolved to its resource name and appended to the
    // transformed prefix in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
