/*
 * A TabLayout subclass in which each of the three constructors, after the superclass is
 * initialised, uses reflection to set one int field declared on TabLayout itself to 10. The field
 * name comes from CipherFacade.enDeCode.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.tabs.TabLayout
import unnamed.CipherFacade

class MinAbleTabLayout: TabLayout {

    constructor(context: Context) : super(context){
        setFieldByReflection()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        setFieldByReflection()
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        setFieldByReflection()
    }

    private fun setFieldByReflection() {
        try {
            // 通过反射修改 TabLayout 的私有字段
            val field = TabLayout::class.java.getDeclaredField(CipherFacade.enDeCode(""))
            field.isAccessible = true
            field.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
