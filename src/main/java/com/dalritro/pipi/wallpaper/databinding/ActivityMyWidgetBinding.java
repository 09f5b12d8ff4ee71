/*
 * Binds activity_my_widget to an included title layout, a RecyclerView and a SmartRefreshLayout.
 * bind finds the view with id includeTitle and hands it to ViewCommentTitleBinding.bind, then
 * finds rcvList and srlMyWidget. Only when all three are present does it build the binding;
 * otherwise it throws a NullPointerException naming the first missing id.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityMyWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view with id includeTitle, not the raw view.
   */
  @NonNull
  public final ViewCommentTitleBinding titleBinding;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMyWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommentTitleBinding titleBinding, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root for bind. The parent, if any, only lends layout
    // params unless attachToParent asks for an explicit addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWidgetBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.includeTitle;
      View titleBinding = rootView.findViewById(id);
      if (titleBinding == null) {
        break missingId;
      }
      // The nested bind runs before rcvList and srlMyWidget are looked up. So any exception it
      // throws for the included layout comes ahead of the checks on this layout's own views.
      ViewCommentTitleBinding binding_titleBinding = ViewCommentTitleBinding.bind(titleBinding);

      id = com.gallarex.xdzmbz.R.id.rcvList;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.srlMyWidget;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityMyWidgetBinding((ConstraintLayout) rootView, binding_titleBinding,
          listView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
