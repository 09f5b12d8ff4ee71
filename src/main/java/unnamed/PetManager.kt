/*
 * Keeps the floating pets shown by a bound PetService in step with their saved state. init binds
 * the service, and on connection the binder is held weakly and restorePets reads a JSON list of
 * PetBean from SPUtils and hands it to the binder. Requests to add a pet first pass an
 * overlay-permission check on Android M and later, then take a path chosen by how many pet views
 * the binder holds. The running flag is shared state set by the add, replace, stop and resume
 * calls, and every binder call does nothing until a connection has supplied a binder.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4DoubleDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4SingleDialog
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetService
import com.dalritro.pipi.wallpaper.pet.PetView4Float
import java.io.File
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

object PetManager {
    /**
     * SPUtils key that savePets writes and restorePets reads, so both sides always use this same
     * value.
     */
    val spKey =  CipherFacade.keyedTransform("")
    var contextRef: WeakReference<Context>? = null
    private var running: Boolean = false
    /**
     * Held weakly so the manager does not keep the binder alive; the setter is private, but
     * replacePetBinder can swap it from outside.
     */
    var binderRef: WeakReference<PetService.PetBinder>? = null
        private set

    /**
     * Null before the service connects or once the referent is collected, so each binder?. call
     * below then quietly does nothing.
     */
    private val binder: PetService.PetBinder?
        get() = binderRef?.get()

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.logWithTag(CipherFacade.keyedTransform(""))
            // Storing the reference before calling restorePets is what lets the saved pets reach
            // the binder as soon as it exists.
            val petBinder = service as PetService.PetBinder
            binderRef = WeakReference(petBinder)
            restorePets()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only logs; binderRef is left as it is.
            Tag.logWithTag(CipherFacade.keyedTransform(""))
        }
    }

    val dimens = Dimens()

    fun stopPets() {
        // The flag changes even when no binder is present to pause.
        running = false
        binder?.pauseAllPets()
    }

    fun resumePets() {
        running = true
        binder?.refreshAllPets()
    }

    fun restorePets() {
        try {
            val petStr = SPUtils.getInstance().getString(spKey)
            // Missing or empty text ends the restore; savePets writes an empty string when no pets
            // remain, so this path covers that case.
            if (TextUtils.isEmpty(petStr)) {
                return
            }

            // A parse failure throws into the catch below, leaving the pets currently shown
            // unchanged.
            val pets = GsonUtils.fromJson<ArrayList<PetBean>>(petStr, GsonUtils.getListType(PetBean::class.java))

            // A null or empty list skips both setPets and the event.
            if (pets != null && pets.size > 0) {
                binder?.setPets(pets)
                // Sticky, so a subscriber that registers later still receives the latest refresh.
                EventBus.getDefault().postSticky(PetRefreshEvent())
            }
        } catch (e: Exception) {
            // unreadable saved pets are ignored
        }
    }

    fun getPetCacheDir(pet: PetBean): String {
        // Built as external cache path, a fixed segment, then pet id plus a suffix, ending in a
        // separator so getPetFile can append a file name directly.
        return MainApplication.appInstance?.applicationContext?.externalCacheDir?.absolutePath + File.separator + CipherFacade.keyedTransform("") + File.separator + pet.id + CipherFacade.keyedTransform("") + File.separator
    }


    fun getAnimName(anim: PetAnimLottie): String {
        // Each direction maps to its own file name inside the per-pet directory.
        return when (anim) {
            PetAnimLottie.UP_ANIM -> CipherFacade.keyedTransform("")
            PetAnimLottie.LEFT_ANIM -> CipherFacade.keyedTransform("")
            PetAnimLottie.RIGHT_ANIM -> CipherFacade.keyedTransform("")
            PetAnimLottie.DOWN_ANIM -> CipherFacade.keyedTransform("")
        }
    }

    fun getPetFile(pet: PetBean, anim: PetAnimLottie): File {
        val dir = getPetCacheDir(pet)
        return File(dir + getAnimName(anim))
    }

    fun init(application: Application) {
        // Binding is asynchronous, so binder stays null until onServiceConnected runs.
        contextRef = WeakReference(application)
        bindPetService(application)
    }

    fun isRunning(): Boolean {
        return running
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

    fun savePets(petViews: MutableList<PetView4Float>) {
        // An empty list stores an empty string, which restorePets treats as nothing to restore.
        if (petViews.size <= 0) {
            SPUtils.getInstance().put(spKey, "")
            return
        }

        val beans = arrayListOf<PetBean>()
        for (item in petViews) {
            beans.add(item.petBean)
        }
        // Beans are saved in the same order as petViews.
        val list2Json = GsonUtils.toJson(beans)
        SPUtils.getInstance().put(spKey, list2Json)
    }

    fun removePet(pet: PetBean) {
        binder?.removePet(pet)
    }

    fun requestAddPet(context: Context, pet: PetBean, callback: ResultCallback<Int>? = null) {
        // Below M no overlay permission is requested and the add dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                showAddPetDialog(context, pet, callback)
            } else {
                DialogBuilder(context)
                    .setView(RequestFloatPermissionDialog(context, object : RequestFloatPermissionDialog.RequestFloatCallback {
                        override fun onOpen() {
                            // Called before the app leaves for the system overlay settings screen.
                            AppForegroundTracker.markAdRequested()
                            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    EventTracker.trackEvent(CipherFacade.keyedTransform(""),
                                        EventTracker.buildProperties(CipherFacade.keyedTransform(""),CipherFacade.keyedTransform(""),CipherFacade.keyedTransform(""),CipherFacade.keyedTransform("")))

                                    showAddPetDialog(context, pet, callback)
                                }

                                override fun onDenied() {
                                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                                }
                            })
                        }
                    }, 0))
                    .show()
            }
        } else {
            showAddPetDialog(context, pet, callback)
        }
    }

    private fun showAddPetDialog(context: Context, pet: PetBean, callback: ResultCallback<Int>? = null) {
        // Duplicates are judged by id alone, so a second bean with the same id is refused.
        if (isPetAdded(pet)) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            return
        }

        // With 0 views the pet is added at once and the callback gets 1; with 1 or 2 views a
        // dialog takes over the callback; any other count does nothing and the callback is never
        // called.
        when (getPetViews().size) {
            0 -> {
                addPet(pet)
                callback?.call(1)
            }
            1 -> {
                DialogBuilder(context)
                    .setView(AddPet4SingleDialog(context, pet, callback))
                    .show()
            }
            2 -> {
                DialogBuilder(context)
                    .setView(AddPet4DoubleDialog(context, pet, callback))
                    .show()
            }
        }
    }

    fun isPetAdded(pet: PetBean): Boolean {
        return getPetViews().any { it.petBean.id == pet.id }
    }

    fun addPet(pet: PetBean) {
        // running becomes true even if no binder is there to load the pet.
        running = true
        binder?.loadPet(pet)
    }

    fun replacePet(oldPet: PetBean, newPet: PetBean) {
        running = true
        binder?.replacePet(oldPet, newPet)
    }

    fun getPetViews(): MutableList<PetView4Float> {
        // toMutableList returns a new list, so edits to the result do not touch the binder's list;
        // with no binder the result is empty.
        return binder?.getPetViews()?.toMutableList() ?: mutableListOf()
    }

    private fun bindPetService(application: Application) {
        // BIND_AUTO_CREATE creates the service if it is not already running.
        application.bindService(
            Intent(application, PetService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    fun replacePetBinder(binderRef: WeakReference<PetService.PetBinder>?) {
        this.binderRef = binderRef
    }

    /**
     * Pixel sizes are computed once, when PetManager creates its dimens field; for example, 80 dp
     * at density 2.0 gives 160 px. bottomHeight reuses collapsedSize and bottomOffset reuses
     * navBarHeight.
     */
    class Dimens {
        val collapsedSize: Int = ConvertUtils.dp2px(80f)
        val expandedWidth: Int = ConvertUtils.dp2px(130f)
        val expandedHeight: Int = ConvertUtils.dp2px(130f)
        val iconSize: Int = ConvertUtils.dp2px(50f)
        val navBarHeight = BarUtils.getNavBarHeight()
        val topLimit: Int = BarUtils.getStatusBarHeight()
        val bottomHeight: Int = collapsedSize
        val bottomOffset: Int = navBarHeight
    }
}
