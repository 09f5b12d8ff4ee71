package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.pet.PetBean
import org.greenrobot.eventbus.EventBus

/**
 * Pet lists for PetAct, PetFragment and MyPetAct. "My pets" are the pets the user added
 * (onPetAdded keeps them). The pet catalogue's server request is not in the tree (its endpoint is
 * hidden), so the catalogue pages list the pets kept here.
 */
class MyPetPresenter {

    private var petView: PetView? = null
    private var listView: PetListView? = null
    private var myPetView: MyPetView? = null

    fun attach(view: PetView): MyPetPresenter {
        petView = view
        return this
    }

    fun attachView(view: Any): MyPetPresenter {
        when (view) {
            is PetListView -> listView = view
            is MyPetView -> {
                myPetView = view
                loadPets()
            }
            is PetView -> petView = view
        }
        return this
    }

    fun loadPage(page: Int, pageSize: Int) {
        petView?.onPetListLoaded(page(page, pageSize))
    }

    fun requestPets(page: Int, pageSize: Int) {
        listView?.showPetList(page(page, pageSize))
    }

    fun loadPets() {
        myPetView?.showPetList(getMyPets())
    }

    private fun page(page: Int, pageSize: Int): ArrayList<PetBean> {
        val all = getMyPets()
        val from = ((page - 1) * pageSize).coerceAtLeast(0)
        if (from >= all.size) return arrayListOf()
        return ArrayList(all.subList(from, minOf(all.size, from + pageSize)))
    }

    companion object {
        private const val KEY_MY_PETS = "my_pets"

        fun getMyPets(): ArrayList<PetBean> {
            val json = SPUtils.getInstance().getString(KEY_MY_PETS, "")
            if (json.isEmpty()) return arrayListOf()
            return try {
                GsonUtils.fromJson<ArrayList<PetBean>>(json, GsonUtils.getListType(PetBean::class.java)) ?: arrayListOf()
            } catch (e: Exception) {
                arrayListOf()
            }
        }

        /** Keeps a pet the user has added (unlocked) among "my pets". */
        fun onPetAdded(pet: PetBean) {
            val pets = getMyPets()
            if (pets.none { it.id == pet.id }) {
                pets.add(pet)
                SPUtils.getInstance().put(KEY_MY_PETS, GsonUtils.toJson(pets))
            }
            EventBus.getDefault().post(PetChangedEvent())
        }
    }
}
