/*
 * Wraps the app_widget9 layout in a view-binding object. Both inflate overloads end in bind, which
 * looks up no children and stores the root view in both fields, so getRoot and layout always
 * return the same RelativeLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

public final class AppWidget9Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layout;

    private AppWidget9Binding(@NonNull RelativeLayout rootView,
                              @NonNull RelativeLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppWidget9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppWidget9Binding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching. Attaching happens
        // below only when asked, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.app_widget9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppWidget9Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(unnamed.CipherFacade.keyedTransform(""));
        }

        // The cast throws ClassCastException if the given view is not a RelativeLayout.
        return new AppWidget9Binding((RelativeLayout) rootView, (RelativeLayout) rootView);
    }
}
