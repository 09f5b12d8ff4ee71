/*
 * Runs as a no-argument function after a download fails: it shows a short toast, then hides the
 * adapter's download progress.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.ToastUtils
import unnamed.CipherFacade

class DetailDownloadErrorAction(private val adapter: BaseDetailAdapter): () -> Unit {
    override fun invoke() {
        ToastUtils.showShort(CipherFacade.decode(""))
        adapter.hideDownloadProgress()
    }
}
