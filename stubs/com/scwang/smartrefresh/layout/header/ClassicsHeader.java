// Stand-in for SmartRefreshLayout 1.x (not served by Maven): the served 2.x class under its 1.x name.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

/** The 1.x name of the served 2.x classic pull-down header. */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) { super(context); }
    public ClassicsHeader(Context context, AttributeSet attrs) { super(context, attrs); }
}
