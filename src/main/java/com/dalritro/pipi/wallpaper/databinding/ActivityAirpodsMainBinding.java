/*
 * Binds the activity_airpods_main layout, which mixes custom widget classes (an add-widget button,
 * an AirPods pop-up and preview, a custom edit text, a scaling container) with a card, a recycler
 * view, a close icon and several text views. inflate builds the tree from the
 * com.dalritro.pipi.wallpaper layout resource and passes it to bind. bind resolves sixteen ids one
 * after another and keeps each result in a public final field. The imported R here is
 * com.gallarex.xdzmbz; only the cdAirpodsContainer, label1 and tvStyle lookups use fully qualified
 * com.dalritro.pipi.wallpaper ids. A null from any lookup ends binding with an exception naming
 * that id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView;

import unnamed.CipherFacade;

public final class ActivityAirpodsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddWidgetButton abSetting;

  @NonNull
  public final AirpodsPopView airpodsPopView;

  @NonNull
  public final AirpodsView airpodsPreview;

  @NonNull
  public final CardView cdAirpodsContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final ConstraintLayout label1;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final TextView tvProblemD;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WidgetScaleLayout wsAirpodsContainer;

  /**
   * Private, so holders come only from bind, after every one of the sixteen lookups has returned a
   * non-null view.
   */
  private ActivityAirpodsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddWidgetButton abSetting, @NonNull AirpodsPopView airpodsPopView,
      @NonNull AirpodsView airpodsPreview, @NonNull CardView cdAirpodsContainer,
      @NonNull ImageView close, @NonNull CustomEditText etName, @NonNull ConstraintLayout label1,
      @NonNull RecyclerView rvStyle, @NonNull TextView tvClose, @NonNull TextView tvName,
      @NonNull TextView tvPreview, @NonNull TextView tvProblem, @NonNull TextView tvProblemD,
      @NonNull TextView tvStyle, @NonNull TextView tvTitle,
      @NonNull WidgetScaleLayout wsAirpodsContainer) {
    this.rootView = rootView;
    this.abSetting = abSetting;
    this.airpodsPopView = airpodsPopView;
    this.airpodsPreview = airpodsPreview;
    this.cdAirpodsContainer = cdAirpodsContainer;
    this.close = close;
    this.etName = etName;
    this.label1 = label1;
    this.rvStyle = rvStyle;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvProblem = tvProblem;
    this.tvProblemD = tvProblemD;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
    this.wsAirpodsContainer = wsAirpodsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirpodsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirpodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the imported R is the com.gallarex.xdzmbz class;
    // false keeps the inflater from attaching, and the optional addView below does it instead,
    // throwing NullPointerException if parent is null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_airpods_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirpodsMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception code after it, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.abSetting;
      // findViewById searches rootView and its descendants; if a view of another type has this id,
      // the assignment throws ClassCastException rather than yielding null.
      AddWidgetButton abSetting = rootView.findViewById(id);
      if (abSetting == null) {
        break missingId;
      }

      id = R.id.airpodsPopView;
      AirpodsPopView airpodsPopView = rootView.findViewById(id);
      if (airpodsPopView == null) {
        break missingId;
      }

      id = R.id.airpodsPreview;
      AirpodsView airpodsPreview = rootView.findViewById(id);
      if (airpodsPreview == null) {
        break missingId;
      }

      // This id, like label1 and tvStyle, comes from the com.dalritro.pipi.wallpaper R class,
      // while the other lookups use the imported com.gallarex.xdzmbz ids.
      id = com.dalritro.pipi.wallpaper.R.id.cdAirpodsContainer;
      CardView cdAirpodsContainer = rootView.findViewById(id);
      if (cdAirpodsContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etName;
      CustomEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label1;
      ConstraintLayout label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvProblem;
      TextView tvProblem = rootView.findViewById(id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tvProblemD;
      TextView tvProblemD = rootView.findViewById(id);
      if (tvProblemD == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wsAirpodsContainer;
      WidgetScaleLayout wsAirpodsContainer = rootView.findViewById(id);
      if (wsAirpodsContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAirpodsMainBinding((ConstraintLayout) rootView, abSetting, airpodsPopView,
          airpodsPreview, cdAirpodsContainer, close, etName, label1, rvStyle, tvClose, tvName,
          tvPreview, tvProblem, tvProblemD, tvStyle, tvTitle, wsAirpodsContainer);
    }
    // The message ends with the failing id's full resource name, for example the name of
    // wsAirpodsContainer if that lookup was the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.KeyedTransform("")
                                        .concat(missingId));
  }
}
