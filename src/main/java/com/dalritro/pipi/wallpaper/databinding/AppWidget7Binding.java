/*
 * Holds typed references to the views of the app_widget7 layout: a LinearLayout, four text views
 * and the root. The inflate overloads inflate the layout and hand its root to bind. bind looks up
 * each child in a fixed order and stops at the first absent one, whose resource name ends up in
 * the thrown message. Otherwise it builds the binding, and the root must be a RelativeLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class AppWidget7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView tvAppWeightCalendar;

  @NonNull
  public final TextView tvAppWeightDate;

  @NonNull
  public final TextView tvAppWeightTime;

  @NonNull
  public final TextView tvAppWeightWeek;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private AppWidget7Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll1,
      @NonNull RelativeLayout rootAlias, @NonNull TextView tvAppWeightCalendar,
      @NonNull TextView tvAppWeightDate, @NonNull TextView tvAppWeightTime,
      @NonNull TextView tvAppWeightWeek) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.rootAlias = rootAlias;
    this.tvAppWeightCalendar = tvAppWeightCalendar;
    this.tvAppWeightDate = tvAppWeightDate;
    this.tvAppWeightTime = tvAppWeightTime;
    this.tvAppWeightWeek = tvAppWeightWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidget7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; when attachToParent is true, the root
    // is added to parent afterwards, and parent must not be null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.app_widget7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries ll1 first, then the four text views in order. Example: if ll1 and tvAppWeightCalendar
   * are found but tvAppWeightDate is not, the exception names tvAppWeightDate and the remaining
   * two are never searched.
   */
  @NonNull
  public static AppWidget7Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll1;
      LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      // The root doubles as rootAlias by a cast, so it is never reported as a missing id.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // The text view ids come from a different R class than ll1's; each must match the integer id
      // of the view in the layout.
      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightCalendar;
      TextView tvAppWeightCalendar = (TextView) rootView.findViewById(id);
      if (tvAppWeightCalendar == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightDate;
      TextView tvAppWeightDate = (TextView) rootView.findViewById(id);
      if (tvAppWeightDate == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightTime;
      TextView tvAppWeightTime = (TextView) rootView.findViewById(id);
      if (tvAppWeightTime == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightWeek;
      TextView tvAppWeightWeek = (TextView) rootView.findViewById(id);
      if (tvAppWeightWeek == null) {
        break missingId;
      }

      return new AppWidget7Binding((RelativeLayout) rootView, ll1, rootAlias, tvAppWeightCalendar,
          tvAppWeightDate, tvAppWeightTime, tvAppWeightWeek);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
