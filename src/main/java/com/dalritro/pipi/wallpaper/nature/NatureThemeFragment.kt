/*
 * Theme tab page. On each refreshVipInfo call it swaps a new ThemeItemFragment, with a fixed tab
 * code, into flContainer. Its other lifecycle overrides only call the BaseFragment versions.
 */
package com.dalritro.pipi.wallpaper.nature

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.theme.ThemeItemFragment
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import unnamed.CipherFacade

class NatureThemeFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_nature
    }

    override fun onPageStart() {
        super.onPageStart()
    }

    override fun onPageResume() {
        super.onPageResume()
    }
    override fun refreshVipInfo() {
        super.refreshVipInfo()
        // replace removes the previous child fragment, so repeated VIP refreshes rebuild the list
        // instead of stacking copies.
        childFragmentManager.beginTransaction().replace(R.id.flContainer,
            ThemeItemFragment().apply {
                tabBean = ThemeTabBean().apply {
                    code = CipherFacade.keyedTransform("")
                }
            }).commit()
    }
    override fun onPagePause() {
        super.onPagePause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
