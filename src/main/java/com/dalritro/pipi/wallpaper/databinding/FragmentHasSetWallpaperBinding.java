/*
 * Gives typed access to the fragment_has_set_wallpaper layout's rcvWallpaperListFrag RecyclerView
 * and srlWallPaperList SmartRefreshLayout. inflate inflates the layout without attaching it,
 * optionally adds the root to a parent, and calls bind, which builds the binding only after
 * finding both views by id.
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

public final class FragmentHasSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvWallpaperListFrag;

  @NonNull
  public final SmartRefreshLayout srlWallPaperList;

  private FragmentHasSetWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvWallpaperListFrag, @NonNull SmartRefreshLayout srlWallPaperList) {
    this.rootView = rootView;
    this.rcvWallpaperListFrag = rcvWallpaperListFrag;
    this.srlWallPaperList = srlWallPaperList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHasSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHasSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, so bind looks up
    // children from the right view.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_has_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHasSetWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is searched first. A miss breaks out with id still on that view, so the
    // SmartRefreshLayout lookup is skipped and the error names rcvWallpaperListFrag.
    missingId: {
      id = R.id.rcvWallpaperListFrag;
      RecyclerView rcvWallpaperListFrag = rootView.findViewById(id);
      if (rcvWallpaperListFrag == null) {
        break missingId;
      }

      id = R.id.srlWallPaperList;
      SmartRefreshLayout srlWallPaperList = rootView.findViewById(id);
      if (srlWallPaperList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentHasSetWallpaperBinding((ConstraintLayout) rootView, rcvWallpaperListFrag,
          srlWallPaperList);
    }
    // The missing id becomes its full resource name at the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
