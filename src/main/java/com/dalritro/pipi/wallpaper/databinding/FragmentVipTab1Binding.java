/*
 * Binds the views of the fragment_vip_tab_1 layout to typed final fields so callers skip repeated
 * findViewById lookups. The inflate overloads inflate the layout and hand its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up twenty child views in a
 * fixed order. It either builds the binding from all of them or throws as soon as one is absent,
 * so a returned binding never holds a null field. The field references are final and never
 * reassigned after construction.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot without
 * knowing the concrete layout class.
 */
public final class FragmentVipTab1Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final ImageView imgDes;

  @NonNull
  public final ImageView imgPayAli;

  @NonNull
  public final ImageView imgPayQQ;

  @NonNull
  public final ImageView imgPayWx;

  /**
   * Typed as the library's CircleImageView, so the element under this id must be that class, or
   * the implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView imgPhoto;

  @NonNull
  public final RecyclerView listVip;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llQQPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final ScrollView slView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipBtBg;

  @NonNull
  public final TextView tvVipGrant;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vTitleView;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there.
   */
  private FragmentVipTab1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clUser, @NonNull FrameLayout fl1, @NonNull ImageView imgDes,
      @NonNull ImageView imgPayAli, @NonNull ImageView imgPayQQ, @NonNull ImageView imgPayWx,
      @NonNull CircleImageView imgPhoto, @NonNull RecyclerView listVip,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llQQPay,
      @NonNull LinearLayout llWxPay, @NonNull ScrollView slView, @NonNull TextView tvDes,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvVipAgreement,
      @NonNull TextView tvVipBtBg, @NonNull TextView tvVipGrant, @NonNull View vTitleView) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clUser = clUser;
    this.fl1 = fl1;
    this.imgDes = imgDes;
    this.imgPayAli = imgPayAli;
    this.imgPayQQ = imgPayQQ;
    this.imgPayWx = imgPayWx;
    this.imgPhoto = imgPhoto;
    this.listVip = listVip;
    this.llAliPay = llAliPay;
    this.llQQPay = llQQPay;
    this.llWxPay = llWxPay;
    this.slView = slView;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipBtBg = tvVipBtBg;
    this.tvVipGrant = tvVipGrant;
    this.vTitleView = vTitleView;
  }

  /**
   * Returns the root stored at construction, the same object on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the result stays detached.
   */
  @NonNull
  public static FragmentVipTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToRoot stays false
    // so that the explicit addView below alone controls attachment.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_vip_tab_1, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated root of this layout. findViewById searches the whole subtree
   * under rootView, so nested children are found.
   */
  @NonNull
  public static FragmentVipTab1Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each step stores its id before searching, so a break leaves id holding
    // exactly the first missing view's id for the code after the block.
    missingId: {
      // Lookups run in field order. If several views are missing, only the first one in this order
      // is reported.
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.clUser;
      ConstraintLayout clUser = rootView.findViewById(id);
      if (clUser == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.fl1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgDes;
      ImageView imgDes = rootView.findViewById(id);
      if (imgDes == null) {
        break missingId;
      }

      id = R.id.imgPayAli;
      ImageView imgPayAli = rootView.findViewById(id);
      if (imgPayAli == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgPayQQ;
      ImageView imgPayQQ = rootView.findViewById(id);
      if (imgPayQQ == null) {
        break missingId;
      }

      id = R.id.imgPayWx;
      ImageView imgPayWx = rootView.findViewById(id);
      if (imgPayWx == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      CircleImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.listVip;
      RecyclerView listVip = rootView.findViewById(id);
      if (listVip == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout llAliPay = rootView.findViewById(id);
      if (llAliPay == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.llQQPay;
      LinearLayout llQQPay = rootView.findViewById(id);
      if (llQQPay == null) {
        break missingId;
      }

      id = R.id.llWxPay;
      LinearLayout llWxPay = rootView.findViewById(id);
      if (llWxPay == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.slView;
      ScrollView slView = rootView.findViewById(id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvVipAgreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvVipBtBg;
      TextView tvVipBtBg = rootView.findViewById(id);
      if (tvVipBtBg == null) {
        break missingId;
      }

      id = R.id.tvVipGrant;
      TextView tvVipGrant = rootView.findViewById(id);
      if (tvVipGrant == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.vTitleView;
      View vTitleView = rootView.findViewById(id);
      if (vTitleView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentVipTab1Binding((ConstraintLayout) rootView, cl1, clUser, fl1, imgDes,
          imgPayAli, imgPayQQ, imgPayWx, imgPhoto, listVip, llAliPay, llQQPay, llWxPay, slView,
          tvDes, tvName, tvPrice, tvVipAgreement, tvVipBtBg, tvVipGrant, vTitleView);
    }
    // Turns the missing id into its full resource name of the form package:id/entry. For example,
    // if only tvPrice were absent, the block breaks right after tvName passes with id still set to
    // R.id.tvPrice, and the name ends in id/tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the value returned by CipherFacade.keyedTransform followed by the resource
    // name, so the failing view can be identified from the exception alone.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
