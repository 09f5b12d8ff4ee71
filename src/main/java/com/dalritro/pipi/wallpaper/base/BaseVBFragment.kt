/*
 * Base fragment that inflates a ViewBinding in onCreateView, then runs initView and initListener
 * once the view exists, and hands out view models. The fragment's own VM is built by reflection
 * the first time viewModel is read. Activity-scoped and fragment-scoped providers are created on
 * first use and cached for later get calls.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVBFragment<VB : ViewBinding, VM : ViewModel> : Fragment(),
    View.OnClickListener {
    lateinit var binding: VB

    private val viewModelLazy = lazy {
        // VM is the second type argument declared by the concrete subclass
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        val modelClass = type as Class<VM>
        // NewInstanceFactory calls VM's no-argument constructor, and the instance lives in this
        // fragment's ViewModelStore.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(modelClass)
    }
    val viewModel: VM get() = viewModelLazy.value

    private lateinit var activityViewModelProvider: ViewModelProvider
    private lateinit var fragmentViewModelProvider: ViewModelProvider

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    open fun initListener() {

    }

    open fun isLazyLoadEnabled(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is assigned only here, so reading it before onCreateView fails, while initView
        // can rely on it.
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    open fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // Scoped to the host activity, so fragments in the same activity get the same instance for
        // a given class.
        if (!::activityViewModelProvider.isInitialized) {
            activityViewModelProvider = ViewModelProvider(requireActivity())
        }
        return activityViewModelProvider.get(modelClass)
    }

    open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (!::fragmentViewModelProvider.isInitialized) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider.get(modelClass)
    }


    override fun onClick(v: View?) {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
