/*
 * Binds the tag wallpaper list screen, a CoordinatorLayout whose children include a header frame,
 * a nested header layout, a background image, a follow-state text, a simple title bar, a refresh
 * container and the wallpaper RecyclerView. inflate inflates the layout and passes its root to
 * bind, which resolves each child by id in a fixed order and builds the immutable binding. The
 * nested header is not read field by field here. Its root view is found, and
 * LayoutActWallPaperListForTagHeaderBinding.bind resolves its text views; the result is kept in
 * headerBinding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutActWallPaperListForTagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout behaviorContent;

  @NonNull
  public final FrameLayout detailsHead;

  /**
   * Child binding for the nested header. Its views are reached through this field, for example
   * headerBinding.titleName, not through fields of this class.
   */
  @NonNull
  public final LayoutActWallPaperListForTagHeaderBinding headerBinding;

  @NonNull
  public final RecyclerView listWallPaper;

  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final ImageView paperTagBackground;

  @NonNull
  public final TextView simpleFollowState;

  @NonNull
  public final RelativeLayout simpleTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  private LayoutActWallPaperListForTagBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull LinearLayout behaviorContent, @NonNull FrameLayout detailsHead,
      @NonNull LayoutActWallPaperListForTagHeaderBinding headerBinding,
      @NonNull RecyclerView listWallPaper, @NonNull LinearLayout backTitleLayout,
      @NonNull ImageView paperTagBackground, @NonNull TextView simpleFollowState,
      @NonNull RelativeLayout simpleTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.behaviorContent = behaviorContent;
    this.detailsHead = detailsHead;
    this.headerBinding = headerBinding;
    this.listWallPaper = listWallPaper;
    this.backTitleLayout = backTitleLayout;
    this.paperTagBackground = paperTagBackground;
    this.simpleFollowState = simpleFollowState;
    this.simpleTitle = simpleTitle;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutActWallPaperListForTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActWallPaperListForTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and bind can search it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_act_wall_paper_list_for_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActWallPaperListForTagBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the first missing view
    // among the ten checked in this block.
    missingId: {
      id = R.id.behavior_content;
      LinearLayout behaviorContent = rootView.findViewById(R.id.behavior_content);
      if (behaviorContent == null) {
        break missingId;
      }

      id = R.id.details_head;
      FrameLayout detailsHead = rootView.findViewById(R.id.details_head);
      if (detailsHead == null) {
        break missingId;
      }

      id = R.id.details_title;
      // Looked up as a plain View because only its subtree is used here. Its exact type is
      // enforced by the cast inside the header binding's bind.
      View detailsTitle = rootView.findViewById(R.id.details_title);
      if (detailsTitle == null) {
        break missingId;
      }
      // Failures inside the nested bind never return to this labeled block. A missing header child
      // throws from the header binding with that child's name, and a header root that is not a
      // ConstraintLayout throws ClassCastException. Either way it happens before any of the later
      // lookups here run.
      LayoutActWallPaperListForTagHeaderBinding headerBinding = LayoutActWallPaperListForTagHeaderBinding.bind(detailsTitle);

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

      id = com.gallarex.xdzmbz.R.id.paper_tag_background;
      ImageView paperTagBackground = rootView.findViewById(com.gallarex.xdzmbz.R.id.paper_tag_background);
      if (paperTagBackground == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.simple_follow_state;
      TextView simpleFollowState = rootView.findViewById(com.gallarex.xdzmbz.R.id.simple_follow_state);
      if (simpleFollowState == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.simple_title;
      RelativeLayout simpleTitle = rootView.findViewById(com.gallarex.xdzmbz.R.id.simple_title);
      if (simpleTitle == null) {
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

      // The root must be a CoordinatorLayout. The constructor receives the root, nine found views
      // and the header binding; the details_title view itself is kept only through headerBinding.
      return new LayoutActWallPaperListForTagBinding((CoordinatorLayout) rootView, behaviorContent,
          detailsHead, headerBinding, listWallPaper, backTitleLayout, paperTagBackground,
          simpleFollowState, simpleTitle, refreshLayout, titleText);
    }
    // The reported name covers only ids checked directly in this block, never ids inside the
    // nested header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
