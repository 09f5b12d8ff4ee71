/*
 * Callback contract, extending BaseCallback, that hands one LandingBean to its implementer.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

interface LandingBeanCallback : BaseCallback {

    fun onLandingBean(landingBean: LandingBean)
}
