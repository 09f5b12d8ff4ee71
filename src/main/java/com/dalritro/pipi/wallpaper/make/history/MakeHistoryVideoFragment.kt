/*
 * Reuses the picture-history fragment's paging and list handling. It fetches its pages through
 * homePresenter.loadPositionWallpapers and opens a tapped item in the detail screen with the
 * MAKE_FOR_MINE page tag.
 */
package com.dalritro.pipi.wallpaper.make.history

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.PagedWallpapers

class MakeHistoryVideoFragment : MakeHistoryPictureFragment() {

    override fun requestData() {
        homePresenter.loadPositionWallpapers(page)
    }

    override fun openDetail(list: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.launch(requireContext(), PagedWallpapers(list, position), pageTag = PageTag.MAKE_FOR_MINE, type = 0)
    }

}
