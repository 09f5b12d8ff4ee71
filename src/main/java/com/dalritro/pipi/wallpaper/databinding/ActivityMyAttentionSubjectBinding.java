/*
 * Binds activity_my_attention_subject to four required views: a title ConstraintLayout, a back
 * ImageView, a RecyclerView list and a SmartRefreshLayout. inflate builds the tree, and bind
 * resolves the ids in the order clTitle, imgBack, rcvList, srl. It returns a binding only when
 * every id is found. The first missing one aborts with a NullPointerException whose message ends
 * with its resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityMyAttentionSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMyAttentionSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView backImage,
      @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.backImage = backImage;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAttentionSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAttentionSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it returns this layout's root.
    // With a non-null parent, the root still gets that parent's layout params.
    View root = inflater.inflate(R.layout.activity_my_attention_subject, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it. The
    // one-argument inflate passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAttentionSubjectBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rcvList;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.srl;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; getRoot later returns this same view.
      return new ActivityMyAttentionSubjectBinding((ConstraintLayout) rootView, titleLayout,
          backImage, listView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
