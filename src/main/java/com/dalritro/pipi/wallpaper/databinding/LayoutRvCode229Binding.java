/*
 * Gives typed access to the views of the layout_rv_code_229 layout. The inflate overloads build
 * that view tree and pass its root to bind, which finds each child by id in a fixed order and
 * either builds the binding or throws naming the first id not found. All fields are final and set
 * once by the private constructor, so a binding refers to exactly one view tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutRvCode229Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final ImageView imageSet;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private LayoutRvCode229Binding(@NonNull RelativeLayout rootLayout, @NonNull TextView dayText, @NonNull ImageView imageSet, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.dayText = dayText;
        this.imageSet = imageSet;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvCode229Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvCode229Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here rather than by the inflater, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_rv_code_229, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvCode229Binding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.day;
            TextView dayText = rootView.findViewById(id);
            if (dayText == null) {
                break missingId;
            }

            // Unlike the other ids, this one comes from a separate R class.
            id = com.gallarex.xdzmbz.R.id.imgSet;
            ImageView imageSet = rootView.findViewById(id);
            if (imageSet == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv1;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv2;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new LayoutRvCode229Binding((RelativeLayout) rootView, dayText, imageSet,
                    firstText, secondText);
        }
        // Reached only on a break; the message is the keyedTransform result followed by the
        // missing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform(
            "").concat(missingId));
    }
}
