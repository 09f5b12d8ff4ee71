/*
 * Wraps the inflated 4K wallpaper list layout and gives typed references to its title bar,
 * back-title area, title text, pull-to-refresh container and wallpaper RecyclerView. Both inflate
 * overloads end in bind, which looks up each child by id once and passes them to the private
 * constructor. Callers then read the public final fields and use getRoot as the content view.
 * Because views are resolved only at bind time, the fields never change afterwards.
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

public final class LayoutActWallPaperListFor4kBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RecyclerView listWallPaper;

  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  private LayoutActWallPaperListFor4kBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RelativeLayout titleLayout, @NonNull RecyclerView listWallPaper,
      @NonNull LinearLayout backTitleLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.listWallPaper = listWallPaper;
    this.backTitleLayout = backTitleLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutActWallPaperListFor4kBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActWallPaperListFor4kBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and it returns
    // the layout's own root rather than the parent, which bind needs. Attaching is done by hand
    // afterwards, so calling with attachToParent true and a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_act_wall_paper_list_for_4k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActWallPaperListFor4kBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves id
    // holding the first child that was not found. Lookups run in a fixed order and stop at the
    // first miss.
    missingId: {
      id = R.id.include_title;
      RelativeLayout titleLayout = rootView.findViewById(R.id.include_title);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.listWallPaperListAct;
      RecyclerView listWallPaper = rootView.findViewById(com.gallarex.xdzmbz.R.id.listWallPaperListAct);
      if (listWallPaper == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.llBackTitle;
      LinearLayout backTitleLayout = rootView.findViewById(com.gallarex.xdzmbz.R.id.llBackTitle);
      if (backTitleLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.srlWallPaperList;
      SmartRefreshLayout refreshLayout = rootView.findViewById(com.gallarex.xdzmbz.R.id.srlWallPaperList);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView titleText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all five children were found.
      return new LayoutActWallPaperListFor4kBinding((ConstraintLayout) rootView, titleLayout,
          listWallPaper, backTitleLayout, refreshLayout, titleText);
    }
    // Reached only through a break. The resource name of the recorded id is appended to the
    // message, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
