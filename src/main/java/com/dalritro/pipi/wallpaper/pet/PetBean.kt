package com.dalritro.pipi.wallpaper.pet

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A desktop pet from the pet list: a wallpaper item whose downloadUrl holds its Lottie animations. */
class PetBean : WallPaperBean()
