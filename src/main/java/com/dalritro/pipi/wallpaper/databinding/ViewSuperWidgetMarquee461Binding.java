/*
 * Binds the views of the view_super_widget_marquee_46_1 layout to final fields: two nested
 * ConstraintLayouts, a background image, three progress bars (two sector, one horizontal) and four
 * texts. Either inflate overload inflates the layout and passes its root to bind. bind resolves
 * ten ids in a fixed order and stops at the first one missing. It builds the instance only when
 * all ten are present and otherwise throws an exception naming the absent resource. Ids are drawn
 * from both R classes in use, so each stored id must match the constant used in its lookup.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar;

import unnamed.CipherFacade;

public final class ViewSuperWidgetMarquee461Binding implements ViewBinding {
  /**
   * The view getRoot returns; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind casts the root view to fill this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found by findViewById, which searches the root and every descendant, so its place in the
   * layout tree does not change how it is found.
   */
  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final SimpleSectorProgressBar batteryProgress;

  @NonNull
  public final SimpleHorizontalProgressBar monthLastProgress;

  @NonNull
  public final SimpleSectorProgressBar storageProgress;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView monthLastText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final TextView todayStepText;

  /**
   * Private; bind is its sole caller here, so no instance exists with a null field.
   */
  private ViewSuperWidgetMarquee461Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout batteryLayout,
      @NonNull ConstraintLayout storageLayout, @NonNull ImageView backgroundImage,
      @NonNull SimpleSectorProgressBar batteryProgress,
      @NonNull SimpleHorizontalProgressBar monthLastProgress,
      @NonNull SimpleSectorProgressBar storageProgress, @NonNull TextView batteryText,
      @NonNull TextView monthLastText, @NonNull TextView storageText,
      @NonNull TextView todayStepText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.batteryLayout = batteryLayout;
    this.storageLayout = storageLayout;
    this.backgroundImage = backgroundImage;
    this.batteryProgress = batteryProgress;
    this.monthLastProgress = monthLastProgress;
    this.storageProgress = storageProgress;
    this.batteryText = batteryText;
    this.monthLastText = monthLastText;
    this.storageText = storageText;
    this.todayStepText = todayStepText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetMarquee461Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperWidgetMarquee461Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root, not parent; attaching, if asked
    // for, is done by hand just below.
    View root = inflater.inflate(R.layout.view_super_widget_marquee_46_1, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperWidgetMarquee461Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // A root of any other class fails with ClassCastException before any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Setting id before each lookup lets the code after the block report whichever view is found
      // absent first; for example, with clStorage and tvMonthLast both absent, clStorage is named.
      id = R.id.clBattery;
      ConstraintLayout batteryLayout = rootView.findViewById(R.id.clBattery);
      if (batteryLayout == null) {
        break missingId;
      }
      id = R.id.clStorage;
      ConstraintLayout storageLayout = rootView.findViewById(R.id.clStorage);
      if (storageLayout == null) {
        break missingId;
      }
      id = com.gallarex.xdzmbz.R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(com.gallarex.xdzmbz.R.id.ivBg);
      if (backgroundImage == null) {
        break missingId;
      }
      id = com.gallarex.xdzmbz.R.id.pbBattery;
      // The generic findViewById result is cast to SimpleSectorProgressBar on assignment, so a
      // view of another type under this id throws ClassCastException instead of reaching the null
      // check.
      SimpleSectorProgressBar batteryProgress = rootView.findViewById(com.gallarex.xdzmbz.R.id.pbBattery);
      if (batteryProgress == null) {
        break missingId;
      }
      id = R.id.pbMonthLast;
      // This id comes from the app's own R while pbBattery above comes from com.gallarex.xdzmbz.R;
      // the two classes are mixed throughout bind.
      SimpleHorizontalProgressBar monthLastProgress = rootView.findViewById(R.id.pbMonthLast);
      if (monthLastProgress == null) {
        break missingId;
      }
      id = R.id.pbStorage;
      SimpleSectorProgressBar storageProgress = rootView.findViewById(R.id.pbStorage);
      if (storageProgress == null) {
        break missingId;
      }
      id = com.gallarex.xdzmbz.R.id.tvBattery;
      TextView batteryText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvBattery);
      if (batteryText == null) {
        break missingId;
      }
      id = R.id.tvMonthLast;
      TextView monthLastText = rootView.findViewById(R.id.tvMonthLast);
      if (monthLastText == null) {
        break missingId;
      }
      id = R.id.tvStorage;
      TextView storageText = rootView.findViewById(R.id.tvStorage);
      if (storageText == null) {
        break missingId;
      }
      id = R.id.tvTodayStep;
      TextView todayStepText = rootView.findViewById(R.id.tvTodayStep);
      if (todayStepText == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new ViewSuperWidgetMarquee461Binding((ConstraintLayout) rootView, rootLayout,
          batteryLayout, storageLayout, backgroundImage, batteryProgress, monthLastProgress,
          storageProgress, batteryText, monthLastText, storageText, todayStepText);
    }
    // Only a break leads here, so id is the failed lookup; its full resource name is appended to
    // the keyedTransform result to build the message.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    // Thrown as a NullPointerException, so callers see the missing view at bind time rather than
    // later on first use.
    throw new NullPointerException(missingId);
  }
}
