/*
 * Gives typed access to the views of the text-lock settings layout. These are two check boxes,
 * three ConstraintLayout groups, two images, a Lottie animation, a RecyclerView, the
 * TextLockerView and five TextViews. Either inflate overload reads the layout resource and calls
 * bind. bind fetches the fifteen children by id in a fixed order and builds the holder only when
 * each one is present. The first absent child ends the lookups and is named in a
 * NullPointerException, so every field of a constructed holder refers to a view inside rootView.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.CipherFacade;

public final class LayoutTextLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTextLockHome;

  @NonNull
  public final CheckBox cbTextLockVoice;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ImageView imgTextLockGuide;

  @NonNull
  public final ImageView imgTextLockSet;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final RecyclerView rcvListApp;

  @NonNull
  public final TextLockerView textLockView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddApp;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTextLockCourse;

  /**
   * Private, so the only route to an instance is bind after all fifteen lookups succeed.
   */
  private LayoutTextLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbTextLockHome, @NonNull CheckBox cbTextLockVoice,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull ImageView imgTextLockGuide,
      @NonNull ImageView imgTextLockSet, @NonNull LottieAnimationView lav,
      @NonNull RecyclerView rcvListApp, @NonNull TextLockerView textLockView, @NonNull TextView tv1,
      @NonNull TextView tvAddApp, @NonNull TextView tvHintInfo, @NonNull TextView tvSet,
      @NonNull TextView tvTextLockCourse) {
    this.rootView = rootView;
    this.cbTextLockHome = cbTextLockHome;
    this.cbTextLockVoice = cbTextLockVoice;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.imgTextLockGuide = imgTextLockGuide;
    this.imgTextLockSet = imgTextLockSet;
    this.lav = lav;
    this.rcvListApp = rcvListApp;
    this.textLockView = textLockView;
    this.tv1 = tv1;
    this.tvAddApp = tvAddApp;
    this.tvHintInfo = tvHintInfo;
    this.tvSet = tvSet;
    this.tvTextLockCourse = tvTextLockCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent therefore requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_text_lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup writes its id first, so a break leaves id on the view that failed. For
      // example, if cl2 is absent, cbTextLockHome, cbTextLockVoice and cl1 were found and id holds
      // the cl2 id.
      id = R.id.cbTextLockHome;
      CheckBox cbTextLockHome = rootView.findViewById(id);
      if (cbTextLockHome == null) {
        break missingId;
      }

      id = R.id.cbTextLockVoice;
      CheckBox cbTextLockVoice = rootView.findViewById(id);
      if (cbTextLockVoice == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // cl2, cl3 and tvTextLockCourse take their ids from the wallpaper package R, and the rest
      // from the imported R. The value used must equal the id in the inflated layout, or the
      // lookup returns null.
      id = com.dalritro.pipi.wallpaper.R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.imgTextLockGuide;
      ImageView imgTextLockGuide = rootView.findViewById(id);
      if (imgTextLockGuide == null) {
        break missingId;
      }

      id = R.id.imgTextLockSet;
      ImageView imgTextLockSet = rootView.findViewById(id);
      if (imgTextLockSet == null) {
        break missingId;
      }

      id = R.id.lav;
      // The result is typed as LottieAnimationView, so a view with this id but another class
      // throws ClassCastException here rather than breaking out.
      LottieAnimationView lav = rootView.findViewById(id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.rcvListApp;
      RecyclerView rcvListApp = rootView.findViewById(id);
      if (rcvListApp == null) {
        break missingId;
      }

      id = R.id.textLockView;
      // The same typed lookup applies here: the view with this id must be a TextLockerView or the
      // assignment throws.
      TextLockerView textLockView = rootView.findViewById(id);
      if (textLockView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAddApp;
      TextView tvAddApp = rootView.findViewById(id);
      if (tvAddApp == null) {
        break missingId;
      }

      id = R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvTextLockCourse;
      TextView tvTextLockCourse = rootView.findViewById(id);
      if (tvTextLockCourse == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. The root cast requires the layout's
      // top element to be a ConstraintLayout.
      return new LayoutTextLockViewBinding((ConstraintLayout) rootView, cbTextLockHome,
          cbTextLockVoice, cl1, cl2, cl3, imgTextLockGuide, imgTextLockSet, lav, rcvListApp,
          textLockView, tv1, tvAddApp, tvHintInfo, tvSet, tvTextLockCourse);
    }
    // getResourceName throws Resources.NotFoundException for an id without a resource name, which
    // would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The error text is the transformed prefix followed by the missing view's resource name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
