/*
 * Supplies the tab list for the nature section, registered with ARouter under
 * /app/NatureTabHelper. getTabs builds five TabItems in a fixed order, each with a title, a new
 * fragment and a pair of unselected and selected icons. The first two are HeartWallpaperFragment
 * of types 0 and 1, then come the magic and gravity interactive tabs, then the profile tab. init
 * does nothing.
 */
package com.gallarex.xdzmbz.nature

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.route.service.INatureTabHelper
import unnamed.CipherFacade
import unnamed.TabItem

@Route(path = "/app/NatureTabHelper")
class HeartTabHelper : INatureTabHelper {
    override fun init(context: Context?) {
    }

    /**
     * Every call builds new fragment instances, so two calls return lists that share no fragments.
     */
    override fun getTabs(): ArrayList<TabItem> {
        val list = ArrayList<TabItem>();
        // The one item variable is reassigned for each tab after the previous item has been added,
        // so each list entry is a distinct object.
        var item = TabItem();
        item.setTitle(CipherFacade.decode(""))
        val wallpaperFragment = HeartWallpaperFragment();
        wallpaperFragment.setType(0)
        item.setFragment(wallpaperFragment)
        item.setUnselectedIcon(R.mipmap.tanb)
        item.setSelectedIcon(R.mipmap.taxe)
        list.add(item);
        item = TabItem();
        item.setTitle(CipherFacade.decode(""))
        val wallpaperFragment2 = HeartWallpaperFragment();
        wallpaperFragment2.setType(1)
        item.setFragment(wallpaperFragment2)
        item.setUnselectedIcon(R.mipmap.tajc)
        item.setSelectedIcon(R.mipmap.tavi)
        list.add(item);
        item = TabItem();
        item.setTitle(CipherFacade.decode(""))
        // Argument 1 matches TYPE_MAGIC and 0 matches TYPE_GRAVITY in
        // HeartInteractWallpaperFragment.
        item.setFragment(HeartInteractWallpaperFragment.newInstance(1))
        item.setUnselectedIcon(R.mipmap.tao6)
        item.setSelectedIcon(R.mipmap.taf5)
        list.add(item);
        item = TabItem();
        item.setTitle(CipherFacade.decode(""))
        item.setFragment(HeartInteractWallpaperFragment.newInstance(0))
        item.setUnselectedIcon(R.mipmap.ta1o)
        item.setSelectedIcon(R.mipmap.ta4l)
        list.add(item);

        item = TabItem();
        item.setTitle(CipherFacade.decode(""))
        item.setFragment(HeartMineFragment())
        item.setUnselectedIcon(R.mipmap.ta_r)
        item.setSelectedIcon(R.mipmap.taqo)
        list.add(item);
        return list;
    }
}
