// Stand-in for SmartRefreshLayout 1.x (not served by Maven): the 1.x name of the served 2.x enum.
package com.scwang.smartrefresh.layout.constant

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
