package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.pet.PetBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Pet lists for PetAct, PetFragment and MyPetAct. "My pets" are the pets the user added
 * (onPetAdded keeps them). The catalogue pages (PetAct, PetFragment) are asked of the server through
 * ApiEndpoints, page by page (endpoint and keys hidden); a failed request gives an empty page.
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

    fun loadPage(page: Int, pageSize: Int) = requestCatalogue(page, pageSize) { petView?.onPetListLoaded(it) }

    fun requestPets(page: Int, pageSize: Int) = requestCatalogue(page, pageSize) { listView?.showPetList(it) }

    private fun requestCatalogue(page: Int, pageSize: Int, onLoaded: (ArrayList<PetBean>) -> Unit) {
        val map = JSONObject().apply {
            put(CipherFacade.decode(""), page)
            put(CipherFacade.decode(""), pageSize)
        }
        ApiEndpoints().requestWithCallback(map, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                val list = response?.optString(CipherFacade.decode("")).orEmpty()
                onLoaded(if (list.isEmpty()) arrayListOf() else GsonUtils.fromJson(list, GsonUtils.getListType(PetBean::class.java)))
            }

            override fun onFailure(response: JSONObject?) = onLoaded(arrayListOf())
        })
    }

    fun loadPets() {
        myPetView?.showPetList(getMyPets())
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
