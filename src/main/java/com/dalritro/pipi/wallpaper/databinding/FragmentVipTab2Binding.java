/*
 * Binds the twenty-one child views of the fragment_vip_tab_2 layout, plus its ConstraintLayout
 * root, to public final fields. The inflate overloads inflate that layout and pass the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind checks each id in a fixed
 * order inside a labeled block. It then either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. No field is reassigned after
 * construction.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class FragmentVipTab2Binding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clDiscountRoot;

  @NonNull
  public final FrameLayout fl1;

  /**
   * A ConstraintLayout Group helper, which applies visibility and elevation to the views it
   * references. bind still treats it as a required view and fails if it is absent.
   */
  @NonNull
  public final Group gpVipOpen;

  @NonNull
  public final ImageView imgBannerInfoOpen;

  @NonNull
  public final ImageView imgVipBannerOpen;

  @NonNull
  public final RecyclerView listVip;

  @NonNull
  public final ScrollView slView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDiscountDes;

  @NonNull
  public final TextView tvDiscountNum;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipBtBg;

  @NonNull
  public final TextView tvVipGrant;

  /**
   * vHeader, vLine, vLine2 and vTitleView are typed as plain View, so any view class under these
   * ids passes the lookup.
   */
  @NonNull
  public final View vHeader;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vTitleView;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has been
   * found non-null.
   */
  private FragmentVipTab2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clDiscountRoot,
      @NonNull FrameLayout fl1, @NonNull Group gpVipOpen, @NonNull ImageView imgBannerInfoOpen,
      @NonNull ImageView imgVipBannerOpen, @NonNull RecyclerView listVip,
      @NonNull ScrollView slView, @NonNull TextView tv1, @NonNull TextView tvDiscountDes,
      @NonNull TextView tvDiscountNum, @NonNull TextView tvLimitTime, @NonNull TextView tvPrice,
      @NonNull TextView tvVipAgreement, @NonNull TextView tvVipBtBg, @NonNull TextView tvVipGrant,
      @NonNull View vHeader, @NonNull View vLine, @NonNull View vLine2, @NonNull View vTitleView) {
    this.rootView = rootView;
    this.banner = banner;
    this.cl1 = cl1;
    this.clDiscountRoot = clDiscountRoot;
    this.fl1 = fl1;
    this.gpVipOpen = gpVipOpen;
    this.imgBannerInfoOpen = imgBannerInfoOpen;
    this.imgVipBannerOpen = imgVipBannerOpen;
    this.listVip = listVip;
    this.slView = slView;
    this.tv1 = tv1;
    this.tvDiscountDes = tvDiscountDes;
    this.tvDiscountNum = tvDiscountNum;
    this.tvLimitTime = tvLimitTime;
    this.tvPrice = tvPrice;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipBtBg = tvVipBtBg;
    this.tvVipGrant = tvVipGrant;
    this.vHeader = vHeader;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vTitleView = vTitleView;
  }

  /**
   * Returns the root captured at construction, unchanged across calls.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): no parent for layout params and no attachment.
   */
  @NonNull
  public static FragmentVipTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. Attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_vip_tab_2, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root inflated by other means, as long as it is this layout's ConstraintLayout root.
   * Lookups cover the whole subtree.
   */
  @NonNull
  public static FragmentVipTab2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break the variable names the view that was not
    // found.
    missingId: {
      // Lookups follow field order, so with several views missing only the earliest one in this
      // order is reported.
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clDiscountRoot;
      ConstraintLayout clDiscountRoot = rootView.findViewById(id);
      if (clDiscountRoot == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.gpVipOpen;
      Group gpVipOpen = rootView.findViewById(id);
      if (gpVipOpen == null) {
        break missingId;
      }

      id = R.id.imgBannerInfoOpen;
      ImageView imgBannerInfoOpen = rootView.findViewById(id);
      if (imgBannerInfoOpen == null) {
        break missingId;
      }

      id = R.id.imgVipBannerOpen;
      ImageView imgVipBannerOpen = rootView.findViewById(id);
      if (imgVipBannerOpen == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.listVip;
      RecyclerView listVip = rootView.findViewById(id);
      if (listVip == null) {
        break missingId;
      }

      id = R.id.slView;
      ScrollView slView = rootView.findViewById(id);
      if (slView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDiscountDes;
      TextView tvDiscountDes = rootView.findViewById(id);
      if (tvDiscountDes == null) {
        break missingId;
      }

      id = R.id.tvDiscountNum;
      TextView tvDiscountNum = rootView.findViewById(id);
      if (tvDiscountNum == null) {
        break missingId;
      }

      id = R.id.tvLimitTime;
      TextView tvLimitTime = rootView.findViewById(id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvVipAgreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tvVipBtBg;
      TextView tvVipBtBg = rootView.findViewById(id);
      if (tvVipBtBg == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvVipGrant;
      TextView tvVipGrant = rootView.findViewById(id);
      if (tvVipGrant == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vTitleView;
      View vTitleView = rootView.findViewById(id);
      if (vTitleView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentVipTab2Binding((ConstraintLayout) rootView, banner, cl1, clDiscountRoot,
          fl1, gpVipOpen, imgBannerInfoOpen, imgVipBannerOpen, listVip, slView, tv1, tvDiscountDes,
          tvDiscountNum, tvLimitTime, tvPrice, tvVipAgreement, tvVipBtBg, tvVipGrant, vHeader,
          vLine, vLine2, vTitleView);
    }
    // Resolves the id to a name of the form package:id/entry. For example, if only vLine2 is
    // missing, the block breaks after vLine passes, id holds R.id.vLine2, and the name ends in
    // id/vLine2.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is CipherFacade.keyedTransform's result followed by the resource name,
    // which identifies the missing view.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
