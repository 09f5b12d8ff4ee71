/*
 * Binds a tab item layout of a CardView and a TextView under a ConstraintLayout root. inflate
 * creates the tree without attaching it and passes it to bind. bind resolves both children by id
 * and builds the binding only when both exist.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class MyWidget2TabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Looked up under the id imageView and typed as CardView, so the view with that id must be a
   * CardView or bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView textView;

  private MyWidget2TabItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CardView cardImage, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.cardImage = cardImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MyWidget2TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidget2TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters but is not attached to during inflation. The manual
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_widget2_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidget2TabItemBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error below.
    int id;
    missingId: {
      CardView cardImage = rootView.findViewById(R.id.imageView);
      if (cardImage == null) {
        id = R.id.imageView;
        break missingId;
      }

      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      return new MyWidget2TabItemBinding((ConstraintLayout) rootView, cardImage, textView);
    }
    // Only a break reaches here. The exception message appends the missing view's full resource
    // name to the CipherFacade.keyedTransform prefix.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(resourceName));
  }
}
