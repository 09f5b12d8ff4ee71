/*
 * Shows a charging animation over the host activity and ties it to the fragment lifecycle:
 * initView attaches and starts the view ChargeManager builds, pause and resume follow onPause and
 * onResume, and onDetach stops it, clears the shared flag and unregisters from EventBus. A
 * ChargeFinishEvent, delivered on the main thread, finishes the activity.
 */
package com.dalritro.pipi.wallpaper.charge

import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChargeFinishEvent
import unnamed.CipherFacade

class ChargeFragment : BaseFragment() {

    /**
     * Views found by findCachedView, keyed by id, kept until onDestroyView clears them.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId() = R.layout.fragment_charge

    override fun onDetach() {
        super.onDetach()
        Tag.log(CipherFacade.decode(""))
        ChargeManager.pause()
        // Reset here so getChargeShowing reports false once the fragment leaves its activity.
        chargeShowing = false
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: ChargeFinishEvent) {
        Tag.log(CipherFacade.decode(""))
        requireActivity().finish()
    }

    override fun onPause() {
        super.onPause()
        ChargeManager.pause()
    }

    override fun onResume() {
        super.onResume()
        ChargeManager.resume()
    }

    override fun registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    /**
     * createAnimView must return a view here, otherwise the !! throws before start runs.
     */
    override fun initView() {
        (requireActivity().window?.decorView as ViewGroup).addView(
            ChargeManager.createAnimView(requireContext(), ChargeManager.getAnimType())!!
        )
        ChargeManager.start(requireContext())
        chargeShowing = true
    }

    companion object {

        /**
         * Companion state, shared by every instance and also written by setChargeShowing.
         */
        private var chargeShowing = false

        fun setChargeShowing(show: Boolean) {
            chargeShowing = show
        }

        fun getChargeShowing(): Boolean {
            return chargeShowing
        }
    }

    // 缓存查找视图
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // 只在缓存未命中时查找视图
            cached = view?.findViewById(id)
            // Misses are not stored, so an absent id is searched again on each call.
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    // 清理缓存（Fragment销毁时调用）
    override fun clearViewCache() {
        viewCache.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps the cache from holding views of a destroyed view hierarchy.
        clearViewCache()  // 释放引用
    }
}
