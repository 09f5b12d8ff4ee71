/*
 * Wraps the single-pay dialog layout and keeps direct references to seven of its child views, so
 * callers can avoid repeated view lookups. An instance comes from inflate, which builds the view
 * tree from the layout resource and passes it to bind, or from bind alone when the tree already
 * exists. bind looks up each child by id in a fixed order and stops at the first id it cannot
 * find, throwing a NullPointerException that carries that id's resource name. Because the
 * constructor is private and called only after every lookup succeeds, all fields of a returned
 * binding are non-null.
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

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

/**
 * 单点付款对话框Binding类
 */
public final class DialogSinglePayBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. It is the view passed to bind, not a child
     * found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView imgAuthor;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout llSinglePay;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvBtnStr;

    @NonNull
    public final TextView tvGrantVip;

    /**
     * Private, so instances come only from bind, once every child view has been found.
     */
    private DialogSinglePayBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imgAuthor,
                                   @NonNull ImageView imgClose, @NonNull LinearLayout llSinglePay, @NonNull TextView tv1,
                                   @NonNull TextView tv2, @NonNull TextView tvBtnStr, @NonNull TextView tvGrantVip) {
        this.rootView = rootView;
        this.imgAuthor = imgAuthor;
        this.imgClose = imgClose;
        this.llSinglePay = llSinglePay;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvBtnStr = tvBtnStr;
        this.tvGrantVip = tvGrantVip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSinglePayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSinglePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater. A given parent still supplies layout parameters for
        // the root. Inflating with true would return the parent instead of the layout root that
        // bind needs, so attaching is done by hand below.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_single_pay, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSinglePayBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before the lookup. When a lookup returns null, the break leaves
        // id holding exactly that missing id, and the views after it are not checked.
        missingId: {
            id = R.id.imgAuthor;
            CircleImageView imgAuthor = (CircleImageView) rootView.findViewById(id);
            if (imgAuthor == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.llSinglePay;
            LinearLayout llSinglePay = (LinearLayout) rootView.findViewById(id);
            if (llSinglePay == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = (TextView) rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tvBtnStr;
            TextView tvBtnStr = (TextView) rootView.findViewById(id);
            if (tvBtnStr == null) {
                break missingId;
            }

            id = R.id.tvGrantVip;
            TextView tvGrantVip = (TextView) rootView.findViewById(id);
            if (tvGrantVip == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast assumes the layout root is a
            // RelativeLayout and throws ClassCastException otherwise.
            return new DialogSinglePayBinding((RelativeLayout) rootView, imgAuthor, imgClose, llSinglePay, tv1, tv2,
                    tvBtnStr, tvGrantVip);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message. It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the result of CipherFacade.decode followed by the missing
        // view's resource name.
        throw new NullPointerException(CipherFacade.decode("").concat(missingId));
    }
}
