/*
 * Binds the activity_qrcode_wp_list layout to four views: a back image, a PageRefreshLayout, a
 * RecyclerView and a title text. inflate creates a detached root and passes it to bind. bind
 * returns a complete binding, or throws a NullPointerException naming the first missing id,
 * checking them in the order back, page, list, title.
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

public final class ActivityQrcodeWpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PageRefreshLayout pageRefreshLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView titleText;

  private ActivityQrcodeWpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull PageRefreshLayout pageRefreshLayout,
      @NonNull RecyclerView listRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageRefreshLayout = pageRefreshLayout;
    this.listRecyclerView = listRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeWpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeWpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added as the last child of parent. With false the
    // caller must place getRoot() itself, for example through setContentView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_qrcode_wp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeWpListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_btn_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // pageRefreshLayout is found under the id page and listRecyclerView under rv_list, so
      // lookups in the layout must use those ids rather than the field names.
      id = com.dalritro.pipi.wallpaper.R.id.page;
      PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) rootView.findViewById(id);
      if (pageRefreshLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rv_list;
      RecyclerView listRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityQrcodeWpListBinding((ConstraintLayout) rootView, backButton,
          pageRefreshLayout, listRecyclerView, titleText);
    }
    // Example: if rv_list is absent, the first two lookups succeed and id is left at rv_list, so
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
