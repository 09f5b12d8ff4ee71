/*
 * Binds the views of the app-switch layout to typed fields so callers can reach them without
 * repeated lookups. The one-argument inflate delegates to the three-argument one, which builds the
 * view tree and passes it to bind. bind finds each child by id, stops with an exception at the
 * first one absent, and only then calls the private constructor. Every field is final and set
 * once, so a returned object keeps the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView;

import unnamed.CipherFacade;

/**
 * Instances come only from bind, since the constructor is private; rootLayout and rootContainer
 * refer to the same root view.
 */
public final class ActivityAppSwitchBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts the root, the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btWallpaper;

  @NonNull
  public final SelectTextView cbCharge;

  @NonNull
  public final CheckBox cbChargeVoice;

  @NonNull
  public final SelectTextView cbQq;

  @NonNull
  public final CheckBox cbWallpaperVoice;

  @NonNull
  public final SelectTextView cbWx;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  /**
   * Not found by id: bind casts rootView itself into this field as well as into rootLayout, so
   * both hold one object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final DragProgressBar dragProgress;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img41;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv51;

  @NonNull
  public final TextView tvAlphaNum;

  @NonNull
  public final TextView tvChargeVoice;

  @NonNull
  public final TextView tvWallVoiceInfo;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private ActivityAppSwitchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btWallpaper, @NonNull SelectTextView cbCharge,
      @NonNull CheckBox cbChargeVoice, @NonNull SelectTextView cbQq,
      @NonNull CheckBox cbWallpaperVoice, @NonNull SelectTextView cbWx, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout clTitle,
      @NonNull DragProgressBar dragProgress, @NonNull ImageView img11, @NonNull ImageView img21,
      @NonNull ImageView img31, @NonNull ImageView img41, @NonNull ImageView imgBack,
      @NonNull TextView tv11, @NonNull TextView tv21, @NonNull TextView tv31,
      @NonNull TextView tv41, @NonNull TextView tv51, @NonNull TextView tvAlphaNum,
      @NonNull TextView tvChargeVoice, @NonNull TextView tvWallVoiceInfo, @NonNull View vBg1,
      @NonNull View vBg2) {
    this.rootLayout = rootLayout;
    this.btWallpaper = btWallpaper;
    this.cbCharge = cbCharge;
    this.cbChargeVoice = cbChargeVoice;
    this.cbQq = cbQq;
    this.cbWallpaperVoice = cbWallpaperVoice;
    this.cbWx = cbWx;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.rootContainer = rootContainer;
    this.clTitle = clTitle;
    this.dragProgress = dragProgress;
    this.img11 = img11;
    this.img21 = img21;
    this.img31 = img31;
    this.img41 = img41;
    this.imgBack = imgBack;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tv31 = tv31;
    this.tv41 = tv41;
    this.tv51 = tv51;
    this.tvAlphaNum = tvAlphaNum;
    this.tvChargeVoice = tvChargeVoice;
    this.tvWallVoiceInfo = tvWallVoiceInfo;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
  }

  /**
   * Returns the view handed to bind, the top of the tree whose children the other fields point
   * into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached.
   */
  @NonNull
  public static ActivityAppSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching stays false and is done by hand below, so bind always receives this layout's own
    // root rather than the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_app_switch, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order, and the first null result ends the search. For example, if
   * only tvAlphaNum and vBg2 are absent, the search stops at tvAlphaNum, vBg2 is never looked up,
   * and only tvAlphaNum is reported.
   */
  @NonNull
  public static ActivityAppSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Each step stores the id before searching, so when a break leaves the block, id still holds
    // the resource that was not found.
    missingId: {
      id = R.id.btWallpaper;
      // findViewById searches rootView and all its descendants, and the result is cast to the
      // declared type on assignment. A view of another class under this id fails with
      // ClassCastException rather than being reported as missing.
      TextView btWallpaper = rootView.findViewById(id);
      if (btWallpaper == null) {
        break missingId;
      }

      id = R.id.cbCharge;
      SelectTextView cbCharge = rootView.findViewById(id);
      if (cbCharge == null) {
        break missingId;
      }

      id = R.id.cbChargeVoice;
      CheckBox cbChargeVoice = rootView.findViewById(id);
      if (cbChargeVoice == null) {
        break missingId;
      }

      id = R.id.cbQq;
      SelectTextView cbQq = rootView.findViewById(id);
      if (cbQq == null) {
        break missingId;
      }

      id = R.id.cbWallpaperVoice;
      CheckBox cbWallpaperVoice = rootView.findViewById(id);
      if (cbWallpaperVoice == null) {
        break missingId;
      }

      id = R.id.cbWx;
      SelectTextView cbWx = rootView.findViewById(id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // This id and several below are taken from the other R class, written by full name. The
      // lookup compares only the integer value, so it must equal the id assigned in the inflated
      // layout.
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

      // No lookup for the root: it is cast directly, which throws ClassCastException if the
      // layout's top view is not a ConstraintLayout, rather than reaching the report below.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = com.dalritro.pipi.wallpaper.R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.dragProgress;
      DragProgressBar dragProgress = rootView.findViewById(id);
      if (dragProgress == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img11;
      ImageView img11 = rootView.findViewById(id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.img31;
      ImageView img31 = rootView.findViewById(id);
      if (img31 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img41;
      ImageView img41 = rootView.findViewById(id);
      if (img41 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv41;
      TextView tv41 = rootView.findViewById(id);
      if (tv41 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv51;
      TextView tv51 = rootView.findViewById(id);
      if (tv51 == null) {
        break missingId;
      }

      id = R.id.tvAlphaNum;
      TextView tvAlphaNum = rootView.findViewById(id);
      if (tvAlphaNum == null) {
        break missingId;
      }

      id = R.id.tvChargeVoice;
      TextView tvChargeVoice = rootView.findViewById(id);
      if (tvChargeVoice == null) {
        break missingId;
      }

      id = R.id.tvWallVoiceInfo;
      TextView tvWallVoiceInfo = rootView.findViewById(id);
      if (tvWallVoiceInfo == null) {
        break missingId;
      }

      id = R.id.vBg1;
      View vBg1 = rootView.findViewById(id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.vBg2;
      View vBg2 = rootView.findViewById(id);
      if (vBg2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast again here for rootLayout, so
      // rootLayout and rootContainer are the same object.
      return new ActivityAppSwitchBinding((ConstraintLayout) rootView, btWallpaper, cbCharge,
          cbChargeVoice, cbQq, cbWallpaperVoice, cbWx, cl1, cl2, cl3, rootContainer, clTitle,
          dragProgress, img11, img21, img31, img41, imgBack, tv11, tv21, tv31, tv41, tv51,
          tvAlphaNum, tvChargeVoice, tvWallVoiceInfo, vBg1, vBg2);
    }
    // getResourceName turns the saved id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name, so the failure surfaces as a
    // NullPointerException naming the absent view.
    throw new NullPointerException(CipherFacade.decode("") + missingId);
  }
}
