/*
 * Gives typed access to the views of the fragment_avatar_personalized layout: a close image, a
 * switch row with its text, a MinAbleTabLayout and a ViewPager2. Both inflate overloads inflate
 * the layout without attaching it, add it to a parent on request, and pass the root to bind. bind
 * finds every child by id and builds the binding only if all of them are present; it can also be
 * called on a view inflated elsewhere.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.CipherFacade;

public final class FragmentAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final MinAbleTabLayout tbCategory;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final ViewPager2 vpCategory;

  private FragmentAvatarPersonalizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llSwitch,
      @NonNull MinAbleTabLayout tbCategory, @NonNull TextView tvSwitch,
      @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSwitch = llSwitch;
    this.tbCategory = tbCategory;
    this.tvSwitch = tvSwitch;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout's own root as the return value (true would return
    // the parent), so bind always sees the layout root.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_avatar_personalized, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPersonalizedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id holding the first view
    // not found. For example, if ivClose exists but llSwitch does not, the error names llSwitch
    // and the later views are never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.tbCategory;
      MinAbleTabLayout tbCategory = rootView.findViewById(id);
      if (tbCategory == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.vpCategory;
      ViewPager2 vpCategory = rootView.findViewById(id);
      if (vpCategory == null) {
        break missingId;
      }

      return new FragmentAvatarPersonalizedBinding((ConstraintLayout) rootView, ivClose, llSwitch,
          tbCategory, tvSwitch, vpCategory);
    }
    // The missing id's full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
