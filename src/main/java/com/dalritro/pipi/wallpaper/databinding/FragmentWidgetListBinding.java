/*
 * Binds the fragment_widget_list layout: a title ConstraintLayout, a MinAbleTabLayout, two text
 * views and a ViewPager2. inflate inflates the layout without attaching it, adds it to the parent
 * only if attachToParent is true, and calls bind. bind resolves the five views in declaration
 * order. It returns an instance holding them and the root, or throws a NullPointerException naming
 * the first id not found.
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

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.CipherFacade;

public final class FragmentWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final MinAbleTabLayout tbCategory;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvMyWidget;

  @NonNull
  public final ViewPager2 vpCategory;

  private FragmentWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull MinAbleTabLayout tbCategory,
      @NonNull TextView tvGuide, @NonNull TextView tvMyWidget, @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.tbCategory = tbCategory;
    this.tvGuide = tvGuide;
    this.tvMyWidget = tvMyWidget;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the false flag leaves adding the view to the
    // check below.
    View root = inflater.inflate(R.layout.fragment_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // clTitle uses the imported R class and the next four use the other, so the id recorded for
    // the message must come from the same class as its lookup.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(R.id.clTitle);
      if (clTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tbCategory;
      MinAbleTabLayout tbCategory = rootView.findViewById(com.gallarex.xdzmbz.R.id.tbCategory);
      if (tbCategory == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvGuide);
      if (tvGuide == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvMyWidget;
      TextView tvMyWidget = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvMyWidget);
      if (tvMyWidget == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.vpCategory;
      ViewPager2 vpCategory = rootView.findViewById(com.gallarex.xdzmbz.R.id.vpCategory);
      if (vpCategory == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new FragmentWidgetListBinding((ConstraintLayout) rootView, clTitle, tbCategory,
          tvGuide, tvMyWidget, vpCategory);
    }
    // For example, a missing tvGuide leaves id at its value, and the message ends with tvGuide's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
