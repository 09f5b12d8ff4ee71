/*
 * Binds the new-user double-reward dialog, a ConstraintLayout root with reward image and title, a
 * VIP hint, clickable containers and several labels, to typed public fields. One child is an
 * included progress-bar layout, which bind wraps in its own LayoutProgressBarBinding rather than
 * storing as a plain view. Both inflate overloads end in bind. bind looks up the eleven children
 * in declaration order, returns the binding when all exist and otherwise throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class DialogNewUserDoubleRewardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout doubleReceive;

    @NonNull
    public final ConstraintLayout label;

    @NonNull
    public final TextView label1;

    @NonNull
    public final ImageView label2;

    @NonNull
    public final ImageView label3;

    /**
     * Holds the nested binding for the included progress-bar layout, so its inner views are
     * reached through this object rather than through the raw included view.
     */
    @NonNull
    public final LayoutProgressBarBinding loadAdMasks;

    @NonNull
    public final ConstraintLayout onceMore;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final TextView rewardTitle;

    @NonNull
    public final TextView vipHint;

    private DialogNewUserDoubleRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close, @NonNull ConstraintLayout doubleReceive,
            @NonNull ConstraintLayout label, @NonNull TextView label1, @NonNull ImageView label2,
            @NonNull ImageView label3, @NonNull LayoutProgressBarBinding loadAdMasks,
            @NonNull ConstraintLayout onceMore, @NonNull ImageView rewardImage,
            @NonNull TextView rewardTitle, @NonNull TextView vipHint) {
        this.rootView = rootView;
        this.close = close;
        this.doubleReceive = doubleReceive;
        this.label = label;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.loadAdMasks = loadAdMasks;
        this.onceMore = onceMore;
        this.rewardImage = rewardImage;
        this.rewardTitle = rewardTitle;
        this.vipHint = vipHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserDoubleRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so bind receives this dialog's root instead of parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_new_user_double_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserDoubleRewardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups follow declaration order from close to vipHint; a break at any step skips every
        // later lookup, so only the first absent view is reported.
        missingId: {
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.doubleReceive;
            ConstraintLayout doubleReceive = rootView.findViewById(id);
            if (doubleReceive == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label;
            ConstraintLayout label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_1;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_2;
            ImageView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label_3;
            ImageView label3 = rootView.findViewById(id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.loadAdMasks;
            // The included layout is fetched as a plain View because only its existence is checked
            // here; its typed wrapper is built on the next line.
            View loadAdMasks = rootView.findViewById(id);
            if (loadAdMasks == null) {
                break missingId;
            }
            // This nested bind runs before onceMore and the later views are checked, so anything
            // it throws surfaces ahead of a missing-view error for those later ids.
            LayoutProgressBarBinding binding_loadAdMasks = LayoutProgressBarBinding.bind(loadAdMasks);

            id = R.id.onceMore;
            ConstraintLayout onceMore = rootView.findViewById(id);
            if (onceMore == null) {
                break missingId;
            }

            id = R.id.rewardImage;
            ImageView rewardImage = rootView.findViewById(id);
            if (rewardImage == null) {
                break missingId;
            }

            id = R.id.rewardTitle;
            TextView rewardTitle = rootView.findViewById(id);
            if (rewardTitle == null) {
                break missingId;
            }

            id = R.id.vipHint;
            TextView vipHint = rootView.findViewById(id);
            if (vipHint == null) {
                break missingId;
            }

            // The nested binding, not the raw included view, is passed as loadAdMasks; the root
            // cast requires a ConstraintLayout.
            return new DialogNewUserDoubleRewardBinding((ConstraintLayout) rootView, close,
                    doubleReceive, label, label1, label2, label3, binding_loadAdMasks, onceMore,
                    rewardImage, rewardTitle, vipHint);
        }
        // The message joins the keyedTransform result for an empty string with the resource name
        // of whichever id caused the break.
        String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
