/*
 * Runs a bound service whose binder owns the list of floating pet views and one pet dialog, and
 * handles adding, removing and replacing pets. Clients reach the list only through the PetBinder
 * returned by onBind. Every change made by removePet or by a successful loadPet is saved through
 * PetManager.savePets and announced on the default EventBus. Views are built with the service as
 * their context.
 */
package com.dalritro.pipi.wallpaper.pet

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.PetChangedEvent
import unnamed.PetDataLoader
import unnamed.PetManager
import unnamed.PetsRefreshedEvent
import unnamed.ResultCallback2
import java.util.Collections

class PetService : Service() {

    private var binder: PetBinder? = null

    inner class PetBinder : Binder() {

        private var dialog: PetDialog? = null
        /**
         * The synchronized wrapper makes each add, remove and clear call atomic. getPetViews hands
         * out this live list, so callers see later changes.
         */
        private var petViews: MutableList<PetView4Float> = Collections.synchronizedList(mutableListOf())
        /**
         * Resolved from the service's context on first access, not when the binder is built.
         */
        private val winManager: WindowManager by lazy {
            getSystemService(WindowManager::class.java) as WindowManager
        }

        fun pauseAllPets() {
            petViews.forEach {
                it.stop()
            }
        }

        fun getPetViews(): List<PetView4Float> {
            return petViews
        }

        /**
         * Replaces the list wholesale. Old views are dropped without stop(), and nothing is saved
         * or posted.
         */
        fun setPets(petBeans: ArrayList<PetBean>) {
            petViews.clear()
            petBeans.forEach {
                val asv = PetView4Float(this@PetService, it)
                petViews.add(asv)
            }
        }

        fun refreshAllPets() {
            petViews.forEach {
                it.refresh()
            }
        }

        /**
         * Matches by id. Every match is stopped, but cache keeps only the last one, so with
         * duplicate ids only that view is removed. The save and the event happen even when nothing
         * matched.
         */
        fun removePet(petBean: PetBean) {
            var cache: PetView4Float? = null
            petViews.forEach {
                if (it.getPetBean().id == petBean.id) {
                    it.stop()
                    cache = it
                }
            }
            cache?.let {
                petViews.remove(it)
            }

            PetManager.savePets(petViews)

            EventBus.getDefault().post(PetsRefreshedEvent())
        }

        fun setPetDialog(dialog: PetDialog?) {
            this.dialog = dialog
        }

        fun getPetDialog(): PetDialog? {
            return this.dialog
        }

        fun dismissPetDialog() {
            dialog?.dismiss()
        }

        /**
         * 将宠物展示到悬浮窗上
         */
        fun loadPet(petBean: PetBean) {
            // Existing views are refreshed before the new pet is loaded.
            refreshAllPets()
            // On success a new refreshed view is appended, the list saved and both events posted.
            // On failure only a short toast appears and the list is unchanged.
            val loader = PetDataLoader(petBean, object : ResultCallback2<PetBean, PetBean> {
                override fun onSuccess(data: PetBean) {
                    val asvf = PetView4Float(this@PetService, petBean).refresh()
                    petViews.add(asvf)

                    PetManager.savePets(petViews)

                    EventBus.getDefault().post(PetChangedEvent())
                    EventBus.getDefault().post(PetsRefreshedEvent())
                }

                override fun onFailure(data: PetBean) {
                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                }
            })
            loader.load()
        }

        fun showPetDialog(petBean: PetBean) {
            // Created once and reused by later calls.
            if (dialog == null) {
                dialog = PetDialog(this@PetService)
            }
            dialog?.show(petBean)
        }

        /**
         * Order matters: removePet already saves and posts, so the list is persisted once without
         * either pet before loadPet adds the new one.
         */
        fun replacePet(oldPet: PetBean, newPet: PetBean) {
            removePet(oldPet)
            refreshAllPets()
            loadPet(newPet)
        }

        fun release() {

        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Each bind builds a fresh binder, so onDestroy reaches only the latest one.
        binder = PetBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
