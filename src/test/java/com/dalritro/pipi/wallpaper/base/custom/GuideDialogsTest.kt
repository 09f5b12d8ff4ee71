// The guide popups besides the multi-wallpaper one (GuideSetMultiWallpaperDialogTest): each shown by its caller,
// its button doing what the guide is for, and a tap beside it closing it as a plain dismissal.
package com.dalritro.pipi.wallpaper.base.custom

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.detail.view.AdapterMode
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.pet.PetAct
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdCloseEvent
import unnamed.AppBootstrap
import unnamed.DialogBuilder
import unnamed.DialogStyle
import unnamed.LogTag
import unnamed.PagedWallpapers
import unnamed.TagHolder

@RunWith(RobolectricTestRunner::class)
class GuideDialogsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() {
        com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()
        // blankj's Utils (whose top activity the detail screen checks) would keep the previous test's application
        // and activities: the app's manifest provider that sets it isn't merged here.
        com.blankj.utilcode.util.Utils.init(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
    }

    @org.junit.After
    fun forgetThisTestsPreferences() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
        sessionAnswer(true)
        EventBus.getDefault().unregister(adCloses)
    }

    /** What the app's session request answered (its success turns the "app style" pages on). */
    private fun sessionAnswer(success: Boolean) = AppBootstrap::class.java.getDeclaredField("requestSucceeded")
        .run { isAccessible = true; set(AppBootstrap, success) }

    class AdCloses { val types = mutableListOf<Int>(); @Subscribe fun on(e: AdCloseEvent) { types += e.type } }
    private val adCloses = AdCloses().also { EventBus.getDefault().register(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> find(v: View, c: Class<T>): T? = if (c.isInstance(v)) c.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), c) } }

    /** The popup of kind [c] in the latest dialog on screen. */
    private fun <T : BasePopupView> shown(c: Class<T>): T { idle(); return find(ShadowDialog.getLatestDialog().window!!.decorView, c)!! }

    private fun openDetail(scene: DetailPresenter.TargetScene): DetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val beans = ArrayList((1..2).map { i -> WallPaperBean().apply { id = i; wallpaperName = "wp$i" } })
        DetailPresenter.launch(host, PagedWallpapers(beans, 0), pageTag = PageTag.MAIN, type = 0, targetScene = scene)
        // up to onResume, as DetailJobsTest explains
        return Robolectric.buildActivity(DetailActivity::class.java, shadowOf(host).nextStartedActivity).create().start().postCreate(null).resume().get()
    }

    @Test
    fun detailScreenGuides_chargeAnimAndTextLock() {
        // Coming to set a charge animation: the detail screen shows its charge guide; its button closes it.
        openDetail(DetailPresenter.TargetScene.SET_CHARGE_ANIM)
        val community = shown(GuideSetChargeAnim4VideoCommunityDialog::class.java)
        Screens.tap(community.findViewById<View>(R.id.ivCharge))
        idle()
        assertTrue(community.isDismiss)

        sessionAnswer(false) // the plain dynamic-wallpaper page, whose adapter has a text-lock mode
        val detail = openDetail(DetailPresenter.TargetScene.COMMON)
        // The screen's TagHolder / LogTag subscribers show the charge and text-lock guides (nothing posts them yet).
        EventBus.getDefault().post(TagHolder())
        Screens.tap(shown(GuideSetChargeAnimDialog::class.java).getPopupImplView()) // a tap beside the button
        idle()
        assertEquals(listOf(1), adCloses.types) // dismissed without confirming: the closed-guide ad event
        EventBus.getDefault().post(TagHolder())
        Screens.tap(shown(GuideSetChargeAnimDialog::class.java).findViewById<View>(R.id.ivCharge))
        idle()
        assertEquals(listOf(1), adCloses.types) // confirmed: no closed-guide event

        assertEquals(AdapterMode.COMMON, detail.detailView.adapter.mode)
        EventBus.getDefault().post(LogTag())
        val textLock = shown(GuideSetTextLockDialog::class.java)
        Screens.tap(textLock.findViewById<View>(R.id.ivCharge))
        idle()
        assertTrue(textLock.isDismiss)
        assertEquals(AdapterMode.TEXT_LOCK, detail.detailView.adapter.mode) // the page turns to setting a text lock
    }

    @Test
    fun mainScreenGuides_leadToTheirPages() {
        // The subject guide's caller (MainPopHelper.showWallpaperGuide) has its guide switch off, and nothing shows
        // the video-bell or pet guide: each is shown here as MainPopHelper shows its guide.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var closed = 0
        fun show(popup: BasePopupView) = DialogBuilder(activity).setStyle(DialogStyle()).setBackgroundColor(Color.DKGRAY).setDialog(popup).show().also { idle() }
        val guides = listOf(
            Triple(GuideWallpaperSubjectDialog(activity, object : GuideWallpaperSubjectDialog.OnDismissCallback { override fun close() { closed++ } }), R.id.imgSubject, HotSubjectWallpaperListAct::class.java),
            Triple(GuideVideoBellDialog(activity, object : GuideVideoBellDialog.OnDismissCallback { override fun close() { closed++ } }), R.id.imgVideoBell, HotSubjectWallpaperListAct::class.java),
            Triple(GuidePetDialog(activity, object : GuidePetDialog.DismissCallback { override fun close() { closed++ } }), R.id.imgHomePet, PetAct::class.java),
        )
        for ((popup, button, page) in guides) {
            Screens.tap(show(popup).findViewById<View>(button))
            idle()
            assertEquals(page.name, shadowOf(activity).nextStartedActivity.component?.className)
            assertTrue(popup.isDismiss)
        }
        assertEquals(0, closed) // leaving for the page isn't a plain close
        Screens.tap(show(GuidePetDialog(activity, object : GuidePetDialog.DismissCallback { override fun close() { closed++ } }))
            .getPopupImplView()) // a tap beside the pet
        idle()
        assertEquals(1, closed)
    }
}
