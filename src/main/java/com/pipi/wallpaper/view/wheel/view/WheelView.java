package com.pipi.wallpaper.view.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel picker view the exempt-disturb-time dialog layout inflates (exists nowhere else, in the tree or a
 * served library); its binding only finds it by id, and no caller uses a member of it.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
