/*
 * Shows pets in a five-column grid inside petView, keeps track of the selected index and reports
 * every selection through one callback. Data comes in through updatePets, which swaps the list,
 * picks the pet whose widget code matches and calls the callback with fromUser false. A tap on a
 * filled cell calls it with fromUser true. The update, tap and reset paths each set currentIndex
 * and the adapter's highlighted position together. The see-more button hides the mask and widens
 * petView to full width and content height.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R

class IslandMainPet(
    val activity: Activity,
    val petView: View
) {

    val adapter = IslandMainPetAdapter()
    var currentIndex = 0
    /**
     * Starts as a no-op, so an update or tap that comes before setListener does nothing.
     */
    private var listener: (index: Int, fromUser: Boolean) -> Unit = { _, _ -> }

    init {
        setupRecycler()
        bindListeners()
    }

    private fun setupRecycler() {
        petView.findViewById<RecyclerView>(R.id.islandMainPetRecycler).apply {
            layoutManager = GridLayoutManager(petView.context, 5)
            adapter = this@IslandMainPet.adapter
        }
    }

    private fun bindListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data.get(position) == null) return@setOnItemClickListener
            currentIndex = position
            adapter.setSelectedPosition(position)
            listener(position, true)
        }

        petView.findViewById<FrameLayout>(R.id.seeMore).setOnClickListener {
            petView.findViewById<ImageView>(R.id.masks).visibility = View.GONE
            petView.findViewById<FrameLayout>(R.id.seeMore).visibility = View.GONE
            val lp = petView.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            petView.layoutParams = lp
        }
    }

    // Selects the pet whose widget code matches, falling back to the first one
    fun updatePets(pets: ArrayList<IslandPetBean>, appliedWidgetCode: String) {
        var index = pets.indexOfFirst { it.pet.widgetCode == appliedWidgetCode }
        // With an empty list, index stays 0 and the callback still gets 0, even though
        // getCurrentPet then returns null.
        if (index < 0) index = 0

        // The list is set before the selection, so the highlight redraw runs against the new data.
        adapter.setList(pets)
        currentIndex = index
        adapter.setSelectedPosition(index)
        listener(index, false)
    }

    fun setListener(listener: (index: Int, fromUser: Boolean) -> Unit) {
        this.listener = listener
    }

    fun getCurrentPet(): IslandPetBean? {
        // Returns null after reset or whenever the list is shorter than the stored index.
        return if (currentIndex < adapter.data.size)
            adapter.data[currentIndex]
        else null
    }

    /**
     * Clears the list and selection without calling the listener.
     */
    fun reset() {
        currentIndex = 0
        adapter.setList(ArrayList())
        adapter.setSelectedPosition(0)
    }
}
