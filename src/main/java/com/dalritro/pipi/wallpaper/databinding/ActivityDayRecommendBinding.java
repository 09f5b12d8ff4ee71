/*
 * Binds the activity_day_recommend layout to typed fields: a ConstraintLayout root holding a
 * header background View, a back ImageView, a title TextView, a SmartRefreshLayout and a
 * RecyclerView. inflate creates the tree and delegates to bind. bind looks up the five views in a
 * fixed order and constructs the binding only once all are present. A missing view ends in a
 * NullPointerException whose message ends with that view's resource name.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityDayRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headBg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView imgTitle;

  @NonNull
  public final SmartRefreshLayout refreshDayRecommend;

  @NonNull
  public final RecyclerView timeRecyclerView;

  private ActivityDayRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull View headBg,
      @NonNull ImageView imgBack, @NonNull TextView imgTitle,
      @NonNull SmartRefreshLayout refreshDayRecommend, @NonNull RecyclerView timeRecyclerView) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.imgBack = imgBack;
    this.imgTitle = imgTitle;
    this.refreshDayRecommend = refreshDayRecommend;
    this.timeRecyclerView = timeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params.
    // Attaching is done by addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_day_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and break out at the first miss. If both imgTitle and
    // timeRecyclerView were absent, id would hold imgTitle's id and only that view would be
    // reported.
    missingId: {
      id = R.id.headBg;
      View headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      TextView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.refreshDayRecommend;
      // findViewById takes its type from the assignment, so a view with this id that is not a
      // SmartRefreshLayout throws ClassCastException rather than taking the missing-id path.
      SmartRefreshLayout refreshDayRecommend = rootView.findViewById(id);
      if (refreshDayRecommend == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.timeRecyclerView;
      RecyclerView timeRecyclerView = rootView.findViewById(id);
      if (timeRecyclerView == null) {
        break missingId;
      }

      return new ActivityDayRecommendBinding((ConstraintLayout) rootView, headBg, imgBack,
          imgTitle, refreshDayRecommend, timeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
