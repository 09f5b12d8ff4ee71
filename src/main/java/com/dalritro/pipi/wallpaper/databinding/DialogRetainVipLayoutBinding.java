/*
 * Binds the dialog_retain_vip_layout layout: a ConstraintLayout root holding background, close and
 * numbered images, a BoomTextView, a TimerTextView and four text views. inflate inflates the
 * layout and delegates to bind. bind looks up all thirteen children by id in field order and
 * constructs the binding only when every one is non-null. Otherwise it throws NullPointerException
 * naming the first missing id. The five numbered image ids and the layout come from
 * com.dalritro.pipi.wallpaper.R, while the remaining ids come from com.gallarex.xdzmbz.R, which is
 * written out in full.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.CipherFacade;

public final class DialogRetainVipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields image1 to image6 are bound from ids img1 to img6. Only images 1, 2, 3, 5 and 6 are
   * bound.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  /**
   * Despite its img prefix, this field is a BoomTextView, not an ImageView.
   */
  @NonNull
  public final BoomTextView imgOpen;

  @NonNull
  public final TimerTextView ttvTimer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  private DialogRetainVipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull BoomTextView imgOpen, @NonNull TimerTextView ttvTimer,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image5 = image5;
    this.image6 = image6;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgOpen = imgOpen;
    this.ttvTimer = ttvTimer;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetainVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetainVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view. If attachToParent is true,
    // the root is then added to parent.
    View root = inflater.inflate(R.layout.dialog_retain_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetainVipLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is overwritten before every lookup, so on a break it identifies the failing view. For
    // example, if the first twelve are found but tvPrice is missing, the message names tvPrice.
    missingId: {
      id = R.id.img1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      // From here on, ids come from com.gallarex.xdzmbz.R; the five lookups above use
      // com.dalritro.pipi.wallpaper.R.
      id = com.gallarex.xdzmbz.R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgOpen;
      // findViewById is generic, so a view with this id that is not a BoomTextView fails with
      // ClassCastException at this assignment, not through the null check.
      BoomTextView imgOpen = rootView.findViewById(id);
      if (imgOpen == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ttvTimer;
      // Same as above: the view found here must be a TimerTextView or the assignment throws
      // ClassCastException.
      TimerTextView ttvTimer = rootView.findViewById(id);
      if (ttvTimer == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvOriginPrice;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // All thirteen children were found; the root must also be a ConstraintLayout or this cast
      // throws.
      return new DialogRetainVipLayoutBinding((ConstraintLayout) rootView, image1, image2, image3,
          image5, image6, imgBg, imgClose, imgOpen, ttvTimer, tv1, tv2, tvOriginPrice, tvPrice);
    }
    // Only breaks reach this point. The message ends with the full resource name of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
