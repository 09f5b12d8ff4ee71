/*
 * Binds the item_vip_product_list_type1 layout. inflate creates the tree and passes its
 * ConstraintLayout root to bind. bind looks up six TextViews and one plain View by id and hands
 * them to the private constructor. Lookups run in declaration order, and the first null result
 * aborts with a NullPointerException naming that view's resource. Any returned binding therefore
 * holds all seven references.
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

public final class ItemVipProductListType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvVipListItemPrice;

  @NonNull
  public final TextView tvVipListItemTime;

  /**
   * Filled from the view with id tvVipProductHint, not from an id named after the field.
   */
  @NonNull
  public final TextView AdReporter;

  /**
   * Typed as plain View, so the layout element with this id may be of any view class.
   */
  @NonNull
  public final View vRoot;

  private ItemVipProductListType1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDoc,
      @NonNull TextView tvPre, @NonNull TextView tvRealPrice,
      @NonNull TextView tvVipListItemPrice, @NonNull TextView tvVipListItemTime,
      @NonNull TextView AdReporter, @NonNull View vRoot) {
    this.rootView = rootView;
    this.tvDoc = tvDoc;
    this.tvPre = tvPre;
    this.tvRealPrice = tvRealPrice;
    this.tvVipListItemPrice = tvVipListItemPrice;
    this.tvVipListItemTime = tvVipListItemTime;
    this.AdReporter = AdReporter;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipProductListType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipProductListType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind sees its root. Attaching is then done
    // manually, and it needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_vip_product_list_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductListType1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks on null, so the error path knows which
    // view was absent. If tvRealPrice is absent, tvDoc and tvPre were found and the message names
    // tvRealPrice.
    missingId: {
      id = R.id.tvDoc;
      TextView tvDoc = (TextView) rootView.findViewById(id);
      if (tvDoc == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups in this method. Whatever
      // int that class holds for tvPre is the value searched and, on failure, reported.
      id = com.dalritro.pipi.wallpaper.R.id.tvPre;
      TextView tvPre = (TextView) rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = (TextView) rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tvVipListItemPrice;
      TextView tvVipListItemPrice = (TextView) rootView.findViewById(id);
      if (tvVipListItemPrice == null) {
        break missingId;
      }

      id = R.id.tvVipListItemTime;
      TextView tvVipListItemTime = (TextView) rootView.findViewById(id);
      if (tvVipListItemTime == null) {
        break missingId;
      }

      id = R.id.tvVipProductHint;
      TextView AdReporter = (TextView) rootView.findViewById(id);
      if (AdReporter == null) {
        break missingId;
      }

      id = R.id.vRoot;
      // No cast is applied, since the field accepts any View. This lookup can fail only by
      // returning null.
      View vRoot = rootView.findViewById(id);
      if (vRoot == null) {
        break missingId;
      }

      // The outer view is cast to ConstraintLayout, so a different root type raises
      // ClassCastException here.
      return new ItemVipProductListType1Binding((ConstraintLayout) rootView, tvDoc, tvPre,
          tvRealPrice, tvVipListItemPrice, tvVipListItemTime, AdReporter, vRoot);
    }
    // Resolving the int id to its resource name lets the exception say which view could not be
    // found.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
