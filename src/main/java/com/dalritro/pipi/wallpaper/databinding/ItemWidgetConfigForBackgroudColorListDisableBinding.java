/*
 * Binds a ConstraintLayout row that holds one ImageView, colorImageView. inflate loads the layout
 * detached, can add it to a parent, and then calls bind. bind finds the child by id and builds the
 * binding only when the child exists. Otherwise it throws a NullPointerException whose message
 * ends with the resource name of the missing id.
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

public final class ItemWidgetConfigForBackgroudColorListDisableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  private ItemWidgetConfigForBackgroudColorListDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListDisableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListDisableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its root. Attaching happens
    // afterwards, and only on request.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListDisableBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw NPE when bind is called
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below. Falling off
    // its end never happens, because the success path returns.
    missingId: {
      // id is assigned before the lookup so it already holds the right value if the break is
      // taken.
      id = R.id.colorImageView;
      ImageView colorImageView = rootView.findViewById(id);
      if (colorImageView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other type
      // throws ClassCastException.
      return new ItemWidgetConfigForBackgroudColorListDisableBinding((ConstraintLayout) rootView,
          colorImageView);
    }
    // getResourceName turns the failing id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
