/*
 * Shows a single NatureMagicItemFragment inside flContainer, made by its FACTORY from a
 * CategoryBean whose code comes from CipherFacade.decode. The other lifecycle overrides only call
 * through to BaseFragment.
 */
package com.dalritro.pipi.wallpaper.nature

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.CipherFacade

class NatureMagicFragment: BaseFragment() {
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
    }

    override fun loadData() {
        super.loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_magic_nature
    }

    override fun setupViews() {
        super.setupViews()
        val fragment = NatureMagicItemFragment.FACTORY
            .create(CategoryBean().apply { code = CipherFacade.decode("") })
        // Uses replace, so running setupViews again swaps out the fragment already in flContainer
        // instead of stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.flContainer, fragment)
            .commit()
    }

    override fun onStartShow() {
        super.onStartShow()
    }

    override fun setupListeners() {
        super.setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
