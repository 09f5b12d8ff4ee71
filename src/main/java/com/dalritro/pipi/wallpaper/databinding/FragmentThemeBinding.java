/*
 * Gives typed access to the fragment_theme layout: a ConstraintLayout root with a title container,
 * a CircleImageView, two FrameLayouts, a MinAbleTabLayout and a ViewPager2. Both inflate overloads
 * create the tree and finish in bind, which also accepts an existing view. bind resolves the six
 * children by id in a fixed order. It builds the binding only if all of them exist, and otherwise
 * throws a NullPointerException with the resource name of the first missing one. The public final
 * fields let callers read views straight from the binding instead of searching for them again.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CircleImageView imgThemePhoto;

  @NonNull
  public final FrameLayout srlCustomize;

  @NonNull
  public final MinAbleTabLayout tbTheme;

  @NonNull
  public final FrameLayout themeUseTheTutorial;

  @NonNull
  public final ViewPager2 vpTheme;

  private FragmentThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull CircleImageView imgThemePhoto,
      @NonNull FrameLayout srlCustomize, @NonNull MinAbleTabLayout tbTheme,
      @NonNull FrameLayout themeUseTheTutorial, @NonNull ViewPager2 vpTheme) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgThemePhoto = imgThemePhoto;
    this.srlCustomize = srlCustomize;
    this.tbTheme = tbTheme;
    this.themeUseTheTutorial = themeUseTheTutorial;
    this.vpTheme = vpTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attachment is done by addView below after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters only for the error. If clTitle and vpTheme are both absent, the exception
      // names clTitle, because the first failing lookup ends the block.
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgThemePhoto;
      CircleImageView imgThemePhoto = rootView.findViewById(id);
      if (imgThemePhoto == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.srlCustomize;
      FrameLayout srlCustomize = rootView.findViewById(id);
      if (srlCustomize == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tbTheme;
      MinAbleTabLayout tbTheme = rootView.findViewById(id);
      if (tbTheme == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.themeUseTheTutorial;
      FrameLayout themeUseTheTutorial = rootView.findViewById(id);
      if (themeUseTheTutorial == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.vpTheme;
      ViewPager2 vpTheme = rootView.findViewById(id);
      if (vpTheme == null) {
        break missingId;
      }

      // Reached only after six successful lookups; the cast needs the root of the layout to be a
      // ConstraintLayout.
      return new FragmentThemeBinding((ConstraintLayout) rootView, clTitle, imgThemePhoto,
          srlCustomize, tbTheme, themeUseTheTutorial, vpTheme);
    }
    // id still holds the value from the lookup that failed, so its resource name identifies that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
