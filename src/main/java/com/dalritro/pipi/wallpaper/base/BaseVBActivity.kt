/*
 * Base activity that builds its view binding and view model by reflection from the two type
 * arguments a subclass passes. onCreate then runs a fixed setup order: orientation lock, content
 * view, initData, status bar, setupViews. Subclasses fill in initData and may override the view
 * and status bar hooks. obtainViewModel gives access to further view models stored with this
 * activity.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import unnamed.AppConfig2
import unnamed.CipherFacade
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 继承通过传递的泛型 封装ViewBinding和ViewModel初始化
 */
abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {
    val binding: VB by lazy {
        // Reads the type arguments of the direct superclass, so this works only when a subclass
        // names concrete types here; an intermediate generic class breaks the casts.
        val type = javaClass.genericSuperclass!!.run {
            (this as ParameterizedType).actualTypeArguments[0]!!
        }
        val realType = type as Class<VB>
        // the binding's static inflate(LayoutInflater), found by its signature
        val method: Method = realType.declaredMethods.first {
            // Picks the binding class's method that takes just a LayoutInflater and returns the
            // binding, which is the generated static inflate; the receiver passed to invoke is
            // ignored for a static method.
            it.returnType == realType && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
        }
        method.invoke(this, layoutInflater) as VB
    }

    val viewModel: VM by lazy {
        val type = javaClass.genericSuperclass!!.run {
            (this as ParameterizedType).actualTypeArguments[1]!!
        }
        val realType = type as Class<VM>
        // NewInstanceFactory needs a public no-argument constructor on the view model class; the
        // instance is kept in this activity's store and survives configuration changes.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(realType)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from the orientation request is swallowed, so creation still goes on.
        try {
            // Lock to portrait, except on Android 8.0
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
        }
        // First access to binding inflates the layout here, before initData and setupViews can use
        // it.
        setContentView(binding.root)
        initData(savedInstanceState)
        setupStatusBar()
        setupViews()
    }


    open fun setupViews() {
    }

    /**
     * By default the status bar is transparent and in light mode, which means dark status bar
     * icons; subclasses can override either hook.
     */
    open fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    open fun isStatusBarLightMode(): Boolean {
        return true
    }

    private fun setupStatusBar() {
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    abstract fun initData(savedInstanceState: Bundle?)

    open override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            AppConfig2.FlagSwitch.applyFocusFlag(this)
        }
    }

    private lateinit var viewModelProvider: ViewModelProvider


    open fun <T : ViewModel> obtainViewModel(viewModel: Class<T>): T {
        // The provider is created once, on the first call, with the default factory; asking again
        // for the same class returns the same instance from this activity's store.
        if (!::viewModelProvider.isInitialized) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider.get(viewModel)
    }
}
