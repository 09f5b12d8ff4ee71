/*
 * Gives typed access to the views of the activity_wallpaper4_charge layout: a title container, a
 * back-title row, a title label, a refresh wrapper and a list. inflate creates the tree and
 * delegates to bind. bind checks each child by id and either returns a binding holding all five as
 * final fields or throws a NullPointerException naming the first id it could not find. getRoot
 * exposes the ConstraintLayout that bind was given, so callers pass it to setContentView or add it
 * to a container.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityWallpaper4ChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final RecyclerView listWallPaperListAct;

  @NonNull
  public final SmartRefreshLayout srlWallPaperList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout includeTitle;

  private ActivityWallpaper4ChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBackTitle, @NonNull RecyclerView listWallPaperListAct,
      @NonNull SmartRefreshLayout srlWallPaperList, @NonNull TextView tvTitle,
      @NonNull RelativeLayout includeTitle) {
    this.rootView = rootView;
    this.llBackTitle = llBackTitle;
    this.listWallPaperListAct = listWallPaperListAct;
    this.srlWallPaperList = srlWallPaperList;
    this.tvTitle = tvTitle;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaper4ChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving placement of getRoot to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaper4ChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached afterwards, so root stays the layout's
    // own root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wallpaper4_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaper4ChargeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it is the id that returned null.
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      // Lookup starts with include_title even though the constructor takes it last, so only the
      // order here decides which id is reported. If both include_title and tvTitle are missing,
      // include_title is named.
      id = R.id.include_title;
      RelativeLayout includeTitle = (RelativeLayout) rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.listWallPaperListAct;
      RecyclerView listWallPaperListAct = (RecyclerView) rootView.findViewById(id);
      if (listWallPaperListAct == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.llBackTitle;
      LinearLayout llBackTitle = (LinearLayout) rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.srlWallPaperList;
      SmartRefreshLayout srlWallPaperList = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlWallPaperList == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout, and it runs only
      // once all five children are found.
      return new ActivityWallpaper4ChargeBinding((ConstraintLayout) rootView, llBackTitle,
          listWallPaperListAct, srlWallPaperList, tvTitle, includeTitle);
    }
    // Converts the failing numeric id to its resource name so the exception message identifies the
    // missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = CipherFacade.keyedTransform("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
