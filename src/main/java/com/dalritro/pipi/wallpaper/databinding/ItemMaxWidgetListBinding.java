/*
 * Binds the item_max_widget_list layout: a ConstraintLayout root holding a view with id cdCover
 * and a TextView tvName. The cdCover view is not stored directly. bind wraps it in an
 * ItemWidgetListPreviewLayerBinding before it checks tvName, and both inflate overloads route
 * through bind.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemMaxWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ItemWidgetListPreviewLayerBinding that bind created from the cdCover view, not the
   * view itself.
   */
  @NonNull
  public final ItemWidgetListPreviewLayerBinding cdCover;

  @NonNull
  public final TextView tvName;

  private ItemMaxWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWidgetListPreviewLayerBinding cdCover, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaxWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaxWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_max_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaxWidgetListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in order, cdCover then tvName. The first one that returns null leaves its id in
    // id for the error message.
    missingId: {
      id = R.id.cdCover;
      View cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }
      // The nested bind is called only after the null check, so it always receives an existing
      // view.
      ItemWidgetListPreviewLayerBinding binding_cdCover = ItemWidgetListPreviewLayerBinding.bind(cdCover);

      id = com.gallarex.xdzmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemMaxWidgetListBinding((ConstraintLayout) rootView, binding_cdCover, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Prefixes the failing view's resource name with the string from CipherFacade.decrypt and
    // throws.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
