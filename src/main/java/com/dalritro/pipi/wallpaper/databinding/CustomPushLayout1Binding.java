/*
 * Binds custom_push_layout_1, whose RelativeLayout root holds a content text, two images and two
 * more text views. inflate builds the tree and passes it to bind. bind looks up five children by
 * id in a fixed order and takes the layout field directly from the root, so that entry needs no
 * lookup. The first child not found ends the lookup with a NullPointerException whose message ends
 * with that id's resource name.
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

public final class CustomPushLayout1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView copywritingContent;

    @NonNull
    public final ImageView copywritingImage;

    @NonNull
    public final ImageView layoutBackground;

    /**
     * Set from the root itself in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    private CustomPushLayout1Binding(@NonNull RelativeLayout rootView,
                                     @NonNull TextView copywritingContent, @NonNull ImageView copywritingImage,
                                     @NonNull ImageView layoutBackground, @NonNull RelativeLayout layout,
                                     @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.copywritingContent = copywritingContent;
        this.copywritingImage = copywritingImage;
        this.layoutBackground = layoutBackground;
        this.layout = layout;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomPushLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomPushLayout1Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached here; it is added to parent below only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.custom_push_layout_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomPushLayout1Binding bind(@NonNull View rootView) {
        // id tracks the last id tried, so a break reports the child that failed. For example, if
        // tvMore is missing, the first three lookups succeed, id stays at tvMore, and its name
        // goes into the exception.
        int id;
        missingId: {
            id = R.id.copywritingContent;
            TextView copywritingContent = rootView.findViewById(id);
            if (copywritingContent == null) {
                break missingId;
            }

            id = R.id.copywritingImage;
            ImageView copywritingImage = rootView.findViewById(id);
            if (copywritingImage == null) {
                break missingId;
            }

            id = R.id.layoutBackground;
            ImageView layoutBackground = rootView.findViewById(id);
            if (layoutBackground == null) {
                break missingId;
            }

            // This entry is not looked up: the root is cast directly, so it cannot be missing and
            // id is left unchanged. A later failure still names the child that was actually
            // absent.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = com.gallarex.xdzmbz.R.id.tvMore;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same root object fills both the rootView and layout slots, so a view that is not
            // a RelativeLayout would already have failed at the cast above.
            return new CustomPushLayout1Binding((RelativeLayout) rootView, copywritingContent,
                    copywritingImage, layoutBackground, layout, tvMore, tvTitle);
        }
        // getResourceName converts the numeric id into its package:type/name text. It throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(unnamed.CipherFacade.keyedTransform("").concat(missingId));
    }
}
