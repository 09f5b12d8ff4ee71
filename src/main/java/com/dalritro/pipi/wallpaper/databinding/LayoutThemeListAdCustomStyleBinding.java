/*
 * Gives typed access to the views of the layout_theme_list_ad_custom_style layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id, stops at the first one it cannot find and throws, and
 * otherwise wraps the root and its eight children in one instance whose fields are all final.
 * getRoot returns the outer RelativeLayout, which is the view to place on screen or in a list row.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutThemeListAdCustomStyleBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which is what the ViewBinding interface asks for.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView adTag;

  @NonNull
  public final TextView adDes;

  @NonNull
  public final CardView cdAdContainer;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final ImageView imgAdBanner;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, without further checks.
   */
  private LayoutThemeListAdCustomStyleBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView adClose, @NonNull FrameLayout adContainer, @NonNull TextView adDes,
      @NonNull ImageView adTag, @NonNull TextView adTitle, @NonNull CardView cdAdContainer,
      @NonNull FrameLayout flTag, @NonNull ImageView imgAdBanner) {
    this.rootLayout = rootLayout;
    this.adClose = adClose;
    this.adContainer = adContainer;
    this.adTitle = adTitle;
    this.adTag = adTag;
    this.adDes = adDes;
    this.cdAdContainer = cdAdContainer;
    this.flTag = flTag;
    this.imgAdBanner = imgAdBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutThemeListAdCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemeListAdCustomStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because inflate would
    // otherwise return the parent and bind would then search and cast the wrong view; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_theme_list_ad_custom_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemeListAdCustomStyleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is reported;
    // for example, if adClose is found but adContainer is not, the block exits with adContainer's
    // id.
    missingId: {
      id = R.id.adClose;
      ImageView adClose = (ImageView) rootView.findViewById(id);
      if (adClose == null) {
        break missingId;
      }

      // This id is taken from the com.gallarex.xdzmbz R class rather than the imported one.
      id = com.gallarex.xdzmbz.R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adDes;
      TextView adDes = (TextView) rootView.findViewById(id);
      if (adDes == null) {
        break missingId;
      }

      id = R.id.adTag;
      ImageView adTag = (ImageView) rootView.findViewById(id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = (TextView) rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.cdAdContainer;
      CardView cdAdContainer = (CardView) rootView.findViewById(id);
      if (cdAdContainer == null) {
        break missingId;
      }

      id = R.id.flTag;
      FrameLayout flTag = (FrameLayout) rootView.findViewById(id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.imgAdBanner;
      ImageView imgAdBanner = (ImageView) rootView.findViewById(id);
      if (imgAdBanner == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new LayoutThemeListAdCustomStyleBinding((RelativeLayout) rootView, adClose, adContainer,
          adDes, adTag, adTitle, cdAdContainer, flTag, imgAdBanner);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning null: the message is keyedTransform's result joined to
    // the resource name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
