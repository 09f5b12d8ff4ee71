/*
 * Binds the larger view_xpanel_classic_white_42_1 layout, which adds Bluetooth, brightness,
 * device-type and system-type views to the storage, battery, cellular and Wi-Fi views. Callers
 * either inflate through one of the two inflate methods, both ending in bind, or call bind on a
 * root they already hold. bind resolves all seventeen children by id and returns a binding only
 * when every lookup succeeds, otherwise it throws with the first missing id's name. All fields are
 * final, set once by the private constructor.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.CipherFacade;

public final class ViewXpanelClassicWhite421Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStorage;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivCellular;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final SimpleHorizontalProgressBar pbBattery;

  @NonNull
  public final CircularProgressBar pbStorage;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCellular;

  @NonNull
  public final TextView tvCellularTitle;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvLastStorage;

  @NonNull
  public final TextView tvSystemType;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiTitle;

  private ViewXpanelClassicWhite421Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStorage, @NonNull ImageView ivBattery, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivBrightness,
      @NonNull ImageView ivCellular, @NonNull ImageView ivWifi,
      @NonNull SimpleHorizontalProgressBar pbBattery, @NonNull CircularProgressBar pbStorage,
      @NonNull TextView tvBattery, @NonNull TextView tvCellular, @NonNull TextView tvCellularTitle,
      @NonNull TextView tvDeviceType, @NonNull TextView tvLastStorage,
      @NonNull TextView tvSystemType, @NonNull TextView tvWifi, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.clStorage = clStorage;
    this.ivBattery = ivBattery;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivBrightness = ivBrightness;
    this.ivCellular = ivCellular;
    this.ivWifi = ivWifi;
    this.pbBattery = pbBattery;
    this.pbStorage = pbStorage;
    this.tvBattery = tvBattery;
    this.tvCellular = tvCellular;
    this.tvCellularTitle = tvCellularTitle;
    this.tvDeviceType = tvDeviceType;
    this.tvLastStorage = tvLastStorage;
    this.tvSystemType = tvSystemType;
    this.tvWifi = tvWifi;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the layout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ViewXpanelClassicWhite421Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelClassicWhite421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the result is the layout root itself and not
    // the parent, while a given parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.view_xpanel_classic_white_42_1, parent, false);
    if (attachToParent) {
      // Adding the root manually after inflation has the same effect as attaching during inflate,
      // but keeps root pointing at the layout root; a null parent here would fail.
      parent.addView(root);
    }
    // bind then checks that the inflated layout actually contains every expected view.
    return bind(root);
  }

  @NonNull
  public static ViewXpanelClassicWhite421Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Every lookup writes id before calling findViewById, so on any null the break leaves id
    // holding that view's id. A successful run returns from inside the block and never reaches the
    // throw after it. With two views missing, say ivBluetooth and tvWifi, only ivBluetooth is
    // reported because it is checked first.
    missingId: {
      id = R.id.clStorage;
      ConstraintLayout clStorage = (ConstraintLayout) rootView.findViewById(id);
      if (clStorage == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = (ImageView) rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = (ImageView) rootView.findViewById(id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView ivBrightness = (ImageView) rootView.findViewById(id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivCellular;
      ImageView ivCellular = (ImageView) rootView.findViewById(id);
      if (ivCellular == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = (ImageView) rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.pbBattery;
      SimpleHorizontalProgressBar pbBattery = (SimpleHorizontalProgressBar) rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      CircularProgressBar pbStorage = (CircularProgressBar) rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvBattery;
      TextView tvBattery = (TextView) rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView tvCellular = (TextView) rootView.findViewById(id);
      if (tvCellular == null) {
        break missingId;
      }

      id = R.id.tvCellularTitle;
      TextView tvCellularTitle = (TextView) rootView.findViewById(id);
      if (tvCellularTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = (TextView) rootView.findViewById(id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView tvLastStorage = (TextView) rootView.findViewById(id);
      if (tvLastStorage == null) {
        break missingId;
      }

      id = R.id.tvSystemType;
      TextView tvSystemType = (TextView) rootView.findViewById(id);
      if (tvSystemType == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = (TextView) rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView tvWifiTitle = (TextView) rootView.findViewById(id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // The cast of rootView is unchecked until here, so a root of another type fails with
      // ClassCastException instead of the missing-view exception.
      return new ViewXpanelClassicWhite421Binding((ConstraintLayout) rootView, clStorage, ivBattery,
          ivBg, ivBluetooth, ivBrightness, ivCellular, ivWifi, pbBattery, pbStorage, tvBattery,
          tvCellular, tvCellularTitle, tvDeviceType, tvLastStorage, tvSystemType, tvWifi,
          tvWifiTitle);
    }
    // Converts the missing view's id to its resource name, as in package:type/entry, so the thrown
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
