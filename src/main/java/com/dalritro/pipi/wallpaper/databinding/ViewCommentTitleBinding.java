/*
 * Binds the view_comment_title layout, whose RelativeLayout root holds a back-title LinearLayout,
 * a line view and a title TextView. inflate creates the root without attaching it, adds it to
 * parent when asked, and passes it to bind. bind finds the three children by id and throws a
 * NullPointerException naming the first one that is missing. The layout id comes from this
 * package's R, while the child ids come from com.gallarex.xdzmbz.R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ViewCommentTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, exposed publicly. Both fields are set from the root
     * passed to bind.
     */
    @NonNull
    public final RelativeLayout rootViewCopy;

    @NonNull
    public final LinearLayout backTitleLayout;

    @NonNull
    public final View titleLineView;

    @NonNull
    public final TextView titleText;

    private ViewCommentTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rootViewCopy, @NonNull LinearLayout backTitleLayout,
            @NonNull View titleLineView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.rootViewCopy = rootViewCopy;
        this.backTitleLayout = backTitleLayout;
        this.titleLineView = titleLineView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the layout's own RelativeLayout and
        // not parent. When attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_comment_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to RelativeLayout before any lookup. A root of another type therefore fails
     * with ClassCastException even when all three children exist.
     */
    @NonNull
    public static ViewCommentTitleBinding bind(@NonNull View rootView) {
        // Leaves the block at the first view missing from the layout and reports its id.
        RelativeLayout rootViewCopy = (RelativeLayout) rootView;

        int id;
        // The lookups run in a fixed order, llBackTitle, titleLine, tvTitle, so when several views
        // are absent only the earliest one is reported.
        missingId: {
            id = R.id.llBackTitle;
            LinearLayout backTitleLayout = rootView.findViewById(id);
            if (backTitleLayout == null) {
                break missingId;
            }

            id = R.id.titleLine;
            View titleLineView = rootView.findViewById(id);
            if (titleLineView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new ViewCommentTitleBinding((RelativeLayout) rootView, rootViewCopy,
                    backTitleLayout, titleLineView, titleText);
        }
        // After a break, id names the child that was not found. getResourceName expands it to the
        // full resource name that is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
