// Stand-in for SmartRefreshLayout 1.x (not served by Maven): the 1.x name of the served 2.x interface.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
