/*
 * Binds a layout with a RelativeLayout root to typed fields for a background ImageView and four
 * TextClock views, with the root itself exposed as contentLayout. Either inflate method inflates
 * the layout and passes the root to bind, or callers call bind on a view they already have. bind
 * resolves the children in order and creates the binding only when all of them exist. Otherwise it
 * throws, naming the first unresolved resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ViewXpanelAstronaut441Layer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextClock tvAP;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextClock tvWeek;

  /**
   * Only bind reaches this private constructor, and each field is assigned exactly once, so the
   * references stay fixed for the binding's lifetime.
   */
  private ViewXpanelAstronaut441Layer2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull RelativeLayout contentLayout, @NonNull TextClock tvAP,
      @NonNull TextClock tvDate, @NonNull TextClock tvTime, @NonNull TextClock tvWeek) {
    this.rootView = rootView;
    this.bg = bg;
    this.contentLayout = contentLayout;
    this.tvAP = tvAP;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and bound.
    // Attaching follows only on request, and that path needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_xpanel_astronaut_44_1_layer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root itself cast to RelativeLayout, the
      // same object that getRoot returns.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = com.dalritro.pipi.wallpaper.R.id.tvAP;
      TextClock tvAP = (TextClock) rootView.findViewById(id);
      if (tvAP == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextClock tvDate = (TextClock) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = (TextClock) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvWeek;
      TextClock tvWeek = (TextClock) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new ViewXpanelAstronaut441Layer2Binding((RelativeLayout) rootView, bg, contentLayout,
          tvAP, tvDate, tvTime, tvWeek);
    }
    // Because id is set before each findViewById, it names the lookup that returned null, and
    // getResourceName converts it to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
