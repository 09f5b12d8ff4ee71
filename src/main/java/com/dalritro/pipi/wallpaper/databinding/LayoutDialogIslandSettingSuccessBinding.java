/*
 * Binds the island-setting success dialog layout, whose root is a RelativeLayout, to a card, two
 * frames, a circular author image from the CircleImageView library, a close image and three text
 * views. inflate produces the tree and hands it to bind. bind resolves the eight children in field
 * order and constructs the binding only once every one of them is found. Callers use the public
 * final fields to fill in text, the image and ad content after binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class LayoutDialogIslandSettingSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout flAd;

  /**
   * Declared as CircleImageView, so the view under this id must be that class or a subclass. A
   * plain ImageView there causes a ClassCastException during bind.
   */
  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgSettingClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvSetCallSure;

  private LayoutDialogIslandSettingSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvRoot, @NonNull FrameLayout fl1, @NonNull FrameLayout flAd,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgSettingClose, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvSetCallSure) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.fl1 = fl1;
    this.flAd = flAd;
    this.imgAuthor = imgAuthor;
    this.imgSettingClose = imgSettingClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSetCallSure = tvSetCallSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogIslandSettingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent. Layout attributes on the root only take effect once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogIslandSettingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. addView below does the
    // attaching, which keeps bind working on the inflated root either way.
    View root = inflater.inflate(R.layout.layout_dialog_island_setting_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogIslandSettingSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first child view missing from the layout and reports its id.
    int id;
    missingId: {
      // The first lookup uses the imported R class and the later ones use the fully qualified R.
      // Every id must be found in rootView's own tree for bind to succeed.
      id = R.id.cvRoot;
      CardView cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      // flAd is searched after fl1. If both are missing, the exception names fl1, because the
      // first failure ends the lookups.
      id = com.gallarex.xdzmbz.R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSettingClose;
      ImageView imgSettingClose = rootView.findViewById(id);
      if (imgSettingClose == null) {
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

      id = com.gallarex.xdzmbz.R.id.tvSetCallSure;
      TextView tvSetCallSure = rootView.findViewById(id);
      if (tvSetCallSure == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The root must be a RelativeLayout for this cast to
      // pass.
      return new LayoutDialogIslandSettingSuccessBinding((RelativeLayout) rootView, cvRoot, fl1,
          flAd, imgAuthor, imgSettingClose, tv1, tv2, tvSetCallSure);
    }
    // For example, if tvSetCallSure alone is missing, the seven earlier lookups succeed, id is
    // left as tvSetCallSure's id, and its resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
