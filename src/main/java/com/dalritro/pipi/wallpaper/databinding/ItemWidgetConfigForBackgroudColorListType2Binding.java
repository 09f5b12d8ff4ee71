/*
 * Binds a ConstraintLayout row whose single child is a TextView stored as colorText. inflate loads
 * the layout detached, can attach it to a parent, and then calls bind. bind looks up the tvColor
 * id and either builds the binding or throws a NullPointerException naming that resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemWidgetConfigForBackgroudColorListType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorText;

  private ItemWidgetConfigForBackgroudColorListType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorText) {
    this.rootView = rootView;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row root, not the parent. Adding it to the
    // parent is left to the branch below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType2Binding bind(@NonNull View rootView) {
    // missing resource IDs will throw NPE when bind is called
    int id;
    // With only one child there is one exit path, and it is taken when tvColor is absent from the
    // inflated tree.
    missingId: {
      // The id is set before the lookup so the error path can use it without a separate
      // assignment.
      id = R.id.tvColor;
      TextView colorText = rootView.findViewById(id);
      if (colorText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here.
      return new ItemWidgetConfigForBackgroudColorListType2Binding((ConstraintLayout) rootView,
          colorText);
    }
    // getResourceName produces the full resource name of tvColor for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
