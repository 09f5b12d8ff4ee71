/*
 * Binds the new-user VIP dialog layout, exposing its seventeen child views: a background frame,
 * six images, a scroll view, eight text views and a plain view. The two inflate overloads build
 * the tree and pass it to bind, which may also be called on a tree created elsewhere. bind
 * resolves the children in declaration order and constructs the binding only when none is missing;
 * the first missing one stops the search and raises an exception naming that resource. Fields
 * never change after construction, and getRoot returns the ConstraintLayout at the top of the
 * tree.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutDialogNewPeopleVipBinding implements ViewBinding {
    /**
     * Private top of the tree, available through getRoot; its type matches the cast applied in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBg;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView img4;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgTab;

    /**
     * The binding only holds this reference; any scrolling behaviour comes from the layout and the
     * caller.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv21;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvDoc;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvSure;

    /**
     * Declared as plain View, so any view class under this id satisfies bind.
     */
    @NonNull
    public final View vPoint1;

    /**
     * Private, so a binding can only come from bind, which supplies all seventeen views already
     * checked non-null.
     */
    private LayoutDialogNewPeopleVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBg, @NonNull ImageView img1, @NonNull ImageView img2,
            @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView imgBg,
            @NonNull ImageView imgClose, @NonNull ImageView imgTab,
            @NonNull ScrollView scrollView, @NonNull TextView tv1, @NonNull TextView tv11,
            @NonNull TextView tv21, @NonNull TextView tvDes, @NonNull TextView tvDoc,
            @NonNull TextView tvHint, @NonNull TextView tvSure, @NonNull View vPoint1) {
        this.rootView = rootView;
        this.flBg = flBg;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.imgBg = imgBg;
        this.imgClose = imgClose;
        this.imgTab = imgTab;
        this.scrollView = scrollView;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv21 = tv21;
        this.tvDes = tvDes;
        this.tvDoc = tvDoc;
        this.tvHint = tvHint;
        this.tvSure = tvSure;
        this.vPoint1 = vPoint1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is created detached and its layout_ attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself; attaching
        // is done separately below. Passing attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.layout_dialog_new_people_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into bind, so the missing-view check applies however the tree
        // was created.
        return bind(root);
    }

    @NonNull
    public static LayoutDialogNewPeopleVipBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first one missing aborts with its resource name.
        int id;
        missingId: {
            id = R.id.flBg;
            // The first check; if several views are absent, the one reported is whichever comes
            // earliest in this sequence, for example flBg ahead of vPoint1.
            FrameLayout flBg = rootView.findViewById(id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = rootView.findViewById(id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = rootView.findViewById(id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = rootView.findViewById(id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            ImageView img4 = rootView.findViewById(id);
            if (img4 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgBg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgTab;
            ImageView imgTab = rootView.findViewById(id);
            if (imgTab == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // Lookups search the whole subtree, so views placed inside this scroll view are still
            // found from rootView.
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv1;
            // If a view exists under this id but is not a TextView, the generic findViewById cast
            // throws ClassCastException here rather than reaching the missing-view path.
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv11;
            TextView tv11 = rootView.findViewById(id);
            if (tv11 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv21;
            TextView tv21 = rootView.findViewById(id);
            if (tv21 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvDes;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvDoc;
            TextView tvDoc = rootView.findViewById(id);
            if (tvDoc == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvHint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvSure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.vPoint1;
            View vPoint1 = rootView.findViewById(id);
            if (vPoint1 == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups return non-null; a root that is not a
            // ConstraintLayout fails this cast.
            return new LayoutDialogNewPeopleVipBinding((ConstraintLayout) rootView, flBg, img1,
                    img2, img3, img4, imgBg, imgClose, imgTab, scrollView, tv1, tv11, tv21, tvDes,
                    tvDoc, tvHint, tvSure, vPoint1);
        }
        // id still holds the resource of the failed lookup, because each step assigns it before
        // searching; getResourceName expands it to the package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the keyedTransform result with the resource name appended, so
        // it names the view that bind could not find.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
