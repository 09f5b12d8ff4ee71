/*
 * Binds the charge theme list layout, collecting a back image, a PageRefreshLayout, a RecyclerView
 * and a title label under a ConstraintLayout root. inflate builds the tree, attaches it to parent
 * only when asked, and calls bind. bind searches the ids in field order and stops at the first one
 * that is absent, so a binding is only returned when all four views exist.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityChargeThemeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PageRefreshLayout pageLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  private ActivityChargeThemeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull PageRefreshLayout pageLayout,
      @NonNull RecyclerView listView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageLayout = pageLayout;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. Attaching is a
    // separate step, so bind always runs on the inflated root.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_charge_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeThemeListBinding bind(@NonNull View rootView) {
    int id;
    // If all four lookups succeed, the method returns from inside the block. Reaching the code
    // after the block means one lookup failed and id names that view.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.page;
      // pageLayout and listView are each searched from the root. The binding only needs both ids
      // to exist somewhere in the tree, not the list to sit inside the refresh layout.
      PageRefreshLayout pageLayout = (PageRefreshLayout) rootView.findViewById(id);
      if (pageLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rv_list;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a wrong root class is detected only once all
      // children have been found.
      return new ActivityChargeThemeListBinding((ConstraintLayout) rootView, backButton, pageLayout,
          listView, titleText);
    }
    // id holds the first view that could not be found
    String missingId = CipherFacade.keyedTransform("");
    // The message is the CipherFacade result followed by the resource name of the id that failed,
    // for example the name of rv_list when only iv_btn_back and page were found.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
