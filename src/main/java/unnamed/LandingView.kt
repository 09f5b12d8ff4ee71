/*
 * Shows a horizontal list of landing items inside rootView and opens preview or list screens from
 * it. start binds the click listeners, then registers this view with HomePresenter and asks it to
 * load the list with argument 0. The presenter answers through showLandingList or showNoNet. The
 * delivered list goes both to the adapter and to beanList, which is the shared state for later
 * taps: an item tap records its position there before it is handed to LandingPreviewActivity.
 * Tapping the no-network layout hides it and repeats the load.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingActivity
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.interact.LandingHeadAdapter
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity

class LandingView(val context: Context, val rootView: View) : LandingListView {

    private var presenter: HomePresenter = HomePresenter()
    private var adapter: LandingHeadAdapter = LandingHeadAdapter()
    /**
     * Holds the last shown list and the selected position; it stays without list data until
     * showLandingList runs.
     */
    private var beanList: LandingBeanList = LandingBeanList()

    fun start() {
        bindListeners()
        loadData()
    }

    private fun bindListeners() {
        rootView.findViewById<TextView>(R.id.moreLandingHome).setOnClickListener { view -> onMoreLandingClick(view) }
        rootView.findViewById<View>(R.id.noNetLayout).setOnClickListener { view -> onNoNetClick(view) }
        adapter.setOnItemClickListener { baseQuickAdapter, view, i -> onItemClick(baseQuickAdapter, view, i) }
    }

    /**
     * Also used as the retry path, so the callback is bound again before every load request.
     */
    private fun loadData() {
        presenter.bindLandingListCallback(this)
        presenter.loadLandingList(0)
    }

    /**
     * The adapter and beanList receive the same list, so an adapter position is also a valid
     * beanList position.
     */
    override fun showLandingList(list: ArrayList<LandingBean>) {
        rootView.findViewById<RecyclerView>(R.id.magicLandingRecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.magicLandingRecyclerView).adapter = adapter
        adapter.setList(list)
        beanList.setListData(list)
    }

    /**
     * The argument is not read; the layout stays visible until the user taps it.
     */
    override fun showNoNet(i: Int) {
        rootView.findViewById<View>(R.id.noNetLayout).visibility = View.VISIBLE
    }

    private fun onNoNetClick(view: View) {
        rootView.findViewById<View>(R.id.noNetLayout).visibility = View.GONE
        loadData()
    }

    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // i is an index into the adapter's current data, and the cast expects every item to be a
        // LandingBean.
        val item = baseQuickAdapter.data[i] as LandingBean
        // Records an event through EventTracker whose last property is the tapped item's id.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                item.id.toString()
            )
        )
        // Stores the tapped index so the preview receives it together with the list, e.g. tapping
        // the third tile stores 2.
        beanList.position = i

        LandingPreviewActivity.start(context, beanList)
    }

    private fun onMoreLandingClick(view: View) {
        // Ignores taps until a list has been delivered.
        if (beanList.getListData() == null) {
            return
        }
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
            )
        )
        // Resets the shared position to the first item before LandingActivity opens; beanList is
        // not put into the Intent.
        beanList.position = 0
        context.startActivity(Intent(context, LandingActivity::class.java))
    }
}
