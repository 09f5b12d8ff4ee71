/*
 * Gives typed access to a ConstraintLayout screen made of an included title section, a
 * RecyclerView and a SmartRefreshLayout. The inflate overloads load the screen layout and pass its
 * root to bind. bind finds the included title view, builds its own nested binding, then finds the
 * list and the refresh layout, and throws with the resource name of the first id that is not
 * found. The field names differ from the ids they come from, so listWallPaperListAct fills
 * wallPaperList and srlWallPaperList fills refreshLayout.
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

public final class LayoutActWallPaperListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included title rather than the raw view, so its children are
   * reached through this object.
   */
  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final RecyclerView wallPaperList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutActWallPaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommentTitleBinding includeTitle, @NonNull RecyclerView wallPaperList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.wallPaperList = wallPaperList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActWallPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActWallPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the screen root is attached manually when asked, and
    // that path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_act_wall_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActWallPaperListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is found by its own id and checked for null before it is passed to the nested
      // binding.
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built before the list and refresh layout are looked up, so its
      // result is ready before those checks run.
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.gallarex.xdzmbz.R.id.listWallPaperListAct;
      RecyclerView wallPaperList = rootView.findViewById(id);
      if (wallPaperList == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.srlWallPaperList;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the nested title binding is stored in place of the
      // included view.
      return new LayoutActWallPaperListBinding((ConstraintLayout) rootView, binding_includeTitle,
          wallPaperList, refreshLayout);
    }
    // The resource name of the missing id is appended to the transformed prefix to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
