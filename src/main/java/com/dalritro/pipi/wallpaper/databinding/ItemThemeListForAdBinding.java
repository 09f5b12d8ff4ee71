/*
 * Binds the ad variant of a theme list row: besides the cover card, images and texts of the plain
 * row, it also holds a FrameLayout and a background image. inflate builds item_theme_list_for_ad
 * and passes the root to bind. bind finds eight child views in a fixed order, casts the root to
 * ConstraintLayout and returns the holder, or throws a NullPointerException naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class ItemThemeListForAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView coverCard;

  /**
   * Found under flAd; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CircleImageView authorImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView useInfoText;

  private ItemThemeListForAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverCard, @NonNull FrameLayout adContainer,
      @NonNull CircleImageView authorImage, @NonNull ImageView backgroundImage,
      @NonNull ImageView coverImage, @NonNull TextView authorName, @NonNull TextView nameText,
      @NonNull TextView useInfoText) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.adContainer = adContainer;
    this.authorImage = authorImage;
    this.backgroundImage = backgroundImage;
    this.coverImage = coverImage;
    this.authorName = authorName;
    this.nameText = nameText;
    this.useInfoText = useInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListForAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes have no parent
    // to resolve against; the three-argument form supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent.addView runs only when attachToParent is true, and throws
    // NullPointerException there if parent is null.
    View root = inflater.inflate(R.layout.item_theme_list_for_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListForAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null ends the block. For example, if flAd and
    // imgBg are both absent, flAd is recorded, and imgBg is never searched for.
    missingId: {
      CardView coverCard = rootView.findViewById(R.id.cdCover);
      if (coverCard == null) {
        id = R.id.cdCover;
        break missingId;
      }

      FrameLayout adContainer = rootView.findViewById(com.gallarex.xdzmbz.R.id.flAd);
      if (adContainer == null) {
        id = com.gallarex.xdzmbz.R.id.flAd;
        break missingId;
      }

      CircleImageView authorImage = rootView.findViewById(com.gallarex.xdzmbz.R.id.imgAuthor);
      if (authorImage == null) {
        id = com.gallarex.xdzmbz.R.id.imgAuthor;
        break missingId;
      }

      ImageView backgroundImage = rootView.findViewById(com.gallarex.xdzmbz.R.id.imgBg);
      if (backgroundImage == null) {
        id = com.gallarex.xdzmbz.R.id.imgBg;
        break missingId;
      }

      ImageView coverImage = rootView.findViewById(com.gallarex.xdzmbz.R.id.imgCover);
      if (coverImage == null) {
        id = com.gallarex.xdzmbz.R.id.imgCover;
        break missingId;
      }

      TextView authorName = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvAuthor);
      if (authorName == null) {
        id = com.gallarex.xdzmbz.R.id.tvAuthor;
        break missingId;
      }

      TextView nameText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvName);
      if (nameText == null) {
        id = com.gallarex.xdzmbz.R.id.tvName;
        break missingId;
      }

      TextView useInfoText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvUseInfo);
      if (useInfoText == null) {
        id = com.gallarex.xdzmbz.R.id.tvUseInfo;
        break missingId;
      }

      // Only reached when all eight lookups returned non-null; a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new ItemThemeListForAdBinding((ConstraintLayout) rootView, coverCard, adContainer,
          authorImage, backgroundImage, coverImage, authorName, nameText, useInfoText);
    }
    // id is set by whichever check broke out; getResourceName expands it into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
