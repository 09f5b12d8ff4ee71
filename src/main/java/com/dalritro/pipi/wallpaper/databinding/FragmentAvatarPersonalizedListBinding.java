/*
 * Gives typed access to the fragment_avatar_personalized_list layout's RecyclerView and
 * SmartRefreshLayout. The inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and hand the root to bind, which looks both views up by id and stops if
 * either is missing.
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

public final class FragmentAvatarPersonalizedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final SmartRefreshLayout srlAvatar;

  private FragmentAvatarPersonalizedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAvatar, @NonNull SmartRefreshLayout srlAvatar) {
    this.rootView = rootView;
    this.rvAvatar = rvAvatar;
    this.srlAvatar = srlAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarPersonalizedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPersonalizedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. The root is added to parent by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_avatar_personalized_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPersonalizedListBinding bind(@NonNull View rootView) {
    int id;
    // rvAvatar is looked up before srlAvatar, so when both are absent the exception names
    // rvAvatar.
    missingId: {
      id = R.id.rvAvatar;
      RecyclerView rvAvatar = rootView.findViewById(id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.srlAvatar;
      SmartRefreshLayout srlAvatar = rootView.findViewById(id);
      if (srlAvatar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentAvatarPersonalizedListBinding((ConstraintLayout) rootView, rvAvatar,
          srlAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
