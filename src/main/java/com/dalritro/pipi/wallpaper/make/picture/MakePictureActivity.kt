/*
 * Sets a chosen picture as the wallpaper and previews it over a blurred square backdrop. The base
 * activity reads the overrides here for source, paths, size limit, type and layout. loadContent
 * passes parameters?.path to WallPaperModuleHelper.
 */
package com.dalritro.pipi.wallpaper.make.picture

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import kotlinx.android.synthetic.main.activity_make_picture.*
import unnamed.CipherFacade
import unnamed.THUtil
import java.io.IOException

class MakePictureActivity : MakeBaseActivity() {
    override fun getSource(): String {
        return CipherFacade.decode("")
    }

    override fun getFilePath(): String {
        return CipherFacade.decode("")
    }


    @Throws(IOException::class)
    override fun loadContent() {
        WallPaperModuleHelper.setMakeWallpaper(this, parameters?.path)
    }

    override fun bindViews() {
        super.bindViews()
        // If loadBitmap returns null, nothing is drawn and the preview stays empty.
        THUtil.instance.loadBitmap(parameters?.path)?.also {
            // base is the longer side: a 1080×1920 bitmap gives 1920, so centerCrop makes a
            // 1920×1920 square. That square is blurred with 20 as the strength argument, then
            // passed to overlay together with the original bitmap.
            var base = 0
            if (it.width > it.height) {
                base = it.width
            } else {
                base = it.height
            }

            ivDetail.setImageBitmap(
                    THUtil.instance.overlay(
                            THUtil.instance.blur(
                                    this,
                                    THUtil.instance.centerCrop(it, base, base),
                                    20
                            ), it
                    )
            )
        }
    }

    override fun getMaxSize(): Long {
        // 10485760 is 10 × 1024 × 1024, while the video screen uses 50 × 1024 × 1024.
        return 10485760L
    }

    override fun getSaveDir(): String {
        return CipherFacade.decode("")
    }

    override fun getFilePrefix(): String {
        return CipherFacade.decode("")
    }

    override fun getDefaultName(): String {
        return CipherFacade.decode("")
    }

    override fun getType(): Int {
        // 1 marks the picture flow, and MakeVideoActivity returns 0.
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_picture
    }
}
