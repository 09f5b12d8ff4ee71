/*
 * Wraps the view_widget_quick_start_bar_21_1 layout: inflate loads it, and bind finds its single
 * QuickStartAppBar and keeps it next to the ConstraintLayout root. If that child is missing, bind
 * throws a NullPointerException whose message ends with the child's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar;

import unnamed.CipherFacade;

public final class ViewWidgetQuickStartBar211Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this field up by R.id.appBar1, not by an id called appBar.
   */
  @NonNull
  public final QuickStartAppBar appBar;

  private ViewWidgetQuickStartBar211Binding(@NonNull ConstraintLayout rootView,
      @NonNull QuickStartAppBar appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartBar211Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartBar211Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives the root proper layout params, and the inflated
    // root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.view_widget_quick_start_bar_21_1, parent, false);
    // With the flag true, parent may not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartBar211Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // A null result for appBar1 breaks out of the block, so construction is skipped and the throw
    // below reports appBar1.
    missingId: {
      id = R.id.appBar1;
      QuickStartAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      return new ViewWidgetQuickStartBar211Binding((ConstraintLayout) rootView, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.disfigurement("").concat(missingId));
  }
}
