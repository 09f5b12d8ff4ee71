/*
 * Wraps the view tree inflated from layout_fragment_decorate, whose root is a ConstraintLayout,
 * and exposes its children as final fields. inflate builds the tree and passes its root to bind,
 * which resolves each child by id in order and throws on the first one missing. One child is an
 * included layout: bind finds its root and hands it to NatureTabHeadBinding.bind, storing that
 * nested binding rather than a plain view. The root itself is exposed a second time as rootView2
 * alongside the private rootView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView;

import unnamed.CipherFacade;

public final class LayoutFragmentDecorateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final FrameLayout homeHeaderLayout;

  /**
   * Holds the binding of the included header layout, so its inner views are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final NatureTabHeadBinding homeHeaderVip;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView listTopImage;

  @NonNull
  public final RecyclerView homeTabList;

  /**
   * This is the same object as rootView, cast once more; it is not looked up by id and can never
   * be missing.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A TimerTextView from the app's own widget package, so the view under ttvTimer2 must be of that
   * class.
   */
  @NonNull
  public final TimerTextView timerText;

  @NonNull
  public final TextView countText;

  private LayoutFragmentDecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timerLayout, @NonNull FrameLayout homeHeaderLayout,
      @NonNull NatureTabHeadBinding homeHeaderVip, @NonNull ImageView bannerImage,
      @NonNull ImageView listTopImage, @NonNull RecyclerView homeTabList,
      @NonNull ConstraintLayout rootView2, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TimerTextView timerText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.timerLayout = timerLayout;
    this.homeHeaderLayout = homeHeaderLayout;
    this.homeHeaderVip = homeHeaderVip;
    this.bannerImage = bannerImage;
    this.listTopImage = listTopImage;
    this.homeTabList = homeTabList;
    this.rootView2 = rootView2;
    this.refreshLayout = refreshLayout;
    this.timerText = timerText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params while inflating; the root is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentDecorateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup so the error path can name the first absent view; lookups
    // follow field order.
    missingId: {
      id = R.id.clTimer;
      ConstraintLayout timerLayout = rootView.findViewById(id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.flHomeHeader;
      FrameLayout homeHeaderLayout = rootView.findViewById(id);
      if (homeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.flHomeHeaderVip;
      // Fetched as a plain View because only its presence is checked here; its own children are
      // resolved by the nested bind on the next step.
      View homeHeaderVip = rootView.findViewById(id);
      if (homeHeaderVip == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the included header is bound even if
      // a later view turns out to be missing.
      NatureTabHeadBinding binding_homeHeaderVip = NatureTabHeadBinding.bind(homeHeaderVip);

      id = R.id.img1;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // These three ids come from com.gallarex.xdzmbz.R while the rest use the imported R; each
      // must exist under this root.
      id = com.gallarex.xdzmbz.R.id.imgHomeListTop;
      ImageView listTopImage = rootView.findViewById(id);
      if (listTopImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.listHomeTab;
      RecyclerView homeTabList = rootView.findViewById(id);
      if (homeTabList == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout throws
      // ClassCastException before the later lookups run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = com.gallarex.xdzmbz.R.id.srlHomeTab;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ttvTimer2;
      TimerTextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // rootView and rootView2 receive the same object; the first backs getRoot, the second is the
      // public field.
      return new LayoutFragmentDecorateBinding((ConstraintLayout) rootView, timerLayout,
          homeHeaderLayout, binding_homeHeaderVip, bannerImage, listTopImage, homeTabList, rootView2,
          refreshLayout, timerText, countText);
    }
    // The missing id's full resource name is appended to the CipherFacade.keyedTransform prefix
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
