package com.dalritro.pipi.wallpaper.pet

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.ServerAnswers
import org.json.JSONArray
import org.json.JSONObject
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
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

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

    private var server: HttpServer? = null

    @org.junit.After
    fun stopServer() { server?.stop(0) }

    /** A pet's animation package (a zip of its Lottie files), served on this machine. */
    private fun serveAnimationZip(): String {
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("walk.json")); it.write("{}".toByteArray()); it.closeEntry() }
        }.toByteArray()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { ex -> ex.sendResponseHeaders(200, zip.size.toLong()); ex.responseBody.use { it.write(zip) }; ex.close() }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/pet.zip"
    }

    /** A pet whose animation package is already unpacked in its cache folder (the loader's download is skipped). */
    private fun pet(id: Int) = PetBean().apply { this.id = id; wallpaperName = "pet$id" }
        .also { File(PetManager.getPetCacheDir(it)).apply { mkdirs() }.resolve("anim").writeText("{}") }

    /** The pet catalogue: PetAct asks the server for its first page, which answers [pets] under the (hidden) list key. */
    private fun openCatalogue(vararg pets: PetBean): PetAct {
        ServerAnswers.api { JSONObject().put("", JSONArray(GsonUtils.toJson(pets.toList()))).toString() }
        val list = Robolectric.buildActivity(PetAct::class.java).setup().get()
        val rcv = list.findViewById<RecyclerView>(R.id.petList)
        for (i in 0 until 300) { // frames wait, so let frame time pass for the answer's post (see below)
            if ((rcv.adapter as PetListAdapter).data.size == pets.size) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
        }
        layOut(rcv)
        return list
    }

    @Test
    fun theServersPetsInTheCatalogue_choosingAndSettingOne_putsItOnTheScreen() {
        AdManager.disableAd() // with ads off (as the app config may say) there is no unlock ad before the setting
        val list = openCatalogue(pet(41), pet(42))
        val rcv = list.findViewById<RecyclerView>(R.id.petList)
        assertEquals("pet42", rcv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString())
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView)

        val next = shadowOf(list).nextStartedActivity
        assertEquals(PetDetailAct::class.java.name, next.component?.className)
        val detail = Robolectric.buildActivity(PetDetailAct::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The pet is put on the screen and its list saved; then the "added" report reads the user info under the blank
        // key that now holds the saved pets' JSON and throws (fails for a hidden string): it isn't kept among my pets.
        val thrown = runCatching { Screens.tap(detail.findViewById<View>(R.id.tvOpenPet)) }.exceptionOrNull()
        assertTrue(thrown is com.google.gson.JsonSyntaxException)

        assertEquals(listOf(42), PetManager.getPetViews().map { it.petBean.id })
        assertTrue(PetManager.getPetViews()[0].isShowing) // in its overlay window
    }

    @Test
    fun openingAPetNotYetDownloaded_fetchesAndUnpacksItsAnimation_thenShowsIt() {
        AdManager.disableAd()
        val fresh = PetBean().apply { id = 43; wallpaperName = "pet43"; downloadUrl = serveAnimationZip() }
        val list = openCatalogue(fresh)
        Screens.tap(list.findViewById<RecyclerView>(R.id.petList).findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = Robolectric.buildActivity(PetDetailAct::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val petView = detail.findViewById<PetView4Act>(R.id.petView)

        // The loader unpacks on its own thread, then posts to the main looper. With frames paused, a laid-out screen
        // holds its traversal barrier there until the next frame, so plain posts wait: let frame time pass (idleFor).
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (petView.getPetText(PetAnimLottie.UP_ANIM).isNotEmpty()) break
            Thread.sleep(50)
        }
        assertTrue(File(PetManager.getPetCacheDir(fresh), "walk.json").isFile) // unpacked into the pet's own folder
        assertEquals(PetManager.getPetCacheDir(fresh), petView.getPetText(PetAnimLottie.UP_ANIM)) // shown (file names are hidden)
        // Ready now, "open pet" puts it on the screen (its "added" report then fails for a hidden string, as above).
        runCatching { Screens.tap(detail.findViewById<View>(R.id.tvOpenPet)) }
        assertEquals(listOf(43), PetManager.getPetViews().map { it.petBean.id })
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
        Screens.tap(cancel)

        assertTrue(PetManager.getPetViews().isEmpty())
        assertEquals(View.GONE, cancel.visibility)
    }
}
