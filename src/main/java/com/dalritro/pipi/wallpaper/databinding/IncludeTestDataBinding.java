/*
 * Wraps a layout whose root is a LinearLayout and keeps direct references to seven TextViews
 * inside it, so callers read fields instead of repeating lookups. Both inflate overloads create
 * the view tree and pass its root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws a NullPointerException that names the first id it could not
 * find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class IncludeTestDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself: bind reuses the root cast to LinearLayout and does no lookup for
   * it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tv1Tag;

  @NonNull
  public final TextView tv2Tag;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvDebugExposure;

  @NonNull
  public final TextView tvDebugIntention;

  @NonNull
  public final TextView tvDebugPage;

  private IncludeTestDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tv1Tag, @NonNull TextView tv2Tag, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tvDebugExposure, @NonNull TextView tvDebugIntention,
      @NonNull TextView tvDebugPage) {
    this.rootView = rootView;
    this.container = container;
    this.tv1Tag = tv1Tag;
    this.tv2Tag = tv2Tag;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvDebugExposure = tvDebugExposure;
    this.tvDebugIntention = tvDebugIntention;
    this.tvDebugPage = tvDebugPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTestDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTestDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so a non-null parent only supplies layout
    // params, and addView below attaches the view once; a true flag needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.include_test_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTestDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups follow field order, so if tv1Tag and tv4 are both absent the message names tv1Tag.
      id = R.id.tv1Tag;
      TextView tv1Tag = rootView.findViewById(id);
      if (tv1Tag == null) {
        break missingId;
      }

      id = R.id.tv2Tag;
      TextView tv2Tag = rootView.findViewById(id);
      if (tv2Tag == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvDebugExposure;
      TextView tvDebugExposure = rootView.findViewById(id);
      if (tvDebugExposure == null) {
        break missingId;
      }

      id = R.id.tvDebugIntention;
      TextView tvDebugIntention = rootView.findViewById(id);
      if (tvDebugIntention == null) {
        break missingId;
      }

      id = R.id.tvDebugPage;
      TextView tvDebugPage = rootView.findViewById(id);
      if (tvDebugPage == null) {
        break missingId;
      }

      return new IncludeTestDataBinding((LinearLayout) rootView, container, tv1Tag, tv2Tag, tv3,
          tv4, tvDebugExposure, tvDebugIntention, tvDebugPage);
    }
    // This is reached only through a break, and id still holds the failed id; the message is
    // keyedTransform("") joined to that id's resource name.
    String missingId = CipherFacade.keyedTransform("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
