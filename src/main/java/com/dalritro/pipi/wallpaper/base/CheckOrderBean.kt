package com.dalritro.pipi.wallpaper.base

import androidx.annotation.Keep

@Keep
data class CheckOrderBean(
    /**sign no*/
    val singNo: String,
    /**check status*/
    val checkStatus: Boolean,
)
