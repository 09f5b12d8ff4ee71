/*
 * Binds the new-user gift dialog, a ConstraintLayout root holding a BarrageView, a close image, a
 * LottieAnimationView, two label containers, an info text and an included progress-bar layout, to
 * typed fields. The inflate overloads inflate the layout and call bind. bind resolves the children
 * in a fixed order and wraps the included progress bar in a nested LayoutProgressBarBinding. It
 * either returns the binding or throws a NullPointerException with the resource name of the first
 * id not found.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.give.ui.BarrageView;

import unnamed.CipherFacade;

public final class DialogNewUserGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BarrageView barrageView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LottieAnimationView extract;

    @NonNull
    public final ConstraintLayout label1;

    @NonNull
    public final LinearLayout label2;

    /**
     * The included progress-bar layout, held as its own binding so its inner views stay typed.
     */
    @NonNull
    public final LayoutProgressBarBinding loadAdMasks;

    @NonNull
    public final TextView tvInfo;

    private DialogNewUserGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull BarrageView barrageView, @NonNull ImageView close,
            @NonNull LottieAnimationView extract, @NonNull ConstraintLayout label1,
            @NonNull LinearLayout label2, @NonNull LayoutProgressBarBinding loadAdMasks,
            @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.barrageView = barrageView;
        this.close = close;
        this.extract = extract;
        this.label1 = label1;
        this.label2 = label2;
        this.loadAdMasks = loadAdMasks;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the inflated root, not parent, goes to bind; when
        // attachToParent is true, the root is added to parent afterwards and parent must not be
        // null.
        View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run barrageView, close, extract, label_1, label_2, loadAdMasks, tvInfo. With
        // several views missing, the earliest in that order is the one named in the exception.
        missingId: {
            id = R.id.barrageView;
            BarrageView barrageView = rootView.findViewById(id);
            if (barrageView == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.extract;
            // A view found under this id must be a LottieAnimationView; a different type fails
            // with ClassCastException rather than reaching the missing-view path.
            LottieAnimationView extract = rootView.findViewById(id);
            if (extract == null) {
                break missingId;
            }

            id = R.id.label_1;
            ConstraintLayout label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label_2;
            LinearLayout label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.loadAdMasks;
            View loadAdMasks = rootView.findViewById(id);
            if (loadAdMasks == null) {
                break missingId;
            }
            // The included view is wrapped before tvInfo is looked up, so a failure inside this
            // nested bind takes precedence over a missing tvInfo.
            LayoutProgressBarBinding binding_loadAdMasks = LayoutProgressBarBinding.bind(loadAdMasks);

            id = com.gallarex.xdzmbz.R.id.tvInfo;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            // All seven children are known to be non-null here; the root must be a
            // ConstraintLayout or the cast throws.
            return new DialogNewUserGiftBinding((ConstraintLayout) rootView, barrageView, close,
                    extract, label1, label2, binding_loadAdMasks, tvInfo);
        }
        // Because each successful path returns inside the block, this line runs only after a
        // break, and id names the view that was not found.
        String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
