/*
 * Binds the layout_magic_home_tab layout: an ImageView, three TextViews, a RecyclerView and the
 * ConstraintLayout root. inflate creates the view tree and bind resolves each child by id in
 * declaration order. At the first view it cannot find, bind leaves the labeled block, so the
 * thrown NullPointerException names that view's resource. contentLayout is not looked up; bind
 * reuses the root for it, so getRoot() and contentLayout return the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutMagicHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgMagicHome;

  @NonNull
  public final TextView explainMagicHome;

  /**
   * This is the same instance as rootView, so a change made through either reference affects one
   * view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView magicHomeRecyclerView;

  @NonNull
  public final TextView moreMagicHome;

  @NonNull
  public final TextView tv1;

  private LayoutMagicHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgMagicHome, @NonNull TextView explainMagicHome,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView magicHomeRecyclerView,
      @NonNull TextView moreMagicHome, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.bgMagicHome = bgMagicHome;
    this.explainMagicHome = explainMagicHome;
    this.contentLayout = contentLayout;
    this.magicHomeRecyclerView = magicHomeRecyclerView;
    this.moreMagicHome = moreMagicHome;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMagicHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater create layout params of the
    // parent's type for the root without adding it. The addView call below attaches the root only
    // when the caller asks.
    View root = inflater.inflate(R.layout.layout_magic_home_tab, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent is dereferenced here and must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMagicHomeTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgMagicHome;
      ImageView bgMagicHome = rootView.findViewById(id);
      if (bgMagicHome == null) {
        break missingId;
      }

      id = R.id.explainMagicHome;
      TextView explainMagicHome = rootView.findViewById(id);
      if (explainMagicHome == null) {
        break missingId;
      }

      // No lookup is needed because contentLayout is the root itself. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.gallarex.xdzmbz.R.id.magicHomeRecyclerView;
      RecyclerView magicHomeRecyclerView = rootView.findViewById(id);
      if (magicHomeRecyclerView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.moreMagicHome;
      TextView moreMagicHome = rootView.findViewById(id);
      if (moreMagicHome == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new LayoutMagicHomeTabBinding((ConstraintLayout) rootView, bgMagicHome,
          explainMagicHome, contentLayout, magicHomeRecyclerView, moreMagicHome, tv1);
    }
    // getResourceName turns the int id back into its resource name for the message. It throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
