/*
 * Binds the setup dialog layout, giving typed access to its card, close and logo images, and its
 * details and confirm text views. Callers inflate through either inflate overload or hand an
 * existing tree to bind. bind checks all five children before constructing, so every public field
 * is non-null once an instance exists. getRoot gives the ConstraintLayout at the top of the tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutDialogMakeSetupBinding implements ViewBinding {
    /**
     * The top of the bound tree, returned by getRoot for installing as dialog content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvRoot;

    @NonNull
    public final ImageView makeDialogSetupClose;

    @NonNull
    public final TextView makeDialogSetupDetails;

    @NonNull
    public final ImageView makeDialogSetupLogo;

    @NonNull
    public final TextView makeDialogSetupSure;

    /**
     * Only bind calls this, and only after each argument has been found in the tree.
     */
    private LayoutDialogMakeSetupBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvRoot, @NonNull ImageView makeDialogSetupClose,
            @NonNull TextView makeDialogSetupDetails, @NonNull ImageView makeDialogSetupLogo,
            @NonNull TextView makeDialogSetupSure) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.makeDialogSetupClose = makeDialogSetupClose;
        this.makeDialogSetupDetails = makeDialogSetupDetails;
        this.makeDialogSetupLogo = makeDialogSetupLogo;
        this.makeDialogSetupSure = makeDialogSetupSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogMakeSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root's layout_ attributes have no container
        // to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogMakeSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root. A non-null parent still
        // provides layout params, and addView then attaches it when asked, which requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.layout_dialog_make_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogMakeSetupBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first one missing aborts with its resource name.
        int id;
        missingId: {
            id = R.id.cvRoot;
            // The search covers rootView and all its descendants, so nested children inside the
            // card are found as well.
            CardView cvRoot = rootView.findViewById(id);
            if (cvRoot == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.makeDialogSetupClose;
            ImageView makeDialogSetupClose = rootView.findViewById(id);
            if (makeDialogSetupClose == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.makeDialogSetupDetails;
            TextView makeDialogSetupDetails = rootView.findViewById(id);
            if (makeDialogSetupDetails == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.makeDialogSetupLogo;
            ImageView makeDialogSetupLogo = rootView.findViewById(id);
            if (makeDialogSetupLogo == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.makeDialogSetupSure;
            TextView makeDialogSetupSure = rootView.findViewById(id);
            if (makeDialogSetupSure == null) {
                break missingId;
            }

            // Every lookup above has succeeded here; the cast requires the root to be a
            // ConstraintLayout.
            return new LayoutDialogMakeSetupBinding((ConstraintLayout) rootView, cvRoot,
                    makeDialogSetupClose, makeDialogSetupDetails, makeDialogSetupLogo,
                    makeDialogSetupSure);
        }
        // id is left at the value whose lookup returned null, which getResourceName turns into a
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws with the keyedTransform result followed by that resource name, so the failure
        // message identifies which view is absent.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
