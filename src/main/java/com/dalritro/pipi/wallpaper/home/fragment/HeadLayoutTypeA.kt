/*
 * Layout selector that returns the same layout id for every item and position.
 */
package com.dalritro.pipi.wallpaper.home.fragment

/**
 * 头部布局类型选择器 A
 */
class HeadLayoutTypeA(private val layoutId: Int) : (Any, Int) -> Int {
    override fun invoke(data: Any, position: Int): Int {
        return layoutId
    }
}
