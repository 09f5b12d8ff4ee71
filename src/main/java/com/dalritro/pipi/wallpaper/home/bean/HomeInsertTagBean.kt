package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** The tag inserted into the home list (kept by AppManager). */
@Keep
class HomeInsertTagBean
