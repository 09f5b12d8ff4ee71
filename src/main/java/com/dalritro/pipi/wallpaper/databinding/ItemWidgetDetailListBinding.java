/*
 * Binds the item_widget_detail_list layout: a RelativeLayout root containing a CardView, a
 * WidgetScaleLayout and a RelativeLayout, each found by id. Both inflate overloads end in bind,
 * which checks the three children in order and throws at the first one that is absent. On success
 * every field is non-null and the root is exposed through getRoot.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.CipherFacade;

public final class ItemWidgetDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final WidgetScaleLayout containerLayout;

  @NonNull
  public final RelativeLayout rootRelativeLayout;

  private ItemWidgetDetailListBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView rootCard, @NonNull WidgetScaleLayout containerLayout,
      @NonNull RelativeLayout rootRelativeLayout) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.containerLayout = containerLayout;
    this.rootRelativeLayout = rootRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_widget_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order is clRootView, rlContainer, then rlRootView. Since id is overwritten
      // before each lookup, the exception reports the first view that is missing; for example, a
      // missing rlContainer is reported even if rlRootView is missing too.
      id = R.id.clRootView;
      CardView rootCard = (CardView) rootView.findViewById(id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      WidgetScaleLayout containerLayout = (WidgetScaleLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rlRootView;
      // findViewById also matches the view it is called on, so if the root itself carries this id,
      // rootRelativeLayout and rootView are the same object.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (rootRelativeLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemWidgetDetailListBinding((RelativeLayout) rootView, rootCard, containerLayout,
          rootRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
