// BaseVBActivity binds the screen's ViewBinding (found by its inflate signature) as the content view, then runs initData.
package com.dalritro.pipi.wallpaper.base

import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityAboutBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseVBActivityTest {

    /** A screen on the base, as the app's ViewBinding screens are written (binding type, plain ViewModel). */
    class AboutScreen : BaseVBActivity<ActivityAboutBinding, ViewModel>() {
        var dataInitialised = false
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun initData(savedInstanceState: Bundle?) {
            dataInitialised = binding.titleBinding.root.parent != null
        }
    }

    @Test
    fun bindingInflatedAndSetAsContent() {
        val screen = Robolectric.buildActivity(AboutScreen::class.java).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        assertSame(screen.binding.root, content.getChildAt(0))
        assertTrue(screen.dataInitialised)
    }
}
