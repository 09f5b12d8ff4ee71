/*
 * Holds typed references to the children of one layout: several ImageViews and TextViews, a
 * platform ProgressBar, a CircularProgressBar and two nested RelativeLayouts, with the
 * RelativeLayout root kept privately. The inflate methods create the root view and hand it to
 * bind. bind looks up every child in a fixed order and constructs the instance only if each lookup
 * returns a view. The first missing id ends binding with a NullPointerException that names that
 * resource, and a view of the wrong type ends it with a ClassCastException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ViewXpanelAstronaut441Layer1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TvBrightness;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivCellular;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ProgressBar pbBattery;

  /**
   * This is a CircularProgressBar from an external library rather than a platform widget, so the
   * layout must declare that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CircularProgressBar pbStorage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  /**
   * tvBattery and tvBatteryAlias hold the same object, because findViewById with one id returns
   * the first match both times. Text or visibility set through either field shows through the
   * other.
   */
  @NonNull
  public final TextView tvBattery;

  // Bound to the same view id as tvBattery
  @NonNull
  public final TextView tvBatteryAlias;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvCellular;

  @NonNull
  public final TextView tvLastStorage;

  @NonNull
  public final TextView tvTotalStorage;

  @NonNull
  public final TextView tvWifi;

  /**
   * The constructor is private, so bind is the only caller. Its long run of TextView parameters
   * must stay in the same order as the call in bind, since swapping two of them would still
   * compile.
   */
  private ViewXpanelAstronaut441Layer1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView TvBrightness, @NonNull ImageView bg, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivBrightness, @NonNull ImageView ivCellular, @NonNull ImageView ivWifi,
      @NonNull ProgressBar pbBattery, @NonNull CircularProgressBar pbStorage,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryAlias, @NonNull TextView tvBluetooth, @NonNull TextView tvCellular,
      @NonNull TextView tvLastStorage, @NonNull TextView tvTotalStorage,
      @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.TvBrightness = TvBrightness;
    this.bg = bg;
    this.ivBluetooth = ivBluetooth;
    this.ivBrightness = ivBrightness;
    this.ivCellular = ivCellular;
    this.ivWifi = ivWifi;
    this.pbBattery = pbBattery;
    this.pbStorage = pbStorage;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.tvBattery = tvBattery;
    this.tvBatteryAlias = tvBatteryAlias;
    this.tvBluetooth = tvBluetooth;
    this.tvCellular = tvCellular;
    this.tvLastStorage = tvLastStorage;
    this.tvTotalStorage = tvTotalStorage;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so that the returned view is the layout root. A
    // non-null parent is still needed when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_44_1_layer1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. Only the earliest missing id is
      // reported, even when several are absent.
      id = R.id.TvBrightness;
      TextView TvBrightness = (TextView) rootView.findViewById(id);
      if (TvBrightness == null) {
        break missingId;
      }

      // The field bg is filled from the view whose id is imgBg, so the field name and the layout
      // id differ, and renaming one does not rename the other.
      id = com.gallarex.xdzmbz.R.id.imgBg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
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
      ProgressBar pbBattery = (ProgressBar) rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      // A view with this id that is not a CircularProgressBar raises a ClassCastException here
      // instead of the missing-id exception below.
      CircularProgressBar pbStorage = (CircularProgressBar) rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = (RelativeLayout) rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvBattery;
      TextView tvBattery = (TextView) rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      // This repeats the tvBattery lookup with the same id, so it cannot fail once the previous
      // step has passed.
      id = com.gallarex.xdzmbz.R.id.tvBattery;
      TextView tvBatteryAlias = (TextView) rootView.findViewById(id);
      if (tvBatteryAlias == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      TextView tvBluetooth = (TextView) rootView.findViewById(id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView tvCellular = (TextView) rootView.findViewById(id);
      if (tvCellular == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView tvLastStorage = (TextView) rootView.findViewById(id);
      if (tvLastStorage == null) {
        break missingId;
      }

      id = R.id.tvTotalStorage;
      TextView tvTotalStorage = (TextView) rootView.findViewById(id);
      if (tvTotalStorage == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = (TextView) rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      // Reaching this return means every lookup found a view, so no NonNull field is left null.
      // rootView is cast again because getRoot is declared to return a RelativeLayout.
      return new ViewXpanelAstronaut441Layer1Binding((RelativeLayout) rootView, TvBrightness, bg,
          ivBluetooth, ivBrightness, ivCellular, ivWifi, pbBattery, pbStorage, rl1, rl2, tvBattery,
          tvBatteryAlias, tvBluetooth, tvCellular, tvLastStorage, tvTotalStorage, tvWifi);
    }
    // id holds the value from the step that broke out of the block. If that id has no resource
    // name, getResourceName throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
