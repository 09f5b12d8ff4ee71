/*
 * Binds the activity_search layout, a ConstraintLayout holding a search input row, a
 * transparent-wallpaper area, a result Group, a TabLayout, a ViewPager2 and an included header.
 * Unlike the other fields, includeSearchPreView holds no View but a nested
 * HeaderSearchPreListBinding, built by calling that class's bind on the included root. bind checks
 * thirteen ids in declaration order and throws on the first one missing. inflate only creates the
 * root and delegates to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchRootView;

  @NonNull
  public final ConstraintLayout clTransparent;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgSearchInputClear;

  @NonNull
  public final ImageView imgSetTransparentWallpaper;

  /**
   * Holds the included header's binding, so its views are reached through this object's fields and
   * its root through getRoot().
   */
  @NonNull
  public final HeaderSearchPreListBinding includeSearchPreView;

  /**
   * Typed as a plain View because bind applies no cast to it, so a view of any class with this id
   * is accepted.
   */
  @NonNull
  public final View line;

  /**
   * A ConstraintLayout Group, so toggling its visibility shows or hides all the result views it
   * references together.
   */
  @NonNull
  public final Group searchResultView;

  @NonNull
  public final TabLayout tbSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final ViewPager2 vpSearch;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchRootView, @NonNull ConstraintLayout clTransparent,
      @NonNull EditText edtSearch, @NonNull FrameLayout flSearch, @NonNull ImageView img1,
      @NonNull ImageView imgSearchInputClear, @NonNull ImageView imgSetTransparentWallpaper,
      @NonNull HeaderSearchPreListBinding includeSearchPreView, @NonNull View line,
      @NonNull Group searchResultView, @NonNull TabLayout tbSearch,
      @NonNull TextView tvSearchCancel, @NonNull ViewPager2 vpSearch) {
    this.rootView = rootView;
    this.clSearchRootView = clSearchRootView;
    this.clTransparent = clTransparent;
    this.edtSearch = edtSearch;
    this.flSearch = flSearch;
    this.img1 = img1;
    this.imgSearchInputClear = imgSearchInputClear;
    this.imgSetTransparentWallpaper = imgSetTransparentWallpaper;
    this.includeSearchPreView = includeSearchPreView;
    this.line = line;
    this.searchResultView = searchResultView;
    this.tbSearch = tbSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clSearchRootView;
      ConstraintLayout clSearchRootView = (ConstraintLayout) rootView.findViewById(id);
      if (clSearchRootView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clTransparent;
      ConstraintLayout clTransparent = (ConstraintLayout) rootView.findViewById(id);
      if (clTransparent == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.edtSearch;
      EditText edtSearch = (EditText) rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.flSearch;
      FrameLayout flSearch = (FrameLayout) rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSearchInputClear;
      ImageView imgSearchInputClear = (ImageView) rootView.findViewById(id);
      if (imgSearchInputClear == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSetTransparentWallpaper;
      ImageView imgSetTransparentWallpaper = (ImageView) rootView.findViewById(id);
      if (imgSetTransparentWallpaper == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.includeSearchPreView;
      // No cast is applied here because the found view is passed whole to
      // HeaderSearchPreListBinding.bind. Any exception from that bind propagates out of this one
      // before line and the later ids are checked.
      View includeSearchPreView = rootView.findViewById(id);
      if (includeSearchPreView == null) {
        break missingId;
      }
      HeaderSearchPreListBinding binding_includeSearchPreView = HeaderSearchPreListBinding.bind(includeSearchPreView);

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      Group searchResultView = (Group) rootView.findViewById(id);
      if (searchResultView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tbSearch;
      TabLayout tbSearch = (TabLayout) rootView.findViewById(id);
      if (tbSearch == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSearchCancel;
      TextView tvSearchCancel = (TextView) rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.vpSearch;
      ViewPager2 vpSearch = (ViewPager2) rootView.findViewById(id);
      if (vpSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clSearchRootView, clTransparent,
          edtSearch, flSearch, img1, imgSearchInputClear, imgSetTransparentWallpaper,
          binding_includeSearchPreView, line, searchResultView, tbSearch, tvSearchCancel, vpSearch);
    }
    // The id is the last one assigned before the break, so the message names the first view that
    // was not found, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is the CipherFacade.keyedTransform result with the resource
    // name appended.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
