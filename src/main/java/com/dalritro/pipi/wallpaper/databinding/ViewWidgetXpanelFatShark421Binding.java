/*
 * Gives typed, final references to the root and the widget views of the
 * view_widget_xpanel_fat_shark_42_1 layout, which cover battery, storage, connectivity, brightness
 * and the time and date clocks. Both inflate overloads end in bind. bind looks up every child
 * under the root in a fixed order, then either passes all of them to the private constructor or
 * throws on the first id it cannot find. An instance therefore only exists with every field set,
 * and callers read the public fields once inflate or bind has returned.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetTextClock;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.CipherFacade;

public final class ViewWidgetXpanelFatShark421Binding implements ViewBinding {
  /**
   * The same object that was passed to bind, typed as ConstraintLayout because bind casts it
   * before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final SimpleHorizontalProgressBar batteryProgress;

  @NonNull
  public final ImageView batteryBgImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ImageView cellularIcon;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final CircularProgressBar storageProgress;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView bluetoothText;

  @NonNull
  public final TextView bluetoothTitle;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final TextView cellularText;

  @NonNull
  public final TextView cellularTitle;

  @NonNull
  public final WidgetTextClock dateClock;

  @NonNull
  public final TextView lastStorageText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final WidgetTextClock timeClock;

  @NonNull
  public final TextView wifiText;

  @NonNull
  public final TextView wifiTitle;

  private ViewWidgetXpanelFatShark421Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout storageLayout,
      @NonNull SimpleHorizontalProgressBar batteryProgress, @NonNull ImageView batteryBgImage,
      @NonNull ImageView backgroundImage, @NonNull ImageView bluetoothIcon,
      @NonNull ImageView brightnessIcon, @NonNull ImageView cellularIcon,
      @NonNull ImageView wifiIcon, @NonNull CircularProgressBar storageProgress,
      @NonNull TextView batteryText, @NonNull TextView bluetoothText,
      @NonNull TextView bluetoothTitle, @NonNull TextView brightnessText,
      @NonNull TextView cellularText, @NonNull TextView cellularTitle,
      @NonNull WidgetTextClock dateClock, @NonNull TextView lastStorageText,
      @NonNull TextView storageText, @NonNull WidgetTextClock timeClock,
      @NonNull TextView wifiText, @NonNull TextView wifiTitle) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.storageLayout = storageLayout;
    this.batteryProgress = batteryProgress;
    this.batteryBgImage = batteryBgImage;
    this.backgroundImage = backgroundImage;
    this.bluetoothIcon = bluetoothIcon;
    this.brightnessIcon = brightnessIcon;
    this.cellularIcon = cellularIcon;
    this.wifiIcon = wifiIcon;
    this.storageProgress = storageProgress;
    this.batteryText = batteryText;
    this.bluetoothText = bluetoothText;
    this.bluetoothTitle = bluetoothTitle;
    this.brightnessText = brightnessText;
    this.cellularText = cellularText;
    this.cellularTitle = cellularTitle;
    this.dateClock = dateClock;
    this.lastStorageText = lastStorageText;
    this.storageText = storageText;
    this.timeClock = timeClock;
    this.wifiText = wifiText;
    this.wifiTitle = wifiTitle;
  }

  /**
   * Returns the inflated layout root, never the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_*
   * attributes are not applied and the root is not attached anywhere.
   */
  @NonNull
  public static ViewWidgetXpanelFatShark421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ViewWidgetXpanelFatShark421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attaching is left to
    // the next step because inflate with attachToRoot true would return the parent, and bind needs
    // the inflated root itself.
    View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and findViewById searches the root and all
   * of its descendants. For example, if everything up to ivCellular is found but ivWifi is not,
   * the labeled block exits with id equal to R.id.ivWifi, and the views after it are never looked
   * up.
   */
  @NonNull
  public static ViewWidgetXpanelFatShark421Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing from the layout.
    int id;
    missingId: {
      id = R.id.clBattery;
      ConstraintLayout batteryLayout = rootView.findViewById(id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.clStorage;
      ConstraintLayout storageLayout = rootView.findViewById(id);
      if (storageLayout == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      SimpleHorizontalProgressBar batteryProgress = rootView.findViewById(id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.ivBatteryBg;
      ImageView batteryBgImage = rootView.findViewById(id);
      if (batteryBgImage == null) {
        break missingId;
      }

      // This id and the ids for tvBattery, tvDate and tvTime come from com.gallarex.xdzmbz.R, not
      // from this package's R. An error message still resolves their names through rootView's
      // resources.
      id = com.gallarex.xdzmbz.R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView bluetoothIcon = rootView.findViewById(id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView brightnessIcon = rootView.findViewById(id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.ivCellular;
      ImageView cellularIcon = rootView.findViewById(id);
      if (cellularIcon == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView wifiIcon = rootView.findViewById(id);
      if (wifiIcon == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      CircularProgressBar storageProgress = rootView.findViewById(id);
      if (storageProgress == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvBattery;
      TextView batteryText = rootView.findViewById(id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      TextView bluetoothText = rootView.findViewById(id);
      if (bluetoothText == null) {
        break missingId;
      }

      id = R.id.tvBluetoothTitle;
      TextView bluetoothTitle = rootView.findViewById(id);
      if (bluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView brightnessText = rootView.findViewById(id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView cellularText = rootView.findViewById(id);
      if (cellularText == null) {
        break missingId;
      }

      id = R.id.tvCellularTitle;
      TextView cellularTitle = rootView.findViewById(id);
      if (cellularTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDate;
      WidgetTextClock dateClock = rootView.findViewById(id);
      if (dateClock == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView lastStorageText = rootView.findViewById(id);
      if (lastStorageText == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView storageText = rootView.findViewById(id);
      if (storageText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTime;
      WidgetTextClock timeClock = rootView.findViewById(id);
      if (timeClock == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView wifiText = rootView.findViewById(id);
      if (wifiText == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView wifiTitle = rootView.findViewById(id);
      if (wifiTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout, even when all children were found.
      return new ViewWidgetXpanelFatShark421Binding((ConstraintLayout) rootView, batteryLayout,
          storageLayout, batteryProgress, batteryBgImage, backgroundImage, bluetoothIcon,
          brightnessIcon, cellularIcon, wifiIcon, storageProgress, batteryText, bluetoothText,
          bluetoothTitle, brightnessText, cellularText, cellularTitle, dateClock, lastStorageText,
          storageText, timeClock, wifiText, wifiTitle);
    }
    // Converts the id recorded at the break into its full resource name, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string from CipherFacade.keyedTransform followed by that name. A layout
    // that lacks a required view therefore fails here, at bind time, rather than later when the
    // field is used.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
