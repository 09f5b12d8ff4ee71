/*
 * Binds the theme detail screen: a preview card, title bar, scroll view, ad container, author and
 * VIP images, a Lottie animation, several text views, and two included sub-layouts wrapped in
 * their own bindings. Instances come from inflate, which inflates the layout without attaching and
 * passes the root to bind, or from bind on a root that already exists. bind checks the eighteen
 * child ids in a fixed order, and the first null lookup leaves the block and throws with that id's
 * resource name. Otherwise the root and all eighteen references go to the private constructor, so
 * each field of a built instance is non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class ActivityThemeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * A binding object rather than a view: it wraps the include found under cluBg, and the
   * background's own children are reached through it.
   */
  @NonNull
  public final IncludeThemeDetailBgBinding backgroundBinding;

  @NonNull
  public final LottieAnimationView guideEndAnimation;

  /**
   * Typed as FrameLayout even though its id is imgAd, so code using it gets a container to add
   * children to, not an ImageView.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CircleImageView authorImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView vipTagImage;

  /**
   * Wraps the include found under includePreView; like backgroundBinding, it is reached through
   * its binding and not as a raw view.
   */
  @NonNull
  public final IncludeThemeDetailPreviewHeaderBinding previewHeaderBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView downloadResource;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView iconNumText;

  @NonNull
  public final TextView imageNumText;

  @NonNull
  public final TextView installThemeText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView themeNameText;

  /**
   * Private, so every instance passes through bind's null checks; the argument order must match
   * the call at the end of bind.
   */
  private ActivityThemeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView previewCard, @NonNull ConstraintLayout titleLayout,
      @NonNull IncludeThemeDetailBgBinding backgroundBinding,
      @NonNull LottieAnimationView guideEndAnimation, @NonNull FrameLayout adContainer,
      @NonNull CircleImageView authorImage, @NonNull ImageView closeImage,
      @NonNull ImageView vipTagImage,
      @NonNull IncludeThemeDetailPreviewHeaderBinding previewHeaderBinding,
      @NonNull NestedScrollView scrollView, @NonNull TextView authorName,
      @NonNull TextView downloadResource, @NonNull TextView guideText,
      @NonNull TextView iconNumText, @NonNull TextView imageNumText,
      @NonNull TextView installThemeText, @NonNull TextView previewText,
      @NonNull TextView themeNameText) {
    this.rootView = rootView;
    this.previewCard = previewCard;
    this.titleLayout = titleLayout;
    this.backgroundBinding = backgroundBinding;
    this.guideEndAnimation = guideEndAnimation;
    this.adContainer = adContainer;
    this.authorImage = authorImage;
    this.closeImage = closeImage;
    this.vipTagImage = vipTagImage;
    this.previewHeaderBinding = previewHeaderBinding;
    this.scrollView = scrollView;
    this.authorName = authorName;
    this.downloadResource = downloadResource;
    this.guideText = guideText;
    this.iconNumText = iconNumText;
    this.imageNumText = imageNumText;
    this.installThemeText = installThemeText;
    this.previewText = previewText;
    this.themeNameText = themeNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false and the root is added by hand below, so bind receives the layout root and
    // not the parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the layout fields in a fixed order; if several views are missing, only the
    // first in this order is reported. For example, with both tvGuide and tvThemeName absent, the
    // exception names tvGuide.
    missingId: {
      id = R.id.cdPreView;
      CardView previewCard = rootView.findViewById(id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.cluBg;
      // Looked up as a plain View because only the binding built from it is kept; a missing
      // include is reported under cluBg.
      View cluBg = rootView.findViewById(id);
      if (cluBg == null) {
        break missingId;
      }
      // Built only after the null check, so IncludeThemeDetailBgBinding.bind always gets a
      // non-null include root.
      IncludeThemeDetailBgBinding backgroundBinding = IncludeThemeDetailBgBinding.bind(cluBg);

      id = com.gallarex.xdzmbz.R.id.guideEndAnimation;
      LottieAnimationView guideEndAnimation = rootView.findViewById(id);
      if (guideEndAnimation == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgAd;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgAuthor;
      CircleImageView authorImage = rootView.findViewById(id);
      if (authorImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgVipTag;
      ImageView vipTagImage = rootView.findViewById(id);
      if (vipTagImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.includePreView;
      // Same pattern as cluBg: the include's root is found first, and a missing include is
      // reported under includePreView.
      View includePreView = rootView.findViewById(id);
      if (includePreView == null) {
        break missingId;
      }
      // The nested binding is created only after the include root is known to be non-null.
      IncludeThemeDetailPreviewHeaderBinding previewHeaderBinding = IncludeThemeDetailPreviewHeaderBinding.bind(includePreView);

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAuthorName;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDownloadResource;
      TextView downloadResource = rootView.findViewById(id);
      if (downloadResource == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvGuide;
      TextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvIconNum;
      TextView iconNumText = rootView.findViewById(id);
      if (iconNumText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvImgNum;
      TextView imageNumText = rootView.findViewById(id);
      if (imageNumText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvInstallTheme;
      TextView installThemeText = rootView.findViewById(id);
      if (installThemeText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvPreView;
      TextView previewText = rootView.findViewById(id);
      if (previewText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvThemeName;
      TextView themeNameText = rootView.findViewById(id);
      if (themeNameText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityThemeDetailBinding((ConstraintLayout) rootView, previewCard, titleLayout,
          backgroundBinding, guideEndAnimation, adContainer, authorImage, closeImage, vipTagImage,
          previewHeaderBinding, scrollView, authorName, downloadResource, guideText, iconNumText,
          imageNumText, installThemeText, previewText, themeNameText);
    }
    // id holds the value set just before the failed lookup, so the resource name matches the first
    // missing view in bind's order.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the result of CipherFacade.decrypt on an empty string with the resource
    // name of the missing view.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
