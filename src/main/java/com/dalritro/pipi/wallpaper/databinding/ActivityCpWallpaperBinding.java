/*
 * Binds the wallpaper screen layout. It holds a category popup layout, a no-network group with an
 * image and two labels, a title container, a back-title row, a "more" image, a MinAbleTabLayout
 * and a ViewPager2. inflate builds the tree and delegates to bind. bind checks ten ids in field
 * order and throws on the first one that is absent, so all eleven fields of a returned binding are
 * non-null. The fields are public and final, so the view references cannot be swapped after
 * construction.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.CipherFacade;

public final class ActivityCpWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryPopLayout categoryPopLayout;

  @NonNull
  public final ConstraintLayout noNetLayout;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final MinAbleTabLayout tabLayout;

  @NonNull
  public final TextView noNetText1;

  @NonNull
  public final TextView noNetText2;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCpWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryPopLayout categoryPopLayout, @NonNull ConstraintLayout noNetLayout,
      @NonNull ImageView moreImage, @NonNull ImageView noNetImage,
      @NonNull FrameLayout titleContainer, @NonNull LinearLayout backTitleLayout,
      @NonNull MinAbleTabLayout tabLayout, @NonNull TextView noNetText1,
      @NonNull TextView noNetText2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.categoryPopLayout = categoryPopLayout;
    this.noNetLayout = noNetLayout;
    this.moreImage = moreImage;
    this.noNetImage = noNetImage;
    this.titleContainer = titleContainer;
    this.backTitleLayout = backTitleLayout;
    this.tabLayout = tabLayout;
    this.noNetText1 = noNetText1;
    this.noNetText2 = noNetText2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here. Whether the root is added to parent
    // is decided separately by attachToParent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_cp_wallpaper, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryPopLayout;
      // The cast needs the view under this id to be a CategoryPopLayout. Any other view class
      // under the id throws ClassCastException rather than being reported as missing.
      CategoryPopLayout categoryPopLayout = (CategoryPopLayout) rootView.findViewById(id);
      if (categoryPopLayout == null) {
        break missingId;
      }

      id = R.id.clNoNetRoot;
      ConstraintLayout noNetLayout = (ConstraintLayout) rootView.findViewById(id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = R.id.imgHomeMore;
      ImageView moreImage = (ImageView) rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView noNetImage = (ImageView) rootView.findViewById(id);
      if (noNetImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      // The view found under includeTitle must be a FrameLayout, or this cast throws
      // ClassCastException.
      FrameLayout titleContainer = (FrameLayout) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.llBackTitle;
      LinearLayout backTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (backTitleLayout == null) {
        break missingId;
      }

      id = R.id.tbHome;
      // The tab strip is cast to MinAbleTabLayout, so the layout must declare that class, or a
      // subclass, under this id.
      MinAbleTabLayout tabLayout = (MinAbleTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView noNetText1 = (TextView) rootView.findViewById(id);
      if (noNetText1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView noNetText2 = (TextView) rootView.findViewById(id);
      if (noNetText2 == null) {
        break missingId;
      }

      // vpHome is the last lookup, so it is only reached when the nine ids before it were all
      // found.
      id = R.id.vpHome;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new ActivityCpWallpaperBinding((ConstraintLayout) rootView, categoryPopLayout,
          noNetLayout, moreImage, noNetImage, titleContainer, backTitleLayout, tabLayout,
          noNetText1, noNetText2, viewPager);
    }
    // id holds the first view that could not be found
    String missingId = CipherFacade.keyedTransform("");
    // The message is the CipherFacade result followed by the resource name of the first id that
    // failed. For example, tvNoNet2 is named when every earlier view was found but it was not.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
