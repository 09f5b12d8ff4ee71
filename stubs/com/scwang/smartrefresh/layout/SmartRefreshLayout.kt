// Stand-in for SmartRefreshLayout 1.x (not served by Maven): the served 2.x class under its 1.x name.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet

/** The 1.x name of the served 2.x layout; the 2.x default header/footer creators apply to it. */
open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
