package com.dalritro.pipi.wallpaper.pet

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import unnamed.MyPetPresenter
import unnamed.PetManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PetJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() {
        com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()
        ShadowSettings.setCanDrawOverlays(true) // the user has let the app draw over other apps
        // A set pet walks for ever (each walk's end starts the next); with frames running at once the looper
        // would never be idle, so frames wait here.
        ShadowChoreographer.setPaused(true)
        shadowOf(Looper.getMainLooper()).idle() // MainApplication's PetManager.init binds the pet service
    }

    @org.junit.After
    fun forgetThisTestsPreferences() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
        AdManager.enableAd()
    }

    private fun layOut(rcv: RecyclerView) {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A pet whose animation package is already unpacked in its cache folder (the loader's download is skipped). */
    private fun pet(id: Int) = PetBean().apply { this.id = id; wallpaperName = "pet$id" }
        .also { File(PetManager.getPetCacheDir(it)).apply { mkdirs() }.resolve("anim").writeText("{}") }

    @Test
    fun choosingAPetInTheList_andSettingIt_putsItOnTheScreen() {
        AdManager.disableAd() // with ads off (as the app config may say) there is no unlock ad before the setting
        val list = Robolectric.buildActivity(PetAct::class.java).setup().get()
        list.onPetListLoaded(arrayListOf(pet(41), pet(42)))
        val rcv = list.findViewById<RecyclerView>(R.id.petList)
        layOut(rcv)
        rcv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val next = shadowOf(list).nextStartedActivity
        assertEquals(PetDetailAct::class.java.name, next.component?.className)
        val detail = Robolectric.buildActivity(PetDetailAct::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The pet is put on the screen and its list saved; then the "added" report reads the user info under the blank
        // key that now holds the saved pets' JSON and throws (fails for a hidden string): it isn't kept among my pets.
        val thrown = runCatching { detail.findViewById<View>(R.id.tvOpenPet).performClick() }.exceptionOrNull()
        assertTrue(thrown is com.google.gson.JsonSyntaxException)

        assertEquals(listOf(42), PetManager.getPetViews().map { it.petBean.id })
        assertTrue(PetManager.getPetViews()[0].isShowing) // in its overlay window
    }

    @Test
    fun myPets_listsThePetsAndTheOneInUse_canBeTakenOff() {
        val inUse = pet(51)
        PetManager.addPet(inUse)
        shadowOf(Looper.getMainLooper()).idle()
        listOf(inUse, pet(52)).forEach { MyPetPresenter.onPetAdded(it) }

        val myPets = Robolectric.buildActivity(MyPetAct::class.java).setup().get()
        val rcv = myPets.findViewById<RecyclerView>(R.id.rcvMyPetList)
        layOut(rcv)
        assertEquals(2, rcv.adapter!!.itemCount)
        val cancel = rcv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvCancelOpenPet)
        assertEquals(View.VISIBLE, cancel.visibility) // "in use"
        cancel.performClick()

        assertTrue(PetManager.getPetViews().isEmpty())
        assertEquals(View.GONE, cancel.visibility)
    }
}
