/*
 * A LinearLayout that shows a vertical list of photo groups, each with a horizontal row whose
 * first cell is an add button followed by the photos picked so far. setSelectConfig passes the
 * config's groups to the outer adapter. Each bound row builds its own PhotoSelectAdapter. Picking
 * goes through ImagePicker.pickImages with the group's aspect ratio from aspectRatios, and new
 * photos are added both to the row adapter and to that group's list in selectConfig; deletes
 * remove from both in the same way. setSelectConfig must come first, because addPhotos and
 * removePhoto return early while selectConfig is null.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.WidgetHelper2 as ImagePicker
import unnamed.CipherFacade

class MultiPhotoSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var selectConfig: EditConfig.MultiPhotoSelect? = null

    var viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or looks it up and caches it; a null result is never stored, so a
     * missing id is looked up again on each call.
     */
    fun findViewByIdCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private val adapter = MultiPhotoSelectAdapter()

    /**
     * Indexed by group position; any group past the end of this list is picked at a 1:1 ratio.
     */
    var aspectRatios: MutableList<Size> = mutableListOf()

    /**
     * Keeps the config so later picks and deletes can edit its groups, and rebinds the outer list,
     * which also rebuilds the row titles.
     */
    fun setSelectConfig(select: EditConfig.MultiPhotoSelect) {
        this.selectConfig = select
        adapter.setNewData(select.photos)
    }

    /**
     * onItemRemoved is called both after photos are picked and after one is deleted, so listeners
     * get it for any change in a group.
     */
    interface SelectedListener {
        // 点击了已选照片
        fun onAddClicked(
            groupIndex: Int,
            photoIndex: Int,
        )

        // 照片有增删
        fun onItemRemoved(
            groupIndex: Int,
        )
    }

    var selectedListener: SelectedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_mutli_photo_select, this)
        val rvMultiPhotos = findViewById<RecyclerView>(R.id.rvMultiPhotos)
        rvMultiPhotos.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvMultiPhotos.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class MultiPhotoSelectAdapter :
        BaseQuickAdapter<MultiPhotoListBean, BaseViewHolder>(R.layout.item_widget_detail_mutli_photo_select_list) {

        fun pickPhotos(
            tvSubTitle: TextView,
            groupIndex: Int,
            photos: MultiPhotoListBean,
            photoAdapter: PhotoSelectAdapter,
        ) {
            val maxNum = photos.maxNum
            // Index 0 of the row data is the add button, so the photo count is size - 1; for
            // example, maxNum 9 with 4 photos gives data size 5 and leftNum 9 - 4 = 5.
            val leftNum = maxNum - (photoAdapter.data.size - 1)
            if (leftNum <= 0) return
            // The same limit is checked again as a data size: with maxNum 9, a size of 10 means
            // the group is full.
            if (photoAdapter.data.size >= (photos.maxNum + 1)) return
            var aspectRatioW = 1f
            var aspectRatioH = 1f
            if (aspectRatios.size > groupIndex) {
                aspectRatioW = aspectRatios[groupIndex].width.toFloat()
                aspectRatioH = aspectRatios[groupIndex].height.toFloat()
            }
            ImagePicker.pickImages(
                context,
                leftNum, aspectRatioW,
                aspectRatioH,
                object : ImagePicker.ImagePickCallback {
                    override fun onImagesPicked(images: List<String>) {
                        // Each returned path becomes a photo bean of the default type and is
                        // appended after the existing photos.
                        val newPhotos = images.mapTo(mutableListOf()) {
                            MultiPhotoBean(it)
                        }

                        photoAdapter.addData(newPhotos)
                        updateCountText(tvSubTitle, photos, photoAdapter)
                        // Mirrors the new photos into the group held by selectConfig, so the
                        // config stays in step with the row.
                        addPhotos(groupIndex, newPhotos)
                        selectedListener?.onItemRemoved(groupIndex)
                    }
                }
            )
        }

        private fun updateCountText(
            tvSubTitle: TextView,
            photos: MultiPhotoListBean,
            photoAdapter: PhotoSelectAdapter,
        ) {
            // Subtracts the add button and clamps to 0 for a still-empty adapter, so 4 photos with
            // maxNum 9 shows "4/9".
            val size = photoAdapter.data.size - 1
            tvSubTitle.text =
                "${if (size < 0) 0 else size}/${photos.maxNum}"
        }

        private val titles = mutableListOf<String>()

        /**
         * Titles depend only on the group count: 3 groups get three entries and 2 get two; any
         * other count leaves titles empty, so every row's right title becomes "".
         */
        override fun setNewData(data: MutableList<MultiPhotoListBean>?) {
            titles.clear()
            if (data?.size == 3) {
                titles.add(CipherFacade.decode(""))
                titles.add(CipherFacade.decode(""))
                titles.add(CipherFacade.decode(""))
            }else if(data?.size==2){
                titles.add(CipherFacade.decode(""))
                titles.add(CipherFacade.decode(""))
            }
            super.setNewData(data)
        }

        /**
         * A fresh PhotoSelectAdapter and fresh listeners are made on every bind, so a row's photos
         * are always rebuilt from item.photos.
         */
        override fun convert(holder: BaseViewHolder, item: MultiPhotoListBean) {
            val tvTitle = holder.getView<TextView>(com.gallarex.xdzmbz.R.id.tvTitle)
            val tvRightTitle = holder.getView<TextView>(R.id.tvRightTitle)
            // 按位置取右侧标题
            val title = if (holder.bindingAdapterPosition < titles.size) {
                titles[holder.bindingAdapterPosition]
            } else {
                ""
            }

            tvTitle.text = CipherFacade.decode("")
            tvRightTitle.text = title

            val tvSubTitle = holder.getView<TextView>(com.gallarex.xdzmbz.R.id.tvSubTitle)
            val rvItemList = holder.getView<RecyclerView>(R.id.rvItemList)
            rvItemList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val photoAdapter = PhotoSelectAdapter()
            rvItemList.adapter = photoAdapter

            photoAdapter.setOnItemClickListener { adapter, view, position ->
                val bean =
                    (photoAdapter.getItem(position) as? MultiPhotoBean) ?: return@setOnItemClickListener
                // The group index is read when the click happens, not captured at bind time, so it
                // follows the row if it has moved.
                val groupIndex = holder.bindingAdapterPosition
                if (bean.itemType == 1) {
                    pickPhotos(tvSubTitle, groupIndex, item, photoAdapter)
                } else {
                    // Subtracts the add button, so position 3 reports photo index 2 of the group.
                    val actualIndex = position - 1
                    selectedListener?.onAddClicked(
                        groupIndex,
                        actualIndex
                    )
                }
            }
            photoAdapter.deleteListener = object : PhotoSelectAdapter.OnDeleteListener {
                override fun onDelete(
                    adapter: BaseQuickAdapter<*, *>,
                    position: Int,
                ) {
                    // Skips positions outside the data, such as RecyclerView.NO_POSITION (-1),
                    // which bindingAdapterPosition returns for a holder that is no longer bound.
                    if (position in 0 until adapter.data.size) {
                        val bean =
                            (adapter.getItem(position) as? MultiPhotoBean)
                                ?: return
                        adapter.remove(position)
                        updateCountText(tvSubTitle, item, photoAdapter)
                        val groupIndex = holder.bindingAdapterPosition

                        // Removes the same bean from the group in the config so the config matches
                        // what the row shows.
                        removePhoto(groupIndex, bean)

                        selectedListener?.onItemRemoved(groupIndex)
                    }
                }
            }
            // 首项为添加按钮
            val newData = arrayListOf(MultiPhotoBean(itemType = 1))
            newData.addAll(item.photos)
            photoAdapter.setNewData(newData)
            updateCountText(tvSubTitle, item, photoAdapter)

        }
    }

    /**
     * Does nothing when no config is set or the index is outside its groups.
     */
    private fun removePhoto(groupIndex: Int, bean: MultiPhotoBean) {
        val selectConfig = selectConfig ?: return
        if (groupIndex in 0 until selectConfig.photos.size) {
            val group = selectConfig.photos[groupIndex] as? MultiPhotoListBean
            group!!.photos.remove(bean)
        }
    }

    private fun addPhotos(groupIndex: Int, photos: MutableList<MultiPhotoBean>) {
        val selectConfig = selectConfig ?: return
        if (groupIndex in 0 until selectConfig.photos.size) {
            val group = selectConfig.photos[groupIndex] as? MultiPhotoListBean
            group!!.photos.addAll(photos)
        }
    }

    /**
     * Replaces the contents in place, so the list object held in aspectRatios stays the same.
     */
    fun replaceAspectRatios(aspectRatios: List<Size>) {
        this.aspectRatios.clear()
        this.aspectRatios.addAll(aspectRatios)
    }

    /**
     * Holds one group's row, using type 0 for a picked photo and type 1 for the add cell.
     */
    class PhotoSelectAdapter :
        BaseMultiItemQuickAdapter<MultiPhotoBean, BaseViewHolder>() {

        init {
            // 已选照片
            addItemType(
                0,
                R.layout.item_widget_detail_multi_photo_selected
            )
            // 添加按钮
            addItemType(
                1,
                R.layout.item_widget_detail_multi_photo_selected_add
            )
        }

        var deleteListener: OnDeleteListener? = null

        interface OnDeleteListener {
            fun onDelete(adapter: BaseQuickAdapter<*, *>, position: Int)
        }

        override fun convert(
            holder: BaseViewHolder,
            item: MultiPhotoBean,
        ) {
            // The add cell (type 1) needs no binding here; its clicks arrive through the item
            // click listener set in the outer adapter.
            if (item.itemType == 0) {
                val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
                Glide.with(context).load(item.fileUrl).into(ivPhoto)
                holder.getView<ImageView>(R.id.ivDelete).setOnClickListener {
                    // Sends the holder's position at click time, so a delete still hits the right
                    // item after earlier removals have shifted the row.
                    deleteListener?.onDelete(this, holder.bindingAdapterPosition)
                }
            }
        }
    }
}
