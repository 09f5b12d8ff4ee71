/*
 * Binds the item_vip_list layout to a fixed set of typed view references. inflate builds the tree
 * and optionally attaches it to a parent, then always delegates to bind. bind resolves a nested
 * ConstraintLayout and five TextViews by id and passes them, with the outer root, to the private
 * constructor. A lookup that finds nothing stops binding at once and throws a NullPointerException
 * carrying that view's resource name.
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

import com.kwad.sdk.R;

import unnamed.CipherFacade;

public final class ItemVipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPre1;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVipListItemPrice;

  /**
   * Filled from the view whose id is tvVipListItemTime. The field name does not match that id.
   */
  @NonNull
  public final TextView AdReporter;

  private ItemVipListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPre1, @NonNull TextView tvTag,
      @NonNull TextView tvVipListItemPrice, @NonNull TextView AdReporter) {
    this.rootView = rootView;
    this.root = root;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPre1 = tvPre1;
    this.tvTag = tvTag;
    this.tvVipListItemPrice = tvVipListItemPrice;
    this.AdReporter = AdReporter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind work on the layout's own root. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null result. Later ids are never searched, so the error reports
    // only the earliest absent view in this order.
    missingId: {
      // findViewById also matches the view it is called on, so this lookup can resolve to the
      // outer root if that view carries this id.
      id = R.id.root;
      ConstraintLayout root = (ConstraintLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvPre1;
      TextView tvPre1 = (TextView) rootView.findViewById(id);
      if (tvPre1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvVipListItemPrice;
      TextView tvVipListItemPrice = (TextView) rootView.findViewById(id);
      if (tvVipListItemPrice == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvVipListItemTime;
      TextView AdReporter = (TextView) rootView.findViewById(id);
      if (AdReporter == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's outer element is one. Any other root
      // type throws ClassCastException here.
      return new ItemVipListBinding((ConstraintLayout) rootView, root, tvOriginPrice, tvPre1, tvTag,
          tvVipListItemPrice, AdReporter);
    }
    // id holds the last id assigned before the break. Its resource name is appended to the prefix,
    // so the message points at the offending view.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
