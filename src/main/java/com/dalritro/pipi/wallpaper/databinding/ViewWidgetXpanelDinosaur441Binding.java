/*
 * Binds the widget layout view_widget_xpanel_dinosaur_44_1 to typed view references. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up thirty child
 * views by id, stops at the first one that is absent, and otherwise passes the root and every
 * child to the private constructor. The resulting object only holds these references: getRoot
 * returns the root layout and the public final fields expose the children. Nothing is looked up
 * again after bind, so every field keeps the view it was given for the life of the object.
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

import unnamed.CipherFacade;

/**
 * Implementing ViewBinding lets code that handles any binding reach the root through getRoot
 * without knowing this concrete type.
 */
public final class ViewWidgetXpanelDinosaur441Binding implements ViewBinding {
    /**
     * The root of the inflated tree, taken from bind's argument after a cast to ConstraintLayout;
     * it is private and only reachable through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout batteryLayout;

    @NonNull
    public final ConstraintLayout memLayout;

    @NonNull
    public final ConstraintLayout storageLayout;

    /**
     * Holds the ImageView found under id ivBattery, a plain image view rather than a progress-bar
     * type like memoryProgress and storageProgress.
     */
    @NonNull
    public final ImageView batteryProgress;

    /**
     * Found under id ivBg, which is resolved through an R class from a different package than the
     * other ids.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView bluetoothIconBg;

    @NonNull
    public final ImageView brightIconBg;

    @NonNull
    public final ImageView cellularIconBg;

    @NonNull
    public final ImageView wifiIconBg;

    /**
     * A CircularProgressBar from the circularprogressbar library, found under id pbMemory;
     * storageProgress below is found the same way under pbStorage.
     */
    @NonNull
    public final CircularProgressBar memoryProgress;

    @NonNull
    public final CircularProgressBar storageProgress;

    @NonNull
    public final TextView batteryText;

    @NonNull
    public final TextView bluetoothText;

    @NonNull
    public final TextView bluetoothTitle;

    @NonNull
    public final TextView brightText;

    @NonNull
    public final TextView brightTitle;

    @NonNull
    public final TextView cellularText;

    @NonNull
    public final TextView cellularTitle;

    /**
     * A WidgetTextClock found under id tvDate.
     */
    @NonNull
    public final WidgetTextClock clock;

    @NonNull
    public final TextView lastMemText;

    @NonNull
    public final TextView lastStorageText;

    @NonNull
    public final TextView memText;

    @NonNull
    public final TextView stepText;

    @NonNull
    public final TextView storageText;

    /**
     * A WidgetTextClock found under id tvTime, the third of three WidgetTextClock fields with
     * clock and weekDayClock.
     */
    @NonNull
    public final WidgetTextClock timeClock;

    @NonNull
    public final TextView memTotalText;

    @NonNull
    public final TextView totalStorageText;

    @NonNull
    public final WidgetTextClock weekDayClock;

    @NonNull
    public final TextView wifiText;

    @NonNull
    public final TextView wifiTitle;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded. It only stores
     * references in parameter order, which must match the argument order in bind; many parameters
     * share a type, so a swapped pair would still compile and silently bind the wrong view.
     */
    private ViewWidgetXpanelDinosaur441Binding(@NonNull ConstraintLayout rootView,
                                               @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout memLayout,
                                               @NonNull ConstraintLayout storageLayout, @NonNull ImageView batteryProgress,
                                               @NonNull ImageView backgroundImage, @NonNull ImageView bluetoothIconBg,
                                               @NonNull ImageView brightIconBg, @NonNull ImageView cellularIconBg,
                                               @NonNull ImageView wifiIconBg, @NonNull CircularProgressBar memoryProgress,
                                               @NonNull CircularProgressBar storageProgress, @NonNull TextView batteryText,
                                               @NonNull TextView bluetoothText, @NonNull TextView bluetoothTitle,
                                               @NonNull TextView brightText, @NonNull TextView brightTitle,
                                               @NonNull TextView cellularText, @NonNull TextView cellularTitle,
                                               @NonNull WidgetTextClock clock, @NonNull TextView lastMemText,
                                               @NonNull TextView lastStorageText, @NonNull TextView memText,
                                               @NonNull TextView stepText, @NonNull TextView storageText,
                                               @NonNull WidgetTextClock timeClock, @NonNull TextView memTotalText,
                                               @NonNull TextView totalStorageText, @NonNull WidgetTextClock weekDayClock,
                                               @NonNull TextView wifiText, @NonNull TextView wifiTitle) {
        this.rootView = rootView;
        this.batteryLayout = batteryLayout;
        this.memLayout = memLayout;
        this.storageLayout = storageLayout;
        this.batteryProgress = batteryProgress;
        this.backgroundImage = backgroundImage;
        this.bluetoothIconBg = bluetoothIconBg;
        this.brightIconBg = brightIconBg;
        this.cellularIconBg = cellularIconBg;
        this.wifiIconBg = wifiIconBg;
        this.memoryProgress = memoryProgress;
        this.storageProgress = storageProgress;
        this.batteryText = batteryText;
        this.bluetoothText = bluetoothText;
        this.bluetoothTitle = bluetoothTitle;
        this.brightText = brightText;
        this.brightTitle = brightTitle;
        this.cellularText = cellularText;
        this.cellularTitle = cellularTitle;
        this.clock = clock;
        this.lastMemText = lastMemText;
        this.lastStorageText = lastStorageText;
        this.memText = memText;
        this.stepText = stepText;
        this.storageText = storageText;
        this.timeClock = timeClock;
        this.memTotalText = memTotalText;
        this.totalStorageText = totalStorageText;
        this.weekDayClock = weekDayClock;
        this.wifiText = wifiText;
        this.wifiTitle = wifiTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container; a caller that needs one must add getRoot to it itself.
     */
    @NonNull
    public static ViewWidgetXpanelDinosaur441Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is called on
     * parent and a null parent throws.
     */
    @NonNull
    public static ViewWidgetXpanelDinosaur441Binding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so LayoutInflater returns the layout's own root rather
        // than parent, which is what bind needs. A non-null parent is still used to build layout
        // params for that root.
        View root = inflater.inflate(R.layout.view_widget_xpanel_dinosaur_44_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a root that contains every id looked up below and that is itself a ConstraintLayout,
     * since it is cast at the end. findViewById searches the whole subtree, rootView included.
     */
    @NonNull
    public static ViewWidgetXpanelDinosaur441Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return, so control
        // reaches the throw below with id still holding the id that was not found. For example, if
        // clBattery and clMemory are found but clStorage is not, id equals R.id.clStorage when the
        // block exits and no later id is tried.
        missingId: {
            id = R.id.clBattery;
            ConstraintLayout batteryLayout = rootView.findViewById(id);
            if (batteryLayout == null) {
                break missingId;
            }

            id = R.id.clMemory;
            ConstraintLayout memLayout = rootView.findViewById(id);
            if (memLayout == null) {
                break missingId;
            }

            id = R.id.clStorage;
            ConstraintLayout storageLayout = rootView.findViewById(id);
            if (storageLayout == null) {
                break missingId;
            }

            id = R.id.ivBattery;
            ImageView batteryProgress = rootView.findViewById(id);
            if (batteryProgress == null) {
                break missingId;
            }

            // This id, and tvBattery, tvDate and tvTime further down, come from an R class in
            // another package. Each must resolve to an id present in this layout, or bind reports
            // it as missing.
            id = com.gallarex.xdzmbz.R.id.ivBg;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.ivBluetooth;
            ImageView bluetoothIconBg = rootView.findViewById(id);
            if (bluetoothIconBg == null) {
                break missingId;
            }

            id = R.id.ivBrightness;
            ImageView brightIconBg = rootView.findViewById(id);
            if (brightIconBg == null) {
                break missingId;
            }

            id = R.id.ivCellular;
            ImageView cellularIconBg = rootView.findViewById(id);
            if (cellularIconBg == null) {
                break missingId;
            }

            id = R.id.ivWifi;
            ImageView wifiIconBg = rootView.findViewById(id);
            if (wifiIconBg == null) {
                break missingId;
            }

            id = R.id.pbMemory;
            // The generic findViewById infers CircularProgressBar from the variable's type. A view
            // with this id but of another class makes this line throw ClassCastException instead
            // of breaking out to the missing-view path.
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
            TextView brightText = rootView.findViewById(id);
            if (brightText == null) {
                break missingId;
            }

            id = R.id.tvBrightnessTitle;
            TextView brightTitle = rootView.findViewById(id);
            if (brightTitle == null) {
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
            // The date clock is looked up under tvDate and stored in the field named clock.
            WidgetTextClock clock = rootView.findViewById(id);
            if (clock == null) {
                break missingId;
            }

            id = R.id.tvLastMemory;
            TextView lastMemText = rootView.findViewById(id);
            if (lastMemText == null) {
                break missingId;
            }

            id = R.id.tvLastStorage;
            TextView lastStorageText = rootView.findViewById(id);
            if (lastStorageText == null) {
                break missingId;
            }

            id = R.id.tvMemory;
            TextView memText = rootView.findViewById(id);
            if (memText == null) {
                break missingId;
            }

            id = R.id.tvStep;
            TextView stepText = rootView.findViewById(id);
            if (stepText == null) {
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

            id = R.id.tvTotalMemory;
            TextView memTotalText = rootView.findViewById(id);
            if (memTotalText == null) {
                break missingId;
            }

            id = R.id.tvTotalStorage;
            TextView totalStorageText = rootView.findViewById(id);
            if (totalStorageText == null) {
                break missingId;
            }

            id = R.id.tvWeekDay;
            WidgetTextClock weekDayClock = rootView.findViewById(id);
            if (weekDayClock == null) {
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

            // Reached only when all thirty lookups returned non-null views. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout, even though every child
            // was found.
            return new ViewWidgetXpanelDinosaur441Binding((ConstraintLayout) rootView,
                    batteryLayout, memLayout, storageLayout, batteryProgress, backgroundImage,
                    bluetoothIconBg, brightIconBg, cellularIconBg, wifiIconBg, memoryProgress,
                    storageProgress, batteryText, bluetoothText, bluetoothTitle, brightText,
                    brightTitle, cellularText, cellularTitle, clock, lastMemText, lastStorageText,
                    memText, stepText, storageText, timeClock, memTotalText, totalStorageText,
                    weekDayClock, wifiText, wifiTitle);
        }
        // getResourceName turns the recorded id into its full name in package:type/entry form. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message is the transformed
        // string followed by that resource name.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
