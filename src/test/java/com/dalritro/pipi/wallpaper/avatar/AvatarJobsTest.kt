// The avatar jobs: AvatarAct (and the nature version's NatureAvatarFragment tab) → AvatarFragment's category tabs →
// an AvatarListFragment page → AvatarDownloadDialog. The server calls fail (hidden addresses), so each screen is
// handed its data through the callback its presenter would call.
package com.dalritro.pipi.wallpaper.avatar

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.find
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadDialog
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadSuccessDialog
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.nature.NatureAvatarFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.CategoryListener
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/**
 * Both tests use the same helpers. They share one category pair (ids 21 and 22), the settle loop
 * and the callback feeders. The field server holds the picture server a test starts, and
 * stopServer shuts it after the test.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    /**
     * Clears what the test stored through SPUtils, so no setting reaches the next test.
     */
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /**
     * Set by serve and stopped by stopServer. It stays null when a test serves nothing.
     */
    private var server: HttpServer? = null

    /** The device's media store (Robolectric has none): it answers a new image row, whose file is [saved]. */
    class Gallery : ContentProvider() {
        /**
         * Collects the bytes the app writes for the inserted image. The first test maps row 1's
         * uri to this stream.
         */
        val saved = ByteArrayOutputStream()
        override fun onCreate() = true
        /**
         * Every insert is answered with row "1" appended to the given uri. An insert into
         * EXTERNAL_CONTENT_URI therefore gives the exact uri mapped to saved.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
        /**
         * Queries return no cursor, so the app finds no existing rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @org.junit.After
    fun stopServer() { server?.stop(0) }

    /** A picture served on this machine (the avatar addresses come from the server). */
    private fun serve(body: ByteArray): String {
        // Port 0 lets the system pick a free port. The chosen port is read back when the address
        // is built.
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets the same body with status 200, so the "/avatar.png" in the returned
        // address is never checked.
        s.createContext("/") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }; ex.close() }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/avatar.png"
    }

    /**
     * Idles three times, so tasks posted by tasks from the previous pass also run.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Two categories in this order: Cute (21) and Cool (22). The tab titles and page ids asserted
     * below come from these values.
     */
    private fun categories() = arrayListOf(CategoryBean().apply { id = 21; name = "Cute" }, CategoryBean().apply { id = 22; name = "Cool" })

    /** Hands the avatar screen [screen] its categories (what HomePresenter.loadHomeRecommend(7) does) and returns its pages. */
    private fun pagesAfterCategories(screen: Fragment): List<AvatarListFragment> {
        (screen as CategoryListener).onCategoriesLoaded(categories())
        settle()
        return screen.childFragmentManager.fragments.filterIsInstance<AvatarListFragment>()
    }

    /** What HomePresenter.fetchPagedList hands the page's onLoaded callback (its second lambda in fetchData). */
    private fun AvatarListFragment.loaded(items: List<BaseBean>) {
        // Loads the class of fetchData's second lambda by its JVM name. It builds that lambda with
        // this fragment as its captured receiver, so the test calls the same callback the
        // presenter would. Adding or reordering lambdas in fetchData changes which class this name
        // finds.
        val onLoaded = Class.forName(AvatarListFragment::class.java.name + "\$fetchData\$2")
            .getDeclaredConstructor(AvatarListFragment::class.java).apply { isAccessible = true }.newInstance(this)
        // The callback takes an ArrayList, so the items are copied into one before the call.
        @Suppress("UNCHECKED_CAST") (onLoaded as (ArrayList<BaseBean>) -> Unit)(ArrayList(items))
        settle()
    }

    /** The popup of [type] on a dialog now showing. */
    private fun <T : View> shownPopup(type: Class<T>): T =
        type.cast(ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { find(it.window!!.decorView, type) })

    @Test
    fun avatarScreen_showsCategoryPages_andAChosenAvatarIsConfirmedSaved() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AvatarAct.start(host)
        val act = Robolectric.buildActivity(AvatarAct::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle()
        // single() fails unless AvatarAct holds exactly one AvatarFragment.
        val screen = act.supportFragmentManager.fragments.filterIsInstance<AvatarFragment>().single()
        val pages = pagesAfterCategories(screen)
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tbCategory)
        // Reads the text colour of the custom title view in tabs 0 and 1.
        fun colours() = (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabItem).currentTextColor }
        assertEquals(listOf("Cute", "Cool"), (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabItem).text.toString() })
        // Tab 0 starts selected, so the first colour is the selected one.
        val (selected, unselected) = colours()
        assertNotEquals(selected, unselected) // the chosen tab stands out
        tabs.getTabAt(1)!!.select()
        // Selecting tab 1 swaps the two colours, so only the chosen tab is highlighted.
        assertEquals(listOf(unselected, selected), colours())
        tabs.getTabAt(0)!!.select()
        // Goes back to the first tab, Cute (21), whose page is used below.
        settle()

        // the round-corner switch reaches the pages and the dialog they open
        Screens.tap(screen.requireView().findViewById<View>(R.id.llSwitch))
        // Pages are picked by category id, not by their order in the fragment manager.
        val page = pages.first { it.category?.id == 21 }
        val picture = serve(byteArrayOf(1, 2, 3, 4))
        val gallery = Gallery()
        // Registering under MediaStore.AUTHORITY routes the app's media inserts to Gallery.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery)
        // Opening an output stream on row 1 (the uri insert returns) now writes into
        // gallery.saved.
        shadowOf(act.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery.saved)
        // Three avatars, ids 301 to 303, all point at the one served picture.
        page.loaded((1..3).map { i -> AvatarBean().apply { id = 300 + i; previewImage = picture } })
        val rcv = page.requireView().findViewById<RecyclerView>(R.id.rvAvatar)
        assertEquals(listOf(301, 302, 303), (rcv.adapter as AvatarListAdapter).data.map { it.id })
        // Taps the middle row, avatar 302.
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView)
        settle()

        val dialog = shownPopup(AvatarDownloadDialog::class.java)
        // After the switch tap, the dialog's card radius equals pipi_dp_178 in pixels, so the
        // round-corner choice reached the dialog.
        assertEquals(act.getResourceDimensionPixels(R.dimen.pipi_dp_178).toFloat(), dialog.findViewById<CardView>(R.id.cdAvatar).radius)
        Screens.tap(dialog.findViewById<View>(R.id.btnDownload))
        // the chosen avatar's picture is fetched and written to the gallery, then the success dialog confirms it
        Screens.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, AvatarDownloadSuccessDialog::class.java) != null } }
        assertNotNull(shownPopup(AvatarDownloadSuccessDialog::class.java))
        // The gallery holds exactly the served bytes, so the picture was copied unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), gallery.saved.toByteArray())
    }

    @Test
    fun natureAvatarTab_showsOnePageACategory_sharingTheRoundCornerSwitch() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = NatureAvatarFragment()
        // commitNow attaches the tab to the host's content view at once, before settle runs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        settle()
        val pages = pagesAfterCategories(screen)
        // Sorted because only one page per category is checked, not page order.
        assertEquals(listOf(21, 22), pages.map { it.category!!.id }.sorted())
        Screens.tap(screen.requireView().findViewById<View>(R.id.llSwitch))
        val page = pages.first { it.category?.id == 21 }
        // One avatar with no picture is enough, since only the row's corner radius is checked.
        page.loaded(listOf(AvatarBean().apply { id = 1 }))
        val row = page.requireView().findViewById<RecyclerView>(R.id.rvAvatar).findViewHolderForAdapterPosition(0)!!.itemView
        // The same pipi_dp_178 radius as the first test's dialog, here on the list row itself.
        assertEquals(host.getResourceDimensionPixels(R.dimen.pipi_dp_178).toFloat(), row.findViewById<CardView>(R.id.cdAvatar).radius)
    }
}
