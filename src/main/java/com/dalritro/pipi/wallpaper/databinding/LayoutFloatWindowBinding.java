/*
 * Wraps the view tree inflated from layout_float_window and exposes eleven of its children as
 * final fields: two checkboxes, two images, a linear layout, an ExoPlayer StyledPlayerView and
 * five text views. inflate builds the tree and passes its root to bind, which resolves each child
 * by id in declaration order and throws on the first absent one. The constructor is private, so
 * every instance holds all eleven views non-null. The layout and player ids come from
 * com.dalritro.pipi.wallpaper.R, while the other ids use the imported com.gallarex.xdzmbz.R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutFloatWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox switchCheckBox;

  @NonNull
  public final CheckBox voiceCheckBox;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final LinearLayout switchLayout;

  /**
   * Typed as the library's StyledPlayerView, so the view declared under the player id must be that
   * class or a subclass.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView chargeNumText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView timeText;

  private LayoutFloatWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox switchCheckBox, @NonNull CheckBox voiceCheckBox,
      @NonNull ImageView closeImage, @NonNull ImageView settingsImage,
      @NonNull LinearLayout switchLayout, @NonNull StyledPlayerView playerView,
      @NonNull TextView changeText, @NonNull TextView chargeNumText, @NonNull TextView dateText,
      @NonNull TextView hintText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.switchCheckBox = switchCheckBox;
    this.voiceCheckBox = voiceCheckBox;
    this.closeImage = closeImage;
    this.settingsImage = settingsImage;
    this.switchLayout = switchLayout;
    this.playerView = playerView;
    this.changeText = changeText;
    this.chargeNumText = chargeNumText;
    this.dateText = dateText;
    this.hintText = hintText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the full package path because the imported R belongs to the
    // other package.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_float_window, parent, false);
    // The parent only supplies layout params during inflation; adding happens here and needs a
    // non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports exactly the view
    // that was not found. For example, if cbVoice were missing, the switch checkbox would be
    // found, id would be left at cbVoice, and its resource name would appear in the exception.
    missingId: {
      id = R.id.cbSwitch;
      CheckBox switchCheckBox = rootView.findViewById(id);
      if (switchCheckBox == null) {
        break missingId;
      }

      id = R.id.cbVoice;
      CheckBox voiceCheckBox = rootView.findViewById(id);
      if (voiceCheckBox == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgSet;
      ImageView settingsImage = rootView.findViewById(id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.llSwitchRoot;
      LinearLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      // The player id is taken from com.dalritro.pipi.wallpaper.R, unlike the neighbouring ids, so
      // it must be kept in that class.
      id = com.dalritro.pipi.wallpaper.R.id.player;
      // findViewById's generic return is assigned straight to StyledPlayerView, so a view of
      // another type under this id throws ClassCastException here.
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tvChargeNum;
      TextView chargeNumText = rootView.findViewById(id);
      if (chargeNumText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // All eleven views are passed in declaration order. The root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new LayoutFloatWindowBinding((RelativeLayout) rootView, switchCheckBox, voiceCheckBox,
          closeImage, settingsImage, switchLayout, playerView, changeText, chargeNumText, dateText,
          hintText, timeText);
    }
    // The resource name of the first missing id is appended to the CipherFacade.keyedTransform
    // prefix to form the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
