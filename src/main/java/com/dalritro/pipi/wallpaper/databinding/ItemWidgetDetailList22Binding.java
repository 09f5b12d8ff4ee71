/*
 * Binds the item_widget_detail_list_22 layout, whose CardView root wraps a WidgetScaleLayout found
 * under the container id. The root itself is exposed twice, as rootView and as contentCard, so
 * those two fields always refer to the same card. Callers go through inflate or pass an inflated
 * view to bind, which throws if the container is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import dev.utils.R;

import unnamed.CipherFacade;

public final class ItemWidgetDetailList22Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final WidgetScaleLayout containerLayout;

  private ItemWidgetDetailList22Binding(@NonNull CardView rootView,
      @NonNull CardView contentCard, @NonNull WidgetScaleLayout containerLayout) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailList22Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailList22Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; it is attached below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_detail_list_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailList22Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // No lookup is done for contentCard: the root view is the card, so this cast and the one in
      // the constructor call yield the same object.
      CardView contentCard = (CardView) rootView;

      // container is the only lookup, so any failure in this method always reports the container
      // id.
      id = R.id.container;
      WidgetScaleLayout containerLayout = (WidgetScaleLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      return new ItemWidgetDetailList22Binding((CardView) rootView, contentCard, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
