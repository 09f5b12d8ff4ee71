package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean

/** Screens fed by MyPetPresenter: the pet catalogue (PetAct), the pet tab (PetFragment), my pets (MyPetAct). */
interface PetView {
    fun onPetListLoaded(petList: ArrayList<PetBean>)
    fun onStateChanged(state: Int)
}

interface PetListView {
    fun showPetList(list: ArrayList<PetBean>)
    fun onPageChanged(position: Int)
}

interface MyPetView {
    fun showPetList(data: ArrayList<PetBean>)
    fun showNetError(errorCode: Int)
    fun onRetry() {}
}
