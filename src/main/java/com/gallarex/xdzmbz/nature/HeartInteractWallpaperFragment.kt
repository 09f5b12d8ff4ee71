/*
 * Hosts one of two interactive wallpaper screens inside a child container, chosen by an integer
 * carried in the fragment arguments. newInstance stores the type in a Bundle. initView reads it
 * back, sets the matching title image and swaps the chosen child fragment into flContainer.
 */
package com.gallarex.xdzmbz.nature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.databinding.HeartFragmentInteractWallpaperBinding
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.nature.NatureGravityWallpaperFragment
import com.dalritro.pipi.wallpaper.nature.NatureMagicItemFragment
import unnamed.CipherFacade

class HeartInteractWallpaperFragment : BaseVBFragment<HeartFragmentInteractWallpaperBinding, ViewModel>() {
    companion object {
        const val TYPE_MAGIC = 1
        const val TYPE_GRAVITY = 0

        /**
         * The same key writes the type in newInstance and reads it in initView, so both sides must
         * use this field.
         */
        private val argKey = CipherFacade.decode("")

        fun newInstance(type: Int): HeartInteractWallpaperFragment {
            val fragment = HeartInteractWallpaperFragment();
            val bundle = Bundle()
            bundle.putInt(argKey, type);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HeartFragmentInteractWallpaperBinding {
        return HeartFragmentInteractWallpaperBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        // With no arguments at all the result is 1 (magic). With arguments that lack the key,
        // Bundle.getInt returns 0, so the gravity branch runs.
        val type = this.arguments?.getInt(argKey) ?: 1
        val fragment: BaseFragment
        // Only 1 selects the magic screen; any other value, such as 0 or 5, falls through to
        // gravity.
        if (type == 1) {
            binding.ivTitle.setImageResource(R.mipmap.ta2x);
            val categoryBean = CategoryBean();
            categoryBean.code = CipherFacade.decode("")
            fragment = NatureMagicItemFragment.create(categoryBean)
        } else {
            binding.ivTitle.setImageResource(R.mipmap.ta0d);
            fragment = com.dalritro.pipi.wallpaper.nature.NatureGravityWallpaperFragment()
        }
        // The child fragment manager ties the nested screen to this fragment's lifecycle, and
        // replace removes any earlier child in the container.
        val fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().replace(binding.flContainer.getId(), fragment).commit();
    }

}
