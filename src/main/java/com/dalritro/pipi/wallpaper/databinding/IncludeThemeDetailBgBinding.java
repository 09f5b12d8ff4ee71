/*
 * Binds a layout rooted in a ConstraintLayout to a tab layout, one TextView and a ViewPager2, each
 * exposed as a final field. The inflate overloads build the view tree and pass the root to bind.
 * bind finds the three children by id and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.CipherFacade;

public final class IncludeThemeDetailBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MinAbleTabLayout tabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ViewPager2 viewPager;

  private IncludeThemeDetailBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull MinAbleTabLayout tabLayout, @NonNull TextView tv1, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeThemeDetailBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeThemeDetailBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so attachToParent alone decides whether addView runs; true
    // requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.include_theme_detail_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeThemeDetailBgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The lookup order tabLayout, tv1, viewPager decides which id the exception reports when
      // several views are absent.
      id = R.id.tabLayout;
      MinAbleTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException here.
      return new IncludeThemeDetailBgBinding((ConstraintLayout) rootView, tabLayout, tv1,
          viewPager);
    }
    // At this point id holds the lookup that failed, and getResourceName turns it into the text
    // appended to keyedTransform("").
    String missingId = CipherFacade.keyedTransform("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
