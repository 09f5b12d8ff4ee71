/*
 * Binds the permission dialog layout, giving typed access to its card container, close icon, and
 * its title, details and confirm text views. Both inflate paths create the tree and route it
 * through bind. bind resolves all five children before the private constructor runs, so a
 * constructed binding never holds a null field. getRoot returns the top ConstraintLayout for use
 * as the dialog content.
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

public final class LayoutDialogMakePermissionBinding implements ViewBinding {
    /**
     * Reachable only through getRoot; bind casts the passed root to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvRoot;

    @NonNull
    public final ImageView makePermissionClose;

    @NonNull
    public final TextView makePermissionDetails;

    @NonNull
    public final TextView makePermissionSure;

    @NonNull
    public final TextView makePermissionTitle;

    /**
     * Private so instances come only from bind, after every view has been found.
     */
    private LayoutDialogMakePermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvRoot, @NonNull ImageView makePermissionClose,
            @NonNull TextView makePermissionDetails, @NonNull TextView makePermissionSure,
            @NonNull TextView makePermissionTitle) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.makePermissionClose = makePermissionClose;
        this.makePermissionDetails = makePermissionDetails;
        this.makePermissionSure = makePermissionSure;
        this.makePermissionTitle = makePermissionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogMakePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout_ attributes are not applied until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogMakePermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's root is returned; the parent, if given, only
        // supplies layout params here. Attaching with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_dialog_make_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogMakePermissionBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first one missing aborts with its resource name.
        int id;
        missingId: {
            id = R.id.cvRoot;
            // A view with this id but the wrong class causes a ClassCastException at this
            // assignment, not the missing-view exception below.
            CardView cvRoot = rootView.findViewById(id);
            if (cvRoot == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.makePermissionClose;
            ImageView makePermissionClose = rootView.findViewById(id);
            if (makePermissionClose == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.makePermissionDetails;
            TextView makePermissionDetails = rootView.findViewById(id);
            if (makePermissionDetails == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.makePermissionSure;
            TextView makePermissionSure = rootView.findViewById(id);
            if (makePermissionSure == null) {
                break missingId;
            }

            id = R.id.makePermissionTitle;
            TextView makePermissionTitle = rootView.findViewById(id);
            if (makePermissionTitle == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed; a root that is not a ConstraintLayout
            // fails this cast.
            return new LayoutDialogMakePermissionBinding((ConstraintLayout) rootView, cvRoot,
                    makePermissionClose, makePermissionDetails, makePermissionSure,
                    makePermissionTitle);
        }
        // id was set just before the failed lookup, so it names the missing view; an id that is
        // not a valid resource makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Appends the resource name to the keyedTransform result and reports the missing view as a
        // NullPointerException.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
