/*
 * Gives typed access to the views of the layout view_widget_dial_taikongren_22_1: battery and
 * storage containers, their sector progress bars and their text views. Both inflate overloads
 * create the tree and end in bind, which can also be called on a tree built elsewhere. bind checks
 * the six children one by one. The first absent child ends the checks and triggers a
 * NullPointerException naming it; otherwise the private constructor keeps every reference in a
 * final field. A binding is fixed once created and never holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar;

import unnamed.CipherFacade;

public final class ViewWidgetDialTaikongren221Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clStorage;

  @NonNull
  public final SimpleSectorProgressBar pbBattery;

  @NonNull
  public final SimpleSectorProgressBar pbStorage;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvStorage;

  private ViewWidgetDialTaikongren221Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull ConstraintLayout clStorage,
      @NonNull SimpleSectorProgressBar pbBattery, @NonNull SimpleSectorProgressBar pbStorage,
      @NonNull TextView tvBattery, @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.clStorage = clStorage;
    this.pbBattery = pbBattery;
    this.pbStorage = pbStorage;
    this.tvBattery = tvBattery;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the XML root's layout params are not applied against any
   * container.
   */
  @NonNull
  public static ViewWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater hands back the layout root itself, which is what bind
    // expects. Attachment is done by addView only when requested. That call throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_widget_dial_taikongren_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetDialTaikongren221Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Before each lookup, id is set to the id being searched for. A break then leaves the block
    // with id naming the missing child, and later lookups are skipped. For example, a missing
    // clStorage stops the checks before the progress bars are looked up.
    missingId: {
      id = R.id.clBattery;
      ConstraintLayout clBattery = rootView.findViewById(R.id.clBattery);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.clStorage;
      ConstraintLayout clStorage = rootView.findViewById(R.id.clStorage);
      if (clStorage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.pbBattery;
      SimpleSectorProgressBar pbBattery = rootView.findViewById(com.gallarex.xdzmbz.R.id.pbBattery);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      SimpleSectorProgressBar pbStorage = rootView.findViewById(R.id.pbStorage);
      if (pbStorage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvBattery);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView tvStorage = rootView.findViewById(R.id.tvStorage);
      if (tvStorage == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new ViewWidgetDialTaikongren221Binding((ConstraintLayout) rootView, clBattery, clStorage,
          pbBattery, pbStorage, tvBattery, tvStorage);
    }
    // Only reached via break. The failing id is resolved to its full resource name and appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException((CipherFacade.keyedTransform("")).concat(missingId));
  }
}
