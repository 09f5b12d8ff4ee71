/*
 * Binds a layout with a label, a SeekBar and a TextView next to it under a ConstraintLayout root,
 * and exposes them as typed fields. inflate builds the tree and passes its root to bind. bind
 * looks up label1, progress and progressDisplay in that order and constructs the binding only when
 * all three are found. It does not connect the SeekBar to the text view, so code that uses the
 * binding has to do that. A missing view makes bind throw a NullPointerException naming it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * ViewBinding for R.layout.widget_detail_customization_background_transparent
 */
public final class WidgetDetailCustomizationBackgroundTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView progressDisplay;

  private WidgetDetailCustomizationBackgroundTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label1, @NonNull SeekBar progress, @NonNull TextView progressDisplay) {
    this.rootView = rootView;
    this.label1 = label1;
    this.progress = progress;
    this.progressDisplay = progressDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundTransparentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundTransparentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.widget_detail_customization_background_transparent, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundTransparentBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id holding that view's id. For example, if progress is
    // absent, label1 was found, progressDisplay is never looked up, and the progress id is
    // reported.
    missingId: {
      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      // This id and the next are named through a fully qualified R class, so the R import does not
      // decide them.
      id = com.gallarex.xdzmbz.R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.progressDisplay;
      TextView progressDisplay = rootView.findViewById(id);
      if (progressDisplay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WidgetDetailCustomizationBackgroundTransparentBinding((ConstraintLayout) rootView,
          label1, progress, progressDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is keyedTransform's result on an empty argument, joined with the full resource
    // name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
