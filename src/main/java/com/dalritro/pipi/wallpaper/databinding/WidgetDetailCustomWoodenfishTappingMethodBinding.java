/*
 * Gives typed access to a layout that holds a radio group with two choices and a name label under
 * a ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up the
 * group, then each button, then the label, and builds the binding only if all four are found. On
 * the first missing view it stops and throws a NullPointerException naming that view's resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * ViewBinding for R.layout.widget_detail_custom_woodenfish_tapping_method
 */
public final class WidgetDetailCustomWoodenfishTappingMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final TextView texName;

  /**
   * The constructor is reached only from bind, so every field is set to a view that was found.
   */
  private WidgetDetailCustomWoodenfishTappingMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAuto, @NonNull RadioButton rbManual,
      @NonNull TextView texName) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbAuto = rbAuto;
    this.rbManual = rbManual;
    this.texName = texName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomWoodenfishTappingMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Using a null parent and false returns a detached root, whose XML layout attributes yield no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomWoodenfishTappingMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned. Attaching, if requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.widget_detail_custom_woodenfish_tapping_method, parent, false);
    // This calls addView on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomWoodenfishTappingMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id at that view's id. For
    // example, if rbManual is missing, radioGroup and rbAuto are found, texName is never looked
    // up, and id equals R.id.rbManual.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbAuto;
      RadioButton rbAuto = rootView.findViewById(id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rbManual;
      RadioButton rbManual = rootView.findViewById(id);
      if (rbManual == null) {
        break missingId;
      }

      id = R.id.texName;
      TextView texName = rootView.findViewById(id);
      if (texName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new WidgetDetailCustomWoodenfishTappingMethodBinding((ConstraintLayout) rootView,
          radioGroup, rbAuto, rbManual, texName);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is keyedTransform's result on an empty argument, with that name appended.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
