package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The text lock wallpaper list screen (TextLockMainActivity). */
interface TextLockView {
    fun showWallpapers(list: ArrayList<WallPaperBean>)
    fun showError(msg: Int)
}

/** The dynamic island page (DesktopIslandMainActivity); WidgetController reports the island pets here. */
interface IslandPetCallback {
    fun execWidgetUnlock(action: Int)
    fun getPetKey(): String
    fun onLoadingDone(petCount: Int)
    fun onPetsLoaded(petList: ArrayList<IslandPetBean>)

    fun onUnlock(action: Int) = execWidgetUnlock(action)
    fun onIslandPetsLoaded(petList: ArrayList<IslandPetBean>) {
        onPetsLoaded(petList)
        onLoadingDone(petList.size)
    }
    fun onLoadFailed() = onLoadingDone(0)
}
