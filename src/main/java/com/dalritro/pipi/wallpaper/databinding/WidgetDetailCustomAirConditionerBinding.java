/*
 * Binds the views of the air-conditioner widget detail layout to typed fields, so callers need no
 * id lookups of their own. inflate adds the layout's views straight into a given parent, then
 * hands that parent to bind. bind looks up eight views by id in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first missing view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class WidgetDetailCustomAirConditionerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbEffect;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group gpEffect;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private, so instances come only from bind after each view has been checked.
   */
  private WidgetDetailCustomAirConditionerBinding(@NonNull View rootView, @NonNull CheckBox cbEffect,
      @NonNull Group gpEffect, @NonNull TextView tvFloat, @NonNull TextView tvOpen,
      @NonNull TextView tvPreview, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.cbEffect = cbEffect;
    this.gpEffect = gpEffect;
    this.tvFloat = tvFloat;
    this.tvOpen = tvOpen;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomAirConditionerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to try, so a break out of this labelled block leaves id
    // on the first view not found. For example, if tvOpen is absent, the first three lookups pass
    // and id still holds R.id.tvOpen.
    missingId: {
      id = R.id.cbEffect;
      CheckBox cbEffect = (CheckBox) rootView.findViewById(id);
      if (cbEffect == null) {
        break missingId;
      }

      id = R.id.gpEffect;
      Group gpEffect = (Group) rootView.findViewById(id);
      if (gpEffect == null) {
        break missingId;
      }

      id = R.id.tvFloat;
      TextView tvFloat = (TextView) rootView.findViewById(id);
      if (tvFloat == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = (TextView) rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = (TextView) rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvTitle2 and tvTitle3 take their ids from the wallpaper package's R class; the other views
      // use the imported one.
      id = com.dalritro.pipi.wallpaper.R.id.tvTitle2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvTitle3;
      TextView tvTitle3 = (TextView) rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      return new WidgetDetailCustomAirConditionerBinding(rootView, cbEffect, gpEffect, tvFloat,
          tvOpen, tvPreview, tvTitle, tvTitle2, tvTitle3);
    }
    // Reached only after a break; the message is CipherFacade.keyedTransform's result followed by
    // the full resource name for id.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  @NonNull
  public static WidgetDetailCustomAirConditionerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are added into parent, and parent is then the root that bind searches, so parent
    // has to exist.
    if (parent == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }
    // Given a parent, this inflate overload attaches the inflated views to it directly, so bind
    // receives parent and getRoot later returns parent itself.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_custom_air_conditioner, parent);
    return bind(parent);
  }
}
