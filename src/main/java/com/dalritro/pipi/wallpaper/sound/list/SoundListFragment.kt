/*
 * Shows a paged, vertical list of sound items for one category, with a play button and a set
 * button on each row. Pages come from a POST request in the page layout's refresh block; each
 * result is appended, and a page shorter than the page size marks the end. Playback lives in
 * SoundVM, whose current-bean and playback-state LiveData both drive refreshPlayingState. That
 * method rebinds only the rows whose playing state may have changed. Button taps and scroll stops
 * are reported to the fragment's own view model through sendRequest.
 */
package com.dalritro.pipi.wallpaper.sound.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.pipi.wallpaper.networkv2.SerializationConverter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.databinding.FragmentSoundListBinding
import com.dalritro.pipi.wallpaper.databinding.LayoutItemSoundListBinding
import com.dalritro.pipi.wallpaper.sound.SoundVM
import com.dalritro.pipi.wallpaper.sound.dialog.SoundSetDialog
import com.dalritro.pipi.wallpaper.sound.enums.PlaybackState
import com.dalritro.pipi.wallpaper.sound.enums.SoundType
import unnamed.dpIntToPx
import unnamed.ImageLoader
import unnamed.CipherFacade

class SoundListFragment :
    BaseVBFragment<FragmentSoundListBinding, SoundListVM>() {

    /**
     * Set after each page load and read by the scroll listener to tell when the user has stopped
     * on the final row with nothing more to load.
     */
    private var reachedEnd = false
    /**
     * Bean whose row was last refreshed for playback; the play click compares against it, and
     * refreshPlayingState uses it to reset the previous row.
     */
    private var currentBean: SoundBean? = null

    /**
     * Obtained through getActivityViewModel, so playback state is held apart from this list's own
     * SoundListVM.
     */
    private val soundVM: SoundVM by lazy { getActivityViewModel(SoundVM::class.java) }

    companion object {

        /**
         * Page size sent with each request and also the threshold for detecting the last page.
         */
        private const val LIST_DISPLAY_ITEM_SIZE = 20
        private val ARG_FIRST_KEY = CipherFacade.decode("")
        private val ARG_SECOND_KEY = CipherFacade.decode("")

        /**
         * Both values are stored as strings under the two argument keys and read back in initView.
         */
        fun newInstance(第一个String: String, 第一个Int: String): SoundListFragment = SoundListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_FIRST_KEY, 第一个String)
                putString(ARG_SECOND_KEY, 第一个Int)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSoundListBinding {
        return FragmentSoundListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // If arguments is null, setCategoryAndTitle is never called; a single missing key falls
        // back to a default instead.
        arguments?.let {
            val FirstString = it.getString(ARG_FIRST_KEY)
                ?: CipherFacade.decode("")
            val SecondString = it.getString(ARG_SECOND_KEY)
                ?: CipherFacade.decode("")
            viewModel.setCategoryAndTitle(FirstString, SecondString)
        }
        viewModel.sendRequest("", CipherFacade.decode(""))
        initList()
        // one observer shared by both sources
        val observer = Observer<Any?> { refreshPlayingState(it) }
        // The emitted value is ignored, since refreshPlayingState reads both LiveData values
        // itself; observing with viewLifecycleOwner stops updates once the view is destroyed.
        soundVM.currentBeanLiveData().observe(viewLifecycleOwner, observer)
        soundVM.playbackStateLiveData().observe(viewLifecycleOwner, observer)

    }

    private fun initList() {

        val context = binding.root.context


        binding.rvList.linear(RecyclerView.VERTICAL).divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(dpIntToPx(10, context))
        }.setup {
            addType<SoundBean>(R.layout.layout_item_sound_list)
            onClick(R.id.tv_btn_set) {
                activity?.let {
                    val bean = getModel<SoundBean>()
                    // Playback is stopped before the dialog opens, so the previewed sound does not
                    // keep playing underneath it.
                    soundVM.stopPlayback()
                    SoundSetDialog.show(it, bean)
                    viewModel.sendRequest(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        bean.name
                    )
                }
            }
            onClick(R.id.iv_btn_play) {
                val bean = getModel<SoundBean>()
                // Uses the fragment's currentBean, the row last marked as playing, to choose which
                // request string is sent before togglePlay flips the state.
                val isPlaying = currentBean == bean &&
                    soundVM.playbackStateLiveData().value == PlaybackState.PLAYING
                viewModel.sendRequest(
                    CipherFacade.decode(if (isPlaying) "" else ""),
                    CipherFacade.decode(""),
                    bean.name
                )
                soundVM.togglePlay(bean)
            }
            onBind {
                val item = getModel<SoundBean>()
                val itemBinding = getBinding<LayoutItemSoundListBinding>()
                item.thumbUrl
                ImageLoader.loadRounded(
                    itemBinding.ivThumbnail,
                    item.thumbUrl.trim(),
                    dpIntToPx(10, context)
                )
                itemBinding.tvSoundName.text = item.name
                itemBinding.tvSoundDesc.text = item.des
                setupSoundSupportList(itemBinding.rvSupportType, item)
                // Only the bean that is both current and PLAYING shows a selected button;
                // refreshPlayingState rebinds rows so this is re-evaluated.
                itemBinding.ivBtnPlay.isSelected = soundVM.currentBeanLiveData().value == item &&
                        soundVM.playbackStateLiveData().value == PlaybackState.PLAYING
            }
        }
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so this block runs once each time scrolling
                // stops.
                if (newState == 0) {
                    viewModel.sendRequest("", CipherFacade.decode(""))
                    // The cast assumes linear() installed a HoverLinearLayoutManager; any other
                    // manager would throw ClassCastException here.
                    val layoutManager =
                        binding.rvList.layoutManager as HoverLinearLayoutManager
                    // last item fully visible and no further pages
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && reachedEnd) {
                        viewModel.sendRequest(CipherFacade.decode(""), CipherFacade.decode(""))
                    }
                }
            }
        })
        binding.page.onRefresh {
            scope {
                // Sends the category, binding.page.index as the page number and the page size.
                val result = Post<List<SoundBean>>(CipherFacade.decode("")) {
                    converter = SerializationConverter()
                    json(
                        CipherFacade.decode("") to viewModel.getCategory(),
                        CipherFacade.decode("") to binding.page.index,
                        CipherFacade.decode("") to LIST_DISPLAY_ITEM_SIZE
                    )
                }.await()
                // The lambda's result tells addData whether more pages exist. A full page of 20
                // returns true, while a page of 13 returns false and sets reachedEnd.
                addData(result) {
                    reachedEnd = result.size < LIST_DISPLAY_ITEM_SIZE
                    result.size >= LIST_DISPLAY_ITEM_SIZE
                }
            }
        }
    }

    private fun setupSoundSupportList(rv: RecyclerView, soundBean: SoundBean) {
        // Rows are recycled, so the inner adapter is built once per RecyclerView and later binds
        // only replace its models. Type strings that SoundType.fromString maps to null are dropped
        // by mapNotNull.
        if (rv.adapter == null) {
            rv.linear(RecyclerView.HORIZONTAL).divider {
                setDivider(dpIntToPx(3, rv.context))
                orientation = DividerOrientation.HORIZONTAL
            }.setup {
                addType<SoundType>(R.layout.layout_item_sound_support)
                onBind {
                    (itemView as ImageView).setImageResource(soundTypeIcon(getModel()))
                }
            }
        }
        (rv.adapter as? BindingAdapter)?.models = soundBean.types
            .mapNotNull { SoundType.fromString(it) }
    }

    /**
     * The when is an expression with no else, so every SoundType constant needs a branch here;
     * adding a constant without an icon fails to compile.
     */
    private fun soundTypeIcon(type: SoundType): Int =
        when (type) {
            SoundType.charging -> R.mipmap.ic_sound_type_charging
            SoundType.chargeDisconnect -> R.mipmap.ic_sound_type_charge_disconnect
            SoundType.wechat -> R.mipmap.ic_sound_type_wechat
            SoundType.qq -> R.mipmap.ic_sound_type_qq
            SoundType.ringtone -> R.mipmap.ic_sound_type_ringtone
            SoundType.alarm -> R.mipmap.ic_sound_type_alarm
        }


    override fun initListener() {
        // Starts the first load by running the onRefresh block, so initList must already have
        // registered it.
        binding.page.refresh()
    }

    private fun refreshPlayingState(any: Any?) {
        (binding.rvList.adapter as? BindingAdapter)?.let { list ->
            val models = list.models ?: return
            val lastBean = currentBean
            // This local shadows the field; the field is only updated at the end, after both rows
            // are notified.
            val currentBean = soundVM.currentBeanLiveData().value
            // Example: when A is playing and B is tapped, lastBean is A and currentBean is B, so
            // both rows rebind. If only the state changed on the same bean, only that row rebinds.
            if (lastBean != currentBean && lastBean != null) {
                val index = models.indexOf(lastBean)
                if (index != -1)
                    list.notifyItemChanged(index)
            }
            if (currentBean != null) {
                val index = models.indexOf(currentBean)
                if (index != -1)
                    list.notifyItemChanged(index)
            }
            // Rows missing from the list are skipped via index -1, but the bean is still
            // remembered so its row can be reset later.
            this.currentBean = currentBean

        }
    }
}
