/*
 * Binds the two views of the fragment_wall_paper_list_mine layout, a RecyclerView and a
 * SmartRefreshLayout, under a ConstraintLayout root. inflate inflates the layout and delegates to
 * bind. bind looks up both ids and throws a NullPointerException carrying the missing id's
 * resource name if either is absent.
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

public final class FragmentWallPaperListMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id rcvWallpaperListFrag rather than one named listView, so renaming this field
   * does not change the lookup.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Found under srlWallPaperList. Its class must be the library's SmartRefreshLayout, or the
   * implicit cast in bind throws.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentWallPaperListMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallPaperListMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. attachToParent true requires it to be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentWallPaperListMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_wall_paper_list_mine,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallPaperListMineBinding bind(@NonNull View rootView) {
    int id;
    // Checks rcvWallpaperListFrag before srlWallPaperList. If both are missing, only
    // rcvWallpaperListFrag is reported.
    missingId: {
      id = R.id.rcvWallpaperListFrag;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.srlWallPaperList;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWallPaperListMineBinding((ConstraintLayout) rootView, listView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
