/*
 * Binds the super-widget guide dialog layout, under a ConstraintLayout root, to typed references
 * for nine children. These are a step image, a step container, check and close text views, four
 * step texts and a title. inflate builds the tree without the inflater attaching it, adds it to a
 * parent only on request, and then calls bind. bind searches the tree for each child in a fixed
 * order, from ivStep through tvTitle. At the first missing one it throws a NullPointerException
 * carrying that id's resource name. Only a fully resolved set of views reaches the private
 * constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * 超级小部件引导对话框Binding类
 */
public final class DialogSuperWidgetGuideBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot. Every child below is looked up underneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStep;

    @NonNull
    public final LinearLayout llStep;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStep4;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found all nine children.
     */
    private DialogSuperWidgetGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStep,
                                          @NonNull LinearLayout llStep, @NonNull TextView tvCheck,
                                          @NonNull TextView tvClose, @NonNull TextView tvStep1,
                                          @NonNull TextView tvStep2, @NonNull TextView tvStep3,
                                          @NonNull TextView tvStep4, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivStep = ivStep;
        this.llStep = llStep;
        this.tvCheck = tvCheck;
        this.tvClose = tvClose;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSuperWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload without a parent. The root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuperWidgetGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeping attach false means the call returns the inflated root, which bind requires,
        // rather than the parent.
        View root = inflater.inflate(R.layout.dialog_super_widget_guide, parent, false);
        // attachToParent true assumes a non-null parent, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuperWidgetGuideBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as an early exit. After a break, id holds the id of the lookup that
        // returned null.
        missingId: {
            id = R.id.ivStep;
            ImageView ivStep = (ImageView) rootView.findViewById(id);
            if (ivStep == null) {
                break missingId;
            }

            id = R.id.llStep;
            LinearLayout llStep = (LinearLayout) rootView.findViewById(id);
            if (llStep == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvCheck;
            TextView tvCheck = (TextView) rootView.findViewById(id);
            if (tvCheck == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvClose;
            TextView tvClose = (TextView) rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            // The four step texts are checked in order 1 to 4. If, say, tvStep2 is absent, tvStep3
            // and tvStep4 are never searched and the error reports tvStep2.
            id = com.gallarex.xdzmbz.R.id.tvStep1;
            TextView tvStep1 = (TextView) rootView.findViewById(id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvStep2;
            TextView tvStep2 = (TextView) rootView.findViewById(id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvStep3;
            TextView tvStep3 = (TextView) rootView.findViewById(id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvStep4;
            TextView tvStep4 = (TextView) rootView.findViewById(id);
            if (tvStep4 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached once all nine views are found. The cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new DialogSuperWidgetGuideBinding((ConstraintLayout) rootView, ivStep, llStep, tvCheck, tvClose,
                    tvStep1, tvStep2, tvStep3, tvStep4, tvTitle);
        }
        // getResourceName converts the stored numeric id into its package:type/name string, or
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the CipherFacade.decode result concatenated with the missing
        // view's resource name.
        throw new NullPointerException(CipherFacade.decode("").concat(missingId));
    }
}
