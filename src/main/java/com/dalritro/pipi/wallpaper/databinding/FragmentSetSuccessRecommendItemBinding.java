/*
 * Gives typed access to the views of the fragment_set_success_recommend_item layout: a
 * ConstraintLayout root with a loading container, a LottieAnimationView, a RecyclerView and a
 * progress TextView. Both inflate overloads end in bind, which also accepts a view inflated
 * elsewhere. bind builds an instance only when all four children are found by id, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class FragmentSetSuccessRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvProgress;

  private FragmentSetSuccessRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loading, @NonNull LottieAnimationView pb,
      @NonNull RecyclerView rcvList, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.loading = loading;
    this.pb = pb;
    this.rcvList = rcvList;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetSuccessRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetSuccessRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, so false is passed here.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_set_success_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetSuccessRecommendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.loading;
      ConstraintLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentSetSuccessRecommendItemBinding((ConstraintLayout) rootView, loading, pb,
          rcvList, tvProgress);
    }
    // getResourceName gives the full package:type/entry name. So if loading is found but pb is
    // not, the message ends with id/pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
