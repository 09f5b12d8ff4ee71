package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie

/** A pet view that PetAnimHelper moves: its size, its area, its position and its Lottie view. */
interface PetViewApi {
    fun getPetWidth(): Int
    fun getPetHeight(): Int
    fun getBorderWidth(): Int
    fun getBorderHeight(): Int
    fun getLottieView(): LottieAnimationView
    fun setPosition(posX: Int, posY: Int)
    fun getCurX(): Int
    fun getCurY(): Int

    /** Path of the pet's Lottie file for the given direction. */
    fun getPetText(pet: PetAnimLottie): String
}
