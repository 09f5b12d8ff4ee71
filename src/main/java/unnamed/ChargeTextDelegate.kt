package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

/** Replaces the charge theme's Lottie text layers (battery level) on LottieChargeStyle's view. */
class ChargeTextDelegate(view: LottieAnimationView) : TextDelegate(view)
