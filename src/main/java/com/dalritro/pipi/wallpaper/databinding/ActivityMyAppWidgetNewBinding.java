/*
 * Binds the activity_my_app_widget_new layout to five typed view fields: a close ImageView, a
 * label ConstraintLayout, a ViewPager2, a MinAbleTabLayout and a guide TextView. inflate creates
 * the view tree and passes its root to bind. bind looks each id up in a fixed order and stops at
 * the first one not found, throwing a NullPointerException whose message ends with that id's
 * resource name. The root must be a ConstraintLayout because bind casts it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.CipherFacade;

public final class ActivityMyAppWidgetNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final ViewPager2 myWidgetPager;

  @NonNull
  public final MinAbleTabLayout myWidgetTab;

  @NonNull
  public final TextView guideText;

  private ActivityMyAppWidgetNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout labelContainer,
      @NonNull ViewPager2 myWidgetPager, @NonNull MinAbleTabLayout myWidgetTab,
      @NonNull TextView guideText) {
    this.rootView = rootView;
    this.close = close;
    this.labelContainer = labelContainer;
    this.myWidgetPager = myWidgetPager;
    this.myWidgetTab = myWidgetTab;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAppWidgetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAppWidgetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, so bind receives it even
    // when a parent is given. Here the parent only lends layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_my_app_widget_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAppWidgetNewBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was not found; id holds the missing one.
    int id;
    // Each lookup sets id before searching, so on break id names exactly the absent view. For
    // example, if close and label1 exist but myWidgetPager does not, the exception names
    // myWidgetPager and the last two ids are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label1;
      ConstraintLayout labelContainer = rootView.findViewById(id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.myWidgetPager;
      ViewPager2 myWidgetPager = rootView.findViewById(id);
      if (myWidgetPager == null) {
        break missingId;
      }

      id = R.id.myWidgetTab;
      MinAbleTabLayout myWidgetTab = rootView.findViewById(id);
      if (myWidgetTab == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      // All five views are non-null here, matching the @NonNull fields.
      return new ActivityMyAppWidgetNewBinding((ConstraintLayout) rootView, close, labelContainer,
          myWidgetPager, myWidgetTab, guideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
