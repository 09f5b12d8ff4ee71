/*
 * Callback that receives a MagicBean, which may be null.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

interface MagicBeanCallback : BaseCallback {
    fun onMagicBean(magicBean: MagicBean?)
}
