package unnamed

import android.opengl.GLSurfaceView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.magic.element.ElementAdapter
import com.dalritro.pipi.wallpaper.magic.element.ElementBean

/**
 * The effect picker under a magic preview: lists [elements] in [panel]'s element list; choosing one
 * makes it the effect material (MagicManager) and restarts [surface]'s renderer so it is drawn.
 */
class ElementController(
    private val panel: View,
    private val elements: ArrayList<ElementBean>,
    private val surface: GLSurfaceView,
) {
    private val adapter = ElementAdapter()

    fun start() {
        val list = panel.findViewById<RecyclerView>(R.id.recyclerViewElements) ?: return
        list.layoutManager = LinearLayoutManager(panel.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        adapter.setNewInstance(elements)
        adapter.setOnItemClickListener { _, _, position ->
            if (position == adapter.getSelectedPosition()) return@setOnItemClickListener
            adapter.setSelectedPosition(position)
            MagicManager.setMaterial(MagicManager.backgroundName(), elements[position].materialNo.orEmpty())
            surface.onPause()
            surface.onResume()
        }
    }
}
