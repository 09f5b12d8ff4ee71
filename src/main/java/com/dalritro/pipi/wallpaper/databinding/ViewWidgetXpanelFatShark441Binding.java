/*
 * Gives typed, final references to the views of the view_widget_xpanel_fat_shark_44_1 layout. It
 * has battery, memory and storage sections, connectivity and brightness icons, and time, date and
 * weekday clocks. Each inflate overload ends in bind. bind resolves every child in a fixed order
 * and throws on the first one absent; otherwise it passes all of them to the private constructor.
 * No instance can exist with a field unset, so callers can use any public field as soon as inflate
 * or bind returns.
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

public final class ViewWidgetXpanelFatShark441Binding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ConstraintLayout memoryLayout;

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
  public final CircularProgressBar memoryProgress;

  @NonNull
  public final CircularProgressBar storageProgress;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final WidgetTextClock dateClock;

  @NonNull
  public final TextView lastMemoryText;

  @NonNull
  public final TextView lastStorageText;

  @NonNull
  public final TextView memoryText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final WidgetTextClock timeClock;

  @NonNull
  public final WidgetTextClock weekDayClock;

  /**
   * Only bind calls this, and only after every argument has passed a null check.
   */
  private ViewWidgetXpanelFatShark441Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout memoryLayout,
      @NonNull ConstraintLayout storageLayout, @NonNull SimpleHorizontalProgressBar batteryProgress,
      @NonNull ImageView batteryBgImage, @NonNull ImageView backgroundImage,
      @NonNull ImageView bluetoothIcon, @NonNull ImageView brightnessIcon,
      @NonNull ImageView cellularIcon, @NonNull ImageView wifiIcon,
      @NonNull CircularProgressBar memoryProgress, @NonNull CircularProgressBar storageProgress,
      @NonNull TextView batteryText, @NonNull WidgetTextClock dateClock,
      @NonNull TextView lastMemoryText, @NonNull TextView lastStorageText,
      @NonNull TextView memoryText, @NonNull TextView storageText,
      @NonNull WidgetTextClock timeClock, @NonNull WidgetTextClock weekDayClock) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.memoryLayout = memoryLayout;
    this.storageLayout = storageLayout;
    this.batteryProgress = batteryProgress;
    this.batteryBgImage = batteryBgImage;
    this.backgroundImage = backgroundImage;
    this.bluetoothIcon = bluetoothIcon;
    this.brightnessIcon = brightnessIcon;
    this.cellularIcon = cellularIcon;
    this.wifiIcon = wifiIcon;
    this.memoryProgress = memoryProgress;
    this.storageProgress = storageProgress;
    this.batteryText = batteryText;
    this.dateClock = dateClock;
    this.lastMemoryText = lastMemoryText;
    this.lastStorageText = lastStorageText;
    this.memoryText = memoryText;
    this.storageText = storageText;
    this.timeClock = timeClock;
    this.weekDayClock = weekDayClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ViewWidgetXpanelFatShark441Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root. Attaching here would
    // make inflate return parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_44_1, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the addView above, so a failed bind leaves the root already attached to parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and everything below it, and the lookups follow field
   * declaration order. For example, if the layout has every view except pbMemory, the checks pass
   * through ivWifi, then stop with id equal to R.id.pbMemory, and pbStorage and later ids are
   * never looked up.
   */
  @NonNull
  public static ViewWidgetXpanelFatShark441Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing from the layout.
    int id;
    missingId: {
      id = R.id.clBattery;
      ConstraintLayout batteryLayout = rootView.findViewById(id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.clMemory;
      ConstraintLayout memoryLayout = rootView.findViewById(id);
      if (memoryLayout == null) {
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

      // ivBg, tvBattery, tvDate and tvTime use ids from com.gallarex.xdzmbz.R, while the other ids
      // come from this package's R.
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

      id = R.id.pbMemory;
      CircularProgressBar memoryProgress = rootView.findViewById(id);
      if (memoryProgress == null) {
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

      id = com.gallarex.xdzmbz.R.id.tvDate;
      WidgetTextClock dateClock = rootView.findViewById(id);
      if (dateClock == null) {
        break missingId;
      }

      id = R.id.tvLastMemory;
      TextView lastMemoryText = rootView.findViewById(id);
      if (lastMemoryText == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView lastStorageText = rootView.findViewById(id);
      if (lastStorageText == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView memoryText = rootView.findViewById(id);
      if (memoryText == null) {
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

      // The weekday clock is bound last, so it is reported only if every earlier view is present.
      id = R.id.tvWeekDay;
      WidgetTextClock weekDayClock = rootView.findViewById(id);
      if (weekDayClock == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child lookup succeeded.
      return new ViewWidgetXpanelFatShark441Binding((ConstraintLayout) rootView, batteryLayout,
          memoryLayout, storageLayout, batteryProgress, batteryBgImage, backgroundImage,
          bluetoothIcon, brightnessIcon, cellularIcon, wifiIcon, memoryProgress, storageProgress,
          batteryText, dateClock, lastMemoryText, lastStorageText, memoryText, storageText,
          timeClock, weekDayClock);
    }
    // getResourceName turns the id left by the break into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is CipherFacade.keyedTransform's string with that name
    // appended. A layout edit that drops or renames a required view therefore fails at bind time.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
