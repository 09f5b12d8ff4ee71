/*
 * Binds a dialog with seven children: an app list in a RecyclerView, two nested ConstraintLayouts,
 * a close image, a confirm text view, a label and a Lottie animation view. Inflate builds the
 * layout and hands its root to bind. bind finds all seven children by id and constructs the
 * binding only when each one is present. A missing child throws a NullPointerException whose
 * message ends with its resource name. The binding holds only these final references, and getRoot
 * returns the outer ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogTextLockSelectAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView appList;

    /**
     * A nested ConstraintLayout found by id inside the root. It is a separate view from rootView
     * even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView confirmButton;

    /**
     * A second nested ConstraintLayout, looked up by the head id.
     */
    @NonNull
    public final ConstraintLayout headLayout;

    @NonNull
    public final TextView label;

    /**
     * LottieAnimationView plays Lottie animations. This binding only finds the view and neither
     * starts nor stops playback.
     */
    @NonNull
    public final LottieAnimationView progressAnimation;

    /**
     * Only bind calls this, after all seven lookups succeed, so no field is ever null.
     */
    private DialogTextLockSelectAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView appList, @NonNull ConstraintLayout progressLayout,
            @NonNull ImageView closeButton, @NonNull TextView confirmButton,
            @NonNull ConstraintLayout headLayout, @NonNull TextView label,
            @NonNull LottieAnimationView progressAnimation) {
        this.rootView = rootView;
        this.appList = appList;
        this.progressLayout = progressLayout;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.headLayout = headLayout;
        this.label = label;
        this.progressAnimation = progressAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTextLockSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextLockSelectAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while false keeps inflate's return value
        // as the root; attaching happens below. A true attachToParent needs a non-null parent,
        // since addView is called on it directly.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_text_lock_select_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextLockSelectAppBinding bind(@NonNull View rootView) {
        // The last looked-up id names the missing view in the exception.
        int id;
        // Lookups run appListRecyclerView, clProgress, close, confirm, head, label_1, pb. If
        // clProgress is missing, the RecyclerView that was already found is discarded, id holds
        // clProgress's id, and the last five lookups never run.
        missingId: {
            id = R.id.appListRecyclerView;
            RecyclerView appList = rootView.findViewById(id);
            if (appList == null) {
                break missingId;
            }

            id = R.id.clProgress;
            // The assignment casts the result of findViewById to ConstraintLayout, so a view of
            // another class under this id throws ClassCastException instead of returning null.
            ConstraintLayout progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.head;
            ConstraintLayout headLayout = rootView.findViewById(id);
            if (headLayout == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_1;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.pb;
            LottieAnimationView progressAnimation = rootView.findViewById(id);
            if (progressAnimation == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // after all seven children were found.
            return new DialogTextLockSelectAppBinding((ConstraintLayout) rootView, appList,
                    progressLayout, closeButton, confirmButton, headLayout, label,
                    progressAnimation);
        }
        // The thrown message ends with the package:type/name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
