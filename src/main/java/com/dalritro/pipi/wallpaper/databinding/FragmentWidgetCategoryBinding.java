/*
 * Binds the views of the fragment_widget_category layout, a RecyclerView and a SmartRefreshLayout
 * under a ConstraintLayout root. inflate inflates the layout without attaching it, adds it to the
 * parent only when attachToParent is true, and passes the root to bind. bind looks up the list
 * first and the refresh layout second. It returns an instance holding both, or throws a
 * NullPointerException that ends with the resource name of the first missing one.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.CipherFacade;

public final class FragmentWidgetCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final SmartRefreshLayout srlWidget;

  private FragmentWidgetCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWidget, @NonNull SmartRefreshLayout srlWidget) {
    this.rootView = rootView;
    this.rvWidget = rvWidget;
    this.srlWidget = srlWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's own R class, while the ids in bind come from the imported
    // one.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_widget_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If rvWidget is missing, the block exits before srlWidget is searched, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.rvWidget;
      RecyclerView rvWidget = rootView.findViewById(R.id.rvWidget);
      if (rvWidget == null) {
        break missingId;
      }

      id = R.id.srlWidget;
      SmartRefreshLayout srlWidget = rootView.findViewById(R.id.srlWidget);
      if (srlWidget == null) {
        break missingId;
      }

      return new FragmentWidgetCategoryBinding((ConstraintLayout) rootView, rvWidget, srlWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
