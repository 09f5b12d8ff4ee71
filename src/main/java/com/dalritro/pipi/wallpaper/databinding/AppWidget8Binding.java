/*
 * Holds typed references to the views of the app_widget8 layout: three text views and the root.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up each text view
 * by id and throws, naming the first one absent; if all are found, it builds the binding. The root
 * must be a RelativeLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class AppWidget8Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  private AppWidget8Binding(@NonNull RelativeLayout rootView, @NonNull TextView appwidgetText,
      @NonNull RelativeLayout rootAlias, @NonNull TextView tvDate, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
    this.rootAlias = rootAlias;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidget8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up appwidget_text, then tvDate, then tvDay; the first null result ends the search.
   * Example: a missing tvDay leaves id at the tvDay id, and the message ends with its resource
   * name.
   */
  @NonNull
  public static AppWidget8Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appwidget_text;
      TextView appwidgetText = (TextView) rootView.findViewById(id);
      if (appwidgetText == null) {
        break missingId;
      }

      // Same view as rootView, obtained by cast rather than by lookup.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // This id alone comes from a different R class than the others; the lookup succeeds only
      // when the view carries this integer.
      id = com.gallarex.xdzmbz.R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new AppWidget8Binding((RelativeLayout) rootView, appwidgetText, rootAlias, tvDate,
          tvDay);
    }
    // getResourceName throws Resources.NotFoundException if the failed id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
