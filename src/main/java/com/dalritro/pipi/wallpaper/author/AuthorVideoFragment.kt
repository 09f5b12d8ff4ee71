/*
 * Reuses the author picture fragment for the author's videos, changing only how a page is
 * requested and how a tapped item opens the detail screen.
 */
package com.dalritro.pipi.wallpaper.author

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.PagedWallpapers

class AuthorVideoFragment : AuthorPictureFragment {
    /**
     * The no-argument constructor lets the framework recreate the fragment.
     */
    constructor():super()

    constructor(authorName: String) : super(authorName)

    /**
     * Opens the detail screen with the loaded list and the tapped position, tagged as the author
     * view.
     */
    override fun openDetail2(_datas: java.util.ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.launch(
            requireContext(),
            PagedWallpapers(
                _datas,
                position
            ),
            pageTag = PageTag.AUTHOR_VIEW,
            type = 0)
    }

    override fun requestPage() {
        homePresenter.loadAuthorPage(page, authorName, 0)
    }
}
