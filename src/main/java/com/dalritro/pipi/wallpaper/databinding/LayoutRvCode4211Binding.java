/*
 * Gives typed access to the views of the layout_rv_code_4211 layout: an hm text view, an image
 * view and week and ymd text views under a RelativeLayout root. inflate builds the tree and passes
 * its root to bind, which checks each child in a fixed order and throws on the first one missing.
 * Fields are final and set once.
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

public final class LayoutRvCode4211Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView hmText;

    @NonNull
    public final ImageView imageSet;

    @NonNull
    public final TextView weekText;

    @NonNull
    public final TextView ymdText;

    private LayoutRvCode4211Binding(@NonNull RelativeLayout rootLayout, @NonNull TextView hmText, @NonNull ImageView imageSet, @NonNull TextView weekText, @NonNull TextView ymdText) {
        this.rootLayout = rootLayout;
        this.hmText = hmText;
        this.imageSet = imageSet;
        this.weekText = weekText;
        this.ymdText = ymdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvCode4211Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvCode4211Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_rv_code_4211, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvCode4211Binding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id set to that view's id; lookups after it are skipped,
        // so only the first missing view is reported.
        missingId: {
            id = R.id.hm;
            TextView hmText = rootView.findViewById(id);
            if (hmText == null) {
                break missingId;
            }

            // Only this id comes from a separate R class.
            id = com.gallarex.xdzmbz.R.id.imgSet;
            ImageView imageSet = rootView.findViewById(id);
            if (imageSet == null) {
                break missingId;
            }

            id = R.id.week;
            TextView weekText = rootView.findViewById(id);
            if (weekText == null) {
                break missingId;
            }

            id = R.id.ymd;
            TextView ymdText = rootView.findViewById(id);
            if (ymdText == null) {
                break missingId;
            }

            return new LayoutRvCode4211Binding((RelativeLayout) rootView, hmText, imageSet,
                    weekText, ymdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the keyedTransform result with the missing view's resource name appended.
        throw new NullPointerException(CipherFacade.keyedTransform(
            "").concat(missingId));
    }
}
