/*
 * Binds the text-lock parameter screen, whose layout holds one custom TextLockParameterView under
 * a ConstraintLayout root. inflate builds the layout and passes its root to bind, which looks up
 * that single view and either returns the binding or throws with the missing id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterView;

import unnamed.CipherFacade;

public final class ActivityTextLockParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextLockParameterView parameterView;

  private ActivityTextLockParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextLockParameterView parameterView) {
    this.rootView = rootView;
    this.parameterView = parameterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLockParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLockParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so bind always gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_text_lock_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLockParameterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.parameterView;
      TextLockParameterView parameterView = rootView.findViewById(id);
      if (parameterView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityTextLockParameterBinding((ConstraintLayout) rootView, parameterView);
    }
    // With only one lookup, every failure arrives here with id equal to R.id.parameterView, so the
    // message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
