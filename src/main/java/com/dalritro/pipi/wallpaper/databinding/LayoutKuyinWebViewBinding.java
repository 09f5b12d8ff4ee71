/*
 * Binds a web page screen with a ConstraintLayout root holding a WebView and a no-network panel
 * made of a container, an image and a hint label. bind finds the four children in a fixed order
 * and throws on the first missing one. The inflate overloads create the view and pass it to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutKuyinWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noNetRoot;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView tvNoNetHint;

  private LayoutKuyinWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noNetRoot, @NonNull ImageView imgNoNet, @NonNull WebView webView,
      @NonNull TextView tvNoNetHint) {
    this.rootView = rootView;
    this.noNetRoot = noNetRoot;
    this.imgNoNet = imgNoNet;
    this.webView = webView;
    this.tvNoNetHint = tvNoNetHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKuyinWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without container-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKuyinWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters, so callers passing attachToParent true must also
    // pass a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_kuyin_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKuyinWebViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be named.
    int id;
    // The ids come from two R classes, and each is stored in id before its lookup. If the WebView
    // lookup fails after the two no-network views were found, id holds R.id.mWebView and the hint
    // label is never searched.
    missingId: {
      id = R.id.clNoNetRoot;
      ConstraintLayout noNetRoot = rootView.findViewById(id);
      if (noNetRoot == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = R.id.mWebView;
      // findViewById only returns the WebView found in the tree. No settings or page loading
      // happen in this binding.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNetHint;
      TextView tvNoNetHint = rootView.findViewById(id);
      if (tvNoNetHint == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new LayoutKuyinWebViewBinding((ConstraintLayout) rootView, noNetRoot, imgNoNet, webView,
          tvNoNetHint);
    }
    // getResourceName resolves the recorded id in the root's resources and appends it to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("")
        .concat(missingId));
  }
}
