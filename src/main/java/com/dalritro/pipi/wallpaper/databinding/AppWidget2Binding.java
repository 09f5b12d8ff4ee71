/*
 * Wraps the inflated app_widget2 layout and keeps a typed reference to each of its required child
 * views, so callers don't have to look them up again. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or pass an existing view tree straight to
 * bind. bind finds every child by ID, builds the instance through the private constructor, and
 * throws if any child is absent, so a returned binding never holds a null view. The root is
 * reachable through getRoot and also through widgetRoot.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class AppWidget2Binding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; it is the same object as widgetRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fl51;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img41;

  @NonNull
  public final ProgressBar pbCharge;

  @NonNull
  public final ProgressBar pbStorage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rl7;

  /**
   * Not found by ID: bind fills it with the root view itself, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout widgetRoot;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvDataSwitch;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvStorageNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWifiSwitch;

  /**
   * Only bind calls this, after every argument has passed its null check; it just stores the
   * views.
   */
  private AppWidget2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fl51,
      @NonNull ImageView img21, @NonNull ImageView img31, @NonNull ImageView img41,
      @NonNull ProgressBar pbCharge, @NonNull ProgressBar pbStorage, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RelativeLayout rl5, @NonNull RelativeLayout rl6, @NonNull RelativeLayout rl7,
      @NonNull RelativeLayout widgetRoot, @NonNull TextView tv21, @NonNull TextView tv31,
      @NonNull TextView tv41, @NonNull TextView tvChargeNum, @NonNull TextView tvDataSwitch,
      @NonNull TextView tvDate, @NonNull TextView tvModel, @NonNull TextView tvStorageNum,
      @NonNull TextView tvTime, @NonNull TextView tvWifiSwitch) {
    this.rootView = rootView;
    this.fl51 = fl51;
    this.img21 = img21;
    this.img31 = img31;
    this.img41 = img41;
    this.pbCharge = pbCharge;
    this.pbStorage = pbStorage;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.widgetRoot = widgetRoot;
    this.tv21 = tv21;
    this.tv31 = tv31;
    this.tv41 = tv41;
    this.tvChargeNum = tvChargeNum;
    this.tvDataSwitch = tvDataSwitch;
    this.tvDate = tvDate;
    this.tvModel = tvModel;
    this.tvStorageNum = tvStorageNum;
    this.tvTime = tvTime;
    this.tvWifiSwitch = tvWifiSwitch;
  }

  /**
   * Meets the ViewBinding contract by returning the root that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout parameters from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so here the parent only supplies layout
    // parameters and the view is added explicitly below; inflate then returns the layout's own
    // root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.app_widget2, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The block's only normal exit is the return at its end; every break jumps past it to the
    // exception code, with id still holding the ID of the view that failed.
    missingId: {
      // id is set before each lookup so that, if this lookup returns null, the value left in id is
      // exactly the one to report.
      id = R.id.fl51;
      RelativeLayout fl51 = rootView.findViewById(R.id.fl51);
      if (fl51 == null) {
        break missingId;
      }

      // This ID comes from com.gallarex.xdzmbz.R rather than the app's own R class; findViewById
      // matches only on the integer value, so it finds whichever view in the tree carries that
      // number.
      id = com.gallarex.xdzmbz.R.id.img21;
      ImageView img21 = rootView.findViewById(com.gallarex.xdzmbz.R.id.img21);
      if (img21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.img31;
      ImageView img31 = rootView.findViewById(com.gallarex.xdzmbz.R.id.img31);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.img41;
      ImageView img41 = rootView.findViewById(R.id.img41);
      if (img41 == null) {
        break missingId;
      }

      id = R.id.pbCharge;
      ProgressBar pbCharge = rootView.findViewById(R.id.pbCharge);
      if (pbCharge == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      ProgressBar pbStorage = rootView.findViewById(R.id.pbStorage);
      if (pbStorage == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(R.id.rl1);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(R.id.rl2);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = rootView.findViewById(R.id.rl3);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = rootView.findViewById(R.id.rl4);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = rootView.findViewById(R.id.rl5);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = rootView.findViewById(R.id.rl6);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7 = rootView.findViewById(R.id.rl7);
      if (rl7 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no null check here; a root that is not
      // a RelativeLayout throws ClassCastException instead of the missing-view exception.
      RelativeLayout widgetRoot = (RelativeLayout) rootView;

      // Like img21 and img31, this ID and several later ones are taken from com.gallarex.xdzmbz.R.
      id = com.gallarex.xdzmbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(com.gallarex.xdzmbz.R.id.tv21);
      if (tv21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv31;
      TextView tv31 = rootView.findViewById(com.gallarex.xdzmbz.R.id.tv31);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView tv41 = rootView.findViewById(R.id.tv41);
      if (tv41 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvChargeNum;
      TextView tvChargeNum = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvChargeNum);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = R.id.tvDataSwitch;
      TextView tvDataSwitch = rootView.findViewById(R.id.tvDataSwitch);
      if (tvDataSwitch == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDate;
      TextView tvDate = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(R.id.tvModel);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvStorageNum;
      TextView tvStorageNum = rootView.findViewById(R.id.tvStorageNum);
      if (tvStorageNum == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTime;
      TextView tvTime = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWifiSwitch;
      TextView tvWifiSwitch = rootView.findViewById(R.id.tvWifiSwitch);
      if (tvWifiSwitch == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root is passed twice, once as
      // rootView and once as widgetRoot.
      return new AppWidget2Binding((RelativeLayout) rootView, fl51, img21, img31, img41, pbCharge,
          pbStorage, rl1, rl2, rl3, rl4, rl5, rl6, rl7, widgetRoot, tv21, tv31, tv41, tvChargeNum,
          tvDataSwitch, tvDate, tvModel, tvStorageNum, tvTime, tvWifiSwitch);
    }
    // Turns the failing ID into its full resource name, in the form package:id/entry; for example,
    // if rl3 were absent, id is left as R.id.rl3 and the name ends in id/rl3. An ID unknown to
    // these resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of CipherFacade.keyedTransform with the resource name appended, so
    // the missing view's name appears at its end.
    throw new NullPointerException(CipherFacade.keyedTransform("")
                .concat(missingId));
  }
}
