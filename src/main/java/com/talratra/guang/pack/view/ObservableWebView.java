package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web pages' WebView: a plain WebView (the JS bridge loads links into it). */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
