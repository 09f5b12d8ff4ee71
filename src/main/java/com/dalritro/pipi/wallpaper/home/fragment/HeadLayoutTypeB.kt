/*
 * Returns the held layout id whatever the item or its position.
 */
package com.dalritro.pipi.wallpaper.home.fragment

/**
 * 头部布局类型选择器 B
 */
class HeadLayoutTypeB(private val layoutId: Int) : (Any, Int) -> Int {
    override fun invoke(bean: Any, position: Int): Int {
        return layoutId
    }
}
