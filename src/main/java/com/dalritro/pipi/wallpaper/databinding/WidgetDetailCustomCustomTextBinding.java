/*
 * Binds the custom-text widget detail layout, with its CustomEditText input, count label and
 * title, to typed fields. Either inflate overload builds a standalone RelativeLayout root, adds it
 * to parent only on request, and passes it to bind. bind finds the three views in order and throws
 * a NullPointerException naming the first missing one. If every view is found, it wraps them in a
 * new binding.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;

import unnamed.CipherFacade;

public final class WidgetDetailCustomCustomTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText etInput;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private WidgetDetailCustomCustomTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText etInput, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps default layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_detail_custom_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInput;
      // The cast requires the view with id etInput to be a CustomEditText; another type throws
      // ClassCastException instead of reaching the null check.
      CustomEditText etInput = (CustomEditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The title id comes from the other R class, unlike the first two lookups.
      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new WidgetDetailCustomCustomTextBinding((RelativeLayout) rootView, etInput, tvCount,
          tvTitle);
    }
    // Built only after a break, from CipherFacade.keyedTransform's result and the resource name of
    // the id that returned null.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
