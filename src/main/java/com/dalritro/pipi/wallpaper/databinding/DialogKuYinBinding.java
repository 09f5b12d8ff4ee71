/*
 * Binds the dialog_ku_yin layout: a ConstraintLayout root holding a KuYinWebView and three text
 * views. inflate builds the tree unattached, adds it to a parent when asked, then calls bind. bind
 * resolves the children in the order kyWb, tv1, tv2, tv3 and throws on the first one absent, so a
 * returned holder has every field set.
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

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.ky.KuYinWebView;

import unnamed.CipherFacade;

public final class DialogKuYinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the view found under kyWb to this type, so a view of another class with that id
   * throws ClassCastException instead of binding.
   */
  @NonNull
  public final KuYinWebView kyWebView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private DialogKuYinBinding(@NonNull ConstraintLayout rootView, @NonNull KuYinWebView kyWebView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.kyWebView = kyWebView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKuYinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root itself; addView does that below. A null parent with
   * attachToParent true throws NullPointerException there.
   */
  @NonNull
  public static DialogKuYinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_ku_yin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKuYinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // All four child ids come from com.gallarex.xdzmbz.R, while the layout id used by inflate
      // comes from the wallpaper package's R.
      id = R.id.kyWb;
      KuYinWebView kyWebView = rootView.findViewById(id);
      if (kyWebView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogKuYinBinding((ConstraintLayout) rootView, kyWebView, text1, text2, text3);
    }
    // Example: if tv2 is absent, id holds R.id.tv2, and the message is the keyedTransform result
    // followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
