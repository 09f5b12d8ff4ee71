/*
 * Inflates or wraps a tab view with a RelativeLayout root. It holds a text label and a BLView, and
 * bind checks that both are present before the binding is returned.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.noober.background.view.BLView;

import unnamed.CipherFacade;

public final class LayoutHomtTabItemNatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final BLView vSelected;

  private LayoutHomtTabItemNatureBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTab,
      @NonNull BLView vSelected) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomtTabItemNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomtTabItemNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. When attachToParent is true it must be
    // non-null, because the code adds the view by hand.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_homt_tab_item_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomtTabItemNatureBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be named.
    int id;
    // tvTab is looked up before vSelected, so when both are absent the error names tvTab.
    missingId: {
      id = R.id.tvTab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.vSelected;
      BLView vSelected = rootView.findViewById(id);
      if (vSelected == null) {
        break missingId;
      }

      // Both children are known to be non-null by this point. Only the root cast can still fail,
      // with ClassCastException if the view is not a RelativeLayout.
      return new LayoutHomtTabItemNatureBinding((RelativeLayout) rootView, tvTab, vSelected);
    }
    // getResourceName turns the failing id into its resource name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("")
        .concat(missingId));
  }
}
