/*
 * Binds the views of the layout_rv_code_428 layout to public final fields. Its RelativeLayout root
 * holds one ImageView and ten TextViews: seven named after the weekdays, plus hm, month and years.
 * Both inflate overloads create the tree and pass it straight to bind, and bind can also be called
 * on a tree that is already inflated. bind resolves every child by id in a fixed order and either
 * returns a binding with all fields set or throws before any instance is built.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods
 * included in the generated class.
 */
public final class LayoutRvCode428Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView fridayText;

  @NonNull
  public final TextView hmText;

  @NonNull
  public final ImageView imageSet;

  @NonNull
  public final TextView mondayText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final TextView wednesdayText;

  @NonNull
  public final TextView yearsText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The root is kept apart from the child fields and is exposed only through
   * getRoot.
   */
  private LayoutRvCode428Binding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView fridayText, @NonNull TextView hmText, @NonNull ImageView imageSet,
      @NonNull TextView mondayText, @NonNull TextView monthText, @NonNull TextView saturdayText,
      @NonNull TextView sundayText, @NonNull TextView thursdayText, @NonNull TextView tuesdayText,
      @NonNull TextView wednesdayText, @NonNull TextView yearsText) {
    this.rootLayout = rootLayout;
    this.fridayText = fridayText;
    this.hmText = hmText;
    this.imageSet = imageSet;
    this.mondayText = mondayText;
    this.monthText = monthText;
    this.saturdayText = saturdayText;
    this.sundayText = sundayText;
    this.thursdayText = thursdayText;
    this.tuesdayText = tuesdayText;
    this.wednesdayText = wednesdayText;
    this.yearsText = yearsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRvCode428Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvCode428Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself. When attachToParent is true, the tree is added
    // with addView afterwards, and parent otherwise only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_rv_code_428, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvCode428Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order friday, hm, imgSet, monday, month, saturday, sunday, thursday,
    // tuesday, wednesday, years. If, for example, both monday and years are absent, the break at
    // monday fires first and id keeps the monday id, so only monday is named in the exception.
    missingId: {
      id = R.id.friday;
      TextView fridayText = (TextView) rootView.findViewById(id);
      if (fridayText == null) {
        break missingId;
      }

      id = R.id.hm;
      TextView hmText = (TextView) rootView.findViewById(id);
      if (hmText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSet;
      ImageView imageSet = (ImageView) rootView.findViewById(id);
      if (imageSet == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView mondayText = (TextView) rootView.findViewById(id);
      if (mondayText == null) {
        break missingId;
      }

      id = R.id.month;
      TextView monthText = (TextView) rootView.findViewById(id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturdayText = (TextView) rootView.findViewById(id);
      if (saturdayText == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sundayText = (TextView) rootView.findViewById(id);
      if (sundayText == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursdayText = (TextView) rootView.findViewById(id);
      if (thursdayText == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesdayText = (TextView) rootView.findViewById(id);
      if (tuesdayText == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesdayText = (TextView) rootView.findViewById(id);
      if (wednesdayText == null) {
        break missingId;
      }

      id = R.id.years;
      TextView yearsText = (TextView) rootView.findViewById(id);
      if (yearsText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view exception.
      return new LayoutRvCode428Binding((RelativeLayout) rootView, fridayText, hmText, imageSet,
          mondayText, monthText, saturdayText, sundayText, thursdayText, tuesdayText, wednesdayText,
          yearsText);
    }
    // The int id left over from the failed lookup is turned into its full resource name and
    // appended to the decoded message prefix, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
