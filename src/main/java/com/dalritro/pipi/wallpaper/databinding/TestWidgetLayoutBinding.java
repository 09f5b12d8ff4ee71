/*
 * Binds the test_widget_layout tree: a FrameLayout root holding a TextView with id empty_view and
 * a StackView with id stack_view. inflate builds the tree unattached, optionally adds it to a
 * parent, and passes it to bind. bind resolves empty_view first, then stack_view. It throws naming
 * the first id it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.StackView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class TestWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final StackView stackView;

  private TestWidgetLayoutBinding(@NonNull FrameLayout root, @NonNull TextView emptyView,
      @NonNull StackView stackView) {
    this.root = root;
    this.emptyView = emptyView;
    this.stackView = stackView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent is honoured by addView afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.test_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If empty_view is found but stack_view is not, the
    // exception names stack_view.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.stack_view;
      StackView stackView = rootView.findViewById(R.id.stack_view);
      if (stackView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found. A top view of another
      // type then throws ClassCastException instead of the missing-id exception.
      return new TestWidgetLayoutBinding((FrameLayout) rootView, emptyView, stackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
