/*
 * Loads a magic list only after a parent MagicBean is known, then copies that bean's elementGroup
 * onto every listed item. requestData fetches the bean through presenter2 first; onMagicBean
 * stores it and starts the list load, and later requests go straight to the list.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.view.View
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import unnamed.MagicBeanCallback

class MakeHistoryMagicFragment : MagicItemFragment(), MagicBeanCallback {
    private var magicBean: MagicBean? = null
    private var presenter2 : HomePresenter = HomePresenter(this)

    override fun initData() {
        super.initData()
        presenter2.setMagicBeanCallback(this)
    }

    override fun onMagicBean(magicBean: MagicBean?) {
        this.magicBean = magicBean
        presenter.loadMagicList(page)
    }

    override fun requestData() {
        if (magicBean != null) {
            presenter.loadMagicList(page)
        } else {
            presenter2.loadMagicBean()
        }
    }

    override fun showMagicList(magicBeanList: ArrayList<MagicBean>) {
        val finalBeans = arrayListOf<MagicBean>()
        for (bean in magicBeanList) {
            // Relies on onMagicBean having stored a bean before any list arrives.
            bean.elementGroup = magicBean!!.elementGroup
            finalBeans.add(bean)
        }
        super.showMagicList(finalBeans)
    }

    private var viewCache13 = mutableMapOf<Int, View?>()
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    override fun clearViewCache() { viewCache13.clear() }
    /**
     * Returns a cached view, or looks it up and caches it when found; null results are not cached,
     * and onDestroyView empties the cache so a new view hierarchy never gets stale views.
     */
    fun <T : View> findCachedView(resourceId: Int): T? {
        return viewCache13[resourceId] as? T ?: view?.findViewById<T>(resourceId)?.also { viewCache13[resourceId] = it }
    }
}
