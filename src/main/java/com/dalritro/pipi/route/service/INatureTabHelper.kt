package com.dalritro.pipi.route.service

import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.TabItem

/**
 * ARouter service: the bottom tabs of the app-style (nature) main screen.
 */
interface INatureTabHelper : IProvider {
    fun getTabs(): ArrayList<TabItem>
}
