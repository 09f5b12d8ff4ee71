/*
 * Binds the item_widget_desktop_hot_audio layout: a ConstraintLayout root with a cover card, a
 * DesktopAudioPlayView, a cover image and three text views. Both inflate overloads end in bind,
 * which looks up the six children in a fixed order and stops at the first one that is absent. On
 * success every field is non-null and refers to a view under the root. On failure no binding is
 * built, and a NullPointerException carries the name of the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView;

import unnamed.CipherFacade;

public final class ItemWidgetDesktopHotAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final DesktopAudioPlayView audioPlayView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private ItemWidgetDesktopHotAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverCard, @NonNull DesktopAudioPlayView audioPlayView,
      @NonNull ImageView coverImage, @NonNull TextView applyText, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.audioPlayView = audioPlayView;
    this.coverImage = coverImage;
    this.applyText = applyText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so the null parent it passes is never used by
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_desktop_hot_audio, parent, false);
    // addView runs only on request and needs a non-null parent; inflate itself was told not to
    // attach, so the view is never added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup first overwrites id, so the message below names the first view that is
      // missing. For example, if cvCover is found but desktopAudioPlayView is not, the message
      // names desktopAudioPlayView and the last four views are never searched.
      id = R.id.cvCover;
      CardView coverCard = (CardView) rootView.findViewById(id);
      if (coverCard == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.desktopAudioPlayView;
      DesktopAudioPlayView audioPlayView = (DesktopAudioPlayView) rootView.findViewById(id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivCover;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvApply;
      TextView applyText = (TextView) rootView.findViewById(id);
      if (applyText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSubTitle;
      TextView subTitleText = (TextView) rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view exception.
      return new ItemWidgetDesktopHotAudioBinding((ConstraintLayout) rootView, coverCard,
          audioPlayView, coverImage, applyText, subTitleText, titleText);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, so the
    // message needs a valid id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
