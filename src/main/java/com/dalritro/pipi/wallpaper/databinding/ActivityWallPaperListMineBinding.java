/*
 * Gives typed access to the views of the activity_wall_paper_list_mine layout: a title bar, a
 * background frame, a back button, a tab strip, a title label and a pager. inflate builds the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order, keeps all six
 * in final fields and returns the binding. If any child is absent, bind throws a
 * NullPointerException that names the resource. getRoot returns the same view that bind received.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityWallPaperListMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TabLayout tbMine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpMine;

  private ActivityWallPaperListMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flBg, @NonNull ImageView imgBack,
      @NonNull TabLayout tbMine, @NonNull TextView tvTitle, @NonNull ViewPager2 vpMine) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flBg = flBg;
    this.imgBack = imgBack;
    this.tbMine = tbMine;
    this.tvTitle = tvTitle;
    this.vpMine = vpMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallPaperListMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallPaperListMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view by hand makes root the layout's own root.
    // Inflating while attached would return the parent, which bind would then search and cast. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wall_paper_list_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallPaperListMineBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that a break leaves it holding the failing id. For
    // example, if clTitle and flBg are found but imgBack is not, the error names imgBack's
    // resource.
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flBg;
      FrameLayout flBg = (FrameLayout) rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tbMine;
      TabLayout tbMine = (TabLayout) rootView.findViewById(id);
      if (tbMine == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.vpMine;
      ViewPager2 vpMine = (ViewPager2) rootView.findViewById(id);
      if (vpMine == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after every lookup has succeeded.
      return new ActivityWallPaperListMineBinding((ConstraintLayout) rootView, clTitle, flBg,
          imgBack, tbMine, tvTitle, vpMine);
    }
    // Reached only through a break. The numeric id is turned back into its resource name, which is
    // appended to a prefix from CipherFacade.keyedTransform to form the message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = CipherFacade.keyedTransform("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
