// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centred loading popup: the given layout (bindLayoutId), else a spinner over an optional title.
 * A TextView with id tv_title in the given layout, if any, shows the title.
 */
public class LoadingPopupView extends CenterPopupView {
    /**
     * Shows a centred loading popup: a non-zero bindLayoutId is passed to the base class as the
     * layout, and its tv_title TextView, if any, shows the title; zero builds a spinner over a
     * text in code. setTitle works before or after addInnerContent, since both apply the stored
     * title.
     */
    private final int bindLayoutId;
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() { return bindLayoutId; }

    @Override
    protected void addInnerContent() {
        if (bindLayoutId != 0) {
            super.addInnerContent();
            int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
            View v = id != 0 && contentView != null ? contentView.findViewById(id) : null;
            if (v instanceof TextView) titleView = (TextView) v;
        } else {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (20 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#CC222222"));
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            box.addView(new ProgressBar(getContext()));
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            box.addView(titleView);
            contentView = box;
            container.addView(box);
        }
        applyTitle();
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    private void applyTitle() {
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
