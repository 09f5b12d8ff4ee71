package com.dalritro.pipi.wallpaper.base

import unnamed.PolicyCallback

/** Listener of an interstitial shown through SdkCore.showInterstitial; onReward is called when the ad grants its reward. */
open class LoadAdParams : PolicyCallback {
    override fun onSuccess() {
        onReward()
    }

    override fun onError(errorType: Int) {}

    open fun onReward() {}
}
