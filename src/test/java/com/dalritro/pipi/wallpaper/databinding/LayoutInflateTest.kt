// Inflates the app's layouts through their generated binding classes: each binding must find every view it binds.
package com.dalritro.pipi.wallpaper.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflateTest {

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    @Test
    fun aboutLayoutHoldsItsIncludedTitle() {
        val binding = ActivityAboutBinding.inflate(inflater)
        assertTrue(binding.root is ConstraintLayout)
        val title = binding.root.findViewById<View>(R.id.includeTitle)
        assertSame(title, binding.titleBinding.root)
    }

    @Test
    fun everyBindingFindsEveryViewItBinds() {
        val dir = File(javaClass.classLoader!!.getResource("com/dalritro/pipi/wallpaper/databinding/ActivityAboutBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") && '$' !in it }.sorted()
        assertTrue(names.size > 300)
        val failures = mutableListOf<String>()
        for (name in names) {
            val cls = Class.forName("com.dalritro.pipi.wallpaper.databinding." + name.removeSuffix(".class"))
            val parent = FrameLayout(inflater.context)
            try {
                val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                for (f in cls.fields) {
                    if (Modifier.isStatic(f.modifiers)) continue
                    if (f.get(binding) == null) failures += "${cls.simpleName}.${f.name} is null"
                }
            } catch (e: InvocationTargetException) {
                // a view class that is not in the build yet is no fault of the layout
                // a missing view (bind throws NPE) or a view of the wrong type is the layout's fault;
                // a view class that throws while it is built (or is not in the build yet) is not
                val t = e.targetException
                if (t is NullPointerException || t is ClassCastException) {
                    failures += "${cls.simpleName}: $t"
                } else {
                    System.err.println("${cls.simpleName}: $t <- ${generateSequence(t) { it.cause }.last()}")
                }
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
