package com.dalritro.pipi.wallpaper.detail.model

import androidx.annotation.Keep

/** A tab of the set-success recommendation dialog: its code (the list it asks for) and title. */
@Keep
class SetSuccessRecommendTabBean {
    var tabCode: String? = null
    var tabName: String? = null
}
