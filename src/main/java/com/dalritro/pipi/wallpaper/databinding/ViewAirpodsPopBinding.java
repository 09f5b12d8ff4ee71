/*
 * Binds the view_airpods_pop layout, which is inflated directly into a caller-supplied parent, so
 * the binding's root is that parent rather than a view of the layout. bind searches the given view
 * for the AirpodsView with id airpodsView. It throws, naming that id, if the view is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView;

import unnamed.CipherFacade;

public final class ViewAirpodsPopBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AirpodsView airpodsView;

  private ViewAirpodsPopBinding(@NonNull View root, @NonNull AirpodsView airpodsView) {
    this.root = root;
    this.airpodsView = airpodsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewAirpodsPopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is always added to it. Null is rejected with a
    // NullPointerException whose message comes from CipherFacade.keyedTransform.
    if (parent == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }
    // The two-argument inflate attaches the inflated views to parent, since parent is non-null
    // here. No detached variant is offered.
    inflater.inflate(R.layout.view_airpods_pop, parent);
    // bind receives the parent itself, so getRoot returns the parent and the airpodsView lookup
    // covers every view the parent holds.
    return bind(parent);
  }

  @NonNull
  public static ViewAirpodsPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airpodsView;
      AirpodsView airpodsView = rootView.findViewById(R.id.airpodsView);
      if (airpodsView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root.
      return new ViewAirpodsPopBinding(rootView, airpodsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
