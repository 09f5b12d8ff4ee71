/*
 * Binds the single-pay confirmation dialog layout to typed references for nine child views: close
 * and payment icons, the pay container, a nested payment-type layout and five text views. inflate
 * creates the view tree without attaching it through the inflater, optionally adds it to a parent,
 * and then hands it to bind. bind resolves the children one by one, in the order of the
 * constructor's parameters. It returns a binding only when all nine are present. Otherwise it
 * throws a NullPointerException naming the first absent id, so a caller never receives a binding
 * with a null field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogSinglePayConfirmBinding implements ViewBinding {
    /**
     * The passed-in layout root itself, exposed through getRoot. The nested rlPayType is a
     * separate RelativeLayout found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgPayIcon;

    @NonNull
    public final LinearLayout llPay;

    @NonNull
    public final RelativeLayout rlPayType;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAgreementInfo;

    @NonNull
    public final TextView tvBtnStr;

    @NonNull
    public final TextView tvPayInfo;

    @NonNull
    public final TextView tvPrice;

    /**
     * Called only from bind after all nine lookups succeed, which keeps every public field
     * non-null.
     */
    private DialogSinglePayConfirmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
                                          @NonNull ImageView imgPayIcon, @NonNull LinearLayout llPay,
                                          @NonNull RelativeLayout rlPayType, @NonNull TextView tv1,
                                          @NonNull TextView tvAgreementInfo, @NonNull TextView tvBtnStr,
                                          @NonNull TextView tvPayInfo, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgPayIcon = imgPayIcon;
        this.llPay = llPay;
        this.rlPayType = rlPayType;
        this.tv1 = tv1;
        this.tvAgreementInfo = tvAgreementInfo;
        this.tvBtnStr = tvBtnStr;
        this.tvPayInfo = tvPayInfo;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSinglePayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching. The root's layout parameters are then whatever
        // the inflater assigns without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSinglePayConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is used only to build layout parameters. Inflating with attach set
        // to false makes the call return the layout root rather than the parent, which bind
        // expects.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_single_pay_confirm, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSinglePayConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break jumps past the return to the error path. The last value written
        // to id is the view that failed.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgPayIcon;
            ImageView imgPayIcon = (ImageView) rootView.findViewById(id);
            if (imgPayIcon == null) {
                break missingId;
            }

            id = R.id.llPay;
            LinearLayout llPay = (LinearLayout) rootView.findViewById(id);
            if (llPay == null) {
                break missingId;
            }

            // Found by id like the other children, and searched in the whole tree under the root,
            // including the root itself.
            id = com.dalritro.pipi.wallpaper.R.id.rlPayType;
            RelativeLayout rlPayType = (RelativeLayout) rootView.findViewById(id);
            if (rlPayType == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvAgreementInfo;
            TextView tvAgreementInfo = (TextView) rootView.findViewById(id);
            if (tvAgreementInfo == null) {
                break missingId;
            }

            id = R.id.tvBtnStr;
            TextView tvBtnStr = (TextView) rootView.findViewById(id);
            if (tvBtnStr == null) {
                break missingId;
            }

            id = R.id.tvPayInfo;
            TextView tvPayInfo = (TextView) rootView.findViewById(id);
            if (tvPayInfo == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = (TextView) rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here. A layout whose root has another type fails
            // with ClassCastException even though every child was found.
            return new DialogSinglePayConfirmBinding((RelativeLayout) rootView, imgClose, imgPayIcon, llPay, rlPayType,
                    tv1, tvAgreementInfo, tvBtnStr, tvPayInfo, tvPrice);
        }
        // Converts the failing numeric id to its resource name, for example a form like
        // package:id/name, so the error shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Builds the message by appending the resource name to the string from
        // CipherFacade.decode.
        throw new NullPointerException(CipherFacade.decode("").concat(missingId));
    }
}
