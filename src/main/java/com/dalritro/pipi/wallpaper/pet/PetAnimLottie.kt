package com.dalritro.pipi.wallpaper.pet

/** The four walking animations of a pet, one Lottie file each (PetManager.getPetFile). */
enum class PetAnimLottie {
    UP_ANIM, LEFT_ANIM, RIGHT_ANIM, DOWN_ANIM
}
