/*
 * Loads landing items for a selected landing bean. onInitData registers this fragment as the
 * presenter's callback before requesting the bean, and onLandingBean stores the bean and loads the
 * landing. onLandingItems then copies the stored bean's element group onto each item before
 * handing the list to the parent.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.util.Log
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment
import unnamed.CipherFacade
import unnamed.LandingBeanCallback

class MakeHistoryLandingFragment : LandingItemFragment(),LandingBeanCallback {

    private var selectedBean: LandingBean? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onInitData() {
        super.onInitData()
        presenter.setLandingCallback(this); presenter.loadLandingBean()
    }

    override fun onLandingItems(data: ArrayList<LandingBean>) {
        Log.e(CipherFacade.decode(""), CipherFacade.decode(""))

        val list = ArrayList<LandingBean>()
        data.forEach {
            // Requires selectedBean to be set. When it is null, refreshData passes an empty list,
            // so this loop never runs in that case.
            it.elementGroup = selectedBean!!.elementGroup
            list.add(it)
        }

        Log.e(CipherFacade.decode(""), CipherFacade.decode(""))
        super.onLandingItems(list)
    }

    override fun onLandingBean(bean: LandingBean) {
        selectedBean = bean
        loadLanding()
    }

    override fun refreshData() {
        selectedBean?.run {
            loadLanding()
        } ?:kotlin.run { onLandingItems(ArrayList()) }
    }
}
