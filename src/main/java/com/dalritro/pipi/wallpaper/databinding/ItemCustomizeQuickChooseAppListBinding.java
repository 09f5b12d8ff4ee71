/*
 * Binds the item_customize_quick_choose_app_list layout into a holder with two TextViews, an
 * ImageView and a nested ConstraintLayout besides the root. inflate creates the tree and hands it
 * to bind, which looks up the four children in a fixed order and stops at the first one missing.
 * The holder is built only when all four exist, so none of its fields is null.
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

public final class ItemCustomizeQuickChooseAppListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ImageView listIcon;

    /**
     * A child layout distinct from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final TextView listName;

    private ItemCustomizeQuickChooseAppListBinding(@NonNull ConstraintLayout layout, @NonNull TextView view, @NonNull ImageView view2, @NonNull ConstraintLayout layout2, @NonNull TextView view3) {
        this.rootLayout = layout;
        this.categoryName = view;
        this.listIcon = view2;
        this.listLayout = layout2;
        this.listName = view3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCustomizeQuickChooseAppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomizeQuickChooseAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_customize_quick_choose_app_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemCustomizeQuickChooseAppListBinding bind(@NonNull View view) {
        // Each lookup assigns its id here before the result is tested, so when the nested checks
        // fall through, id is the first missing child. For example, with chooseAppCategoryName and
        // chooseAppListIcon present but chooseAppListLayout absent, id is chooseAppListLayout and
        // the chooseAppListName lookup never runs.
        int id;
        final TextView categoryName = view.findViewById(id = R.id.chooseAppCategoryName);
        if (categoryName != null) {
            final ImageView listIcon = view.findViewById(id = R.id.chooseAppListIcon);
            if (listIcon != null) {
                final ConstraintLayout listLayout = view.findViewById(id = R.id.chooseAppListLayout);
                if (listLayout != null) {
                    final TextView listName = view.findViewById(id = R.id.chooseAppListName);
                    if (listName != null) {
                        return new ItemCustomizeQuickChooseAppListBinding((ConstraintLayout) view, categoryName, listIcon, listLayout, listName);
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name for the message. This runs only on
        // failure, so a successful bind does no resource-name lookup.
        final String name = view.getResources().getResourceName(id);
        throw new NullPointerException(
                CipherFacade.keyedTransform("").concat(name));
    }
}
