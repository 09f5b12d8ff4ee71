/*
 * Binds a layout of an image, a switch LinearLayout with its text, a title RelativeLayout with its
 * text, a MinAbleTabLayout and a ViewPager2 under a ConstraintLayout root. inflate builds the view
 * tree and delegates to bind, and bind can also wrap a tree created elsewhere. bind resolves seven
 * children by id in field order and stops at the first missing one, so a returned binding always
 * has every field populated and no partial binding is handed out.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.CipherFacade;

public final class NatureFragmentAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The view with id tbCategory must be a MinAbleTabLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MinAbleTabLayout tbCategory;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpCategory;

  private NatureFragmentAvatarPersonalizedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView img1, @NonNull LinearLayout llSwitch, @NonNull RelativeLayout rlTitle,
      @NonNull MinAbleTabLayout tbCategory, @NonNull TextView tvSwitch, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpCategory) {
    this.rootLayout = rootLayout;
    this.img1 = img1;
    this.llSwitch = llSwitch;
    this.rlTitle = rlTitle;
    this.tbCategory = tbCategory;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NatureFragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureFragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's role to layout parameters. Attaching is
    // left to addView, which needs a non-null parent when true is passed.
    View root = inflater.inflate(R.layout.nature_fragment_avatar_personalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureFragmentAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error below.
    int id;
    // Each failed lookup records its id and breaks out before the constructor runs. If llSwitch
    // and vpCategory are both absent, the error names llSwitch, because it is checked second and
    // vpCategory last.
    missingId: {
      ImageView img1 = rootView.findViewById(R.id.img1);
      if (img1 == null) {
        id = R.id.img1;
        break missingId;
      }

      LinearLayout llSwitch = rootView.findViewById(com.gallarex.xdzmbz.R.id.llSwitch);
      if (llSwitch == null) {
        id = com.gallarex.xdzmbz.R.id.llSwitch;
        break missingId;
      }

      RelativeLayout rlTitle = rootView.findViewById(R.id.rlTitle);
      if (rlTitle == null) {
        id = R.id.rlTitle;
        break missingId;
      }

      MinAbleTabLayout tbCategory = rootView.findViewById(com.gallarex.xdzmbz.R.id.tbCategory);
      if (tbCategory == null) {
        id = com.gallarex.xdzmbz.R.id.tbCategory;
        break missingId;
      }

      TextView tvSwitch = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvSwitch);
      if (tvSwitch == null) {
        id = com.gallarex.xdzmbz.R.id.tvSwitch;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvTitle);
      if (tvTitle == null) {
        id = com.gallarex.xdzmbz.R.id.tvTitle;
        break missingId;
      }

      ViewPager2 vpCategory = rootView.findViewById(com.gallarex.xdzmbz.R.id.vpCategory);
      if (vpCategory == null) {
        id = com.gallarex.xdzmbz.R.id.vpCategory;
        break missingId;
      }

      // The root is cast rather than found, so it must be a ConstraintLayout; getRoot later
      // returns this same object.
      return new NatureFragmentAvatarPersonalizedBinding((ConstraintLayout) rootView, img1, llSwitch,
          rlTitle, tbCategory, tvSwitch, tvTitle, vpCategory);
    }
    // getResourceName turns the numeric id into its package:type/name form. That name is appended
    // to the CipherFacade.keyedTransform prefix to form the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(resourceName));
  }
}
