/*
 * Shows a horizontal strip of widget background choices and reports the selected one to a
 * listener: a type -1 entry, a type 3 entry that picks a local image, a type 2 entry, five type 1
 * entries backed by mipmap images and sixteen type 0 entries holding a color string. The init
 * block builds chooseList once, in an order where each item's index equals its list position. It
 * then posts the RecyclerView setup, the selection handler and the data load. On a selection, the
 * code updates adapter.selectedPosition, rebinds every row, sends a tracking event and calls the
 * listener, in that order. selectBackgroundColor restores a selection from an EditConfig by that
 * same index.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import kotlinx.android.synthetic.main.widget_detail_customization_background_color.view.*

import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetHelper2

class BackgroundColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Starts as 1:1 and is replaced only by a non-null updateAspectRatio. It is read when the
     * picker opens, so the latest value applies to each pick.
     */
    var aspectRatio: Size = Size(1, 1)
    /**
     * Asks for read/write permission on the current top activity, then requests exactly one image
     * with aspectRatio's width and height. The callback runs only after permission is granted and
     * the picker returns at least one entry.
     */
    private fun pickImageWithPermission(callback: (String) -> Unit) {
        val topActivity = ActivityUtils.getTopActivity()
        PermissionHelper.requestRwPermission(topActivity, object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                WidgetHelper2.pickImages(context, 1, aspectRatio.width, aspectRatio.height, object : WidgetHelper2.ImagePickCallback {
                    override fun onImagesPicked(imageUris: List<String>) {
                        // Only the first returned entry is used. An empty list never calls back,
                        // so the selection stays as it was.
                        if (imageUris.isNotEmpty()) callback(imageUris[0])
                    }
                })
            }
            override fun onDenied() {
                // On denial the callback is never invoked, so no state changes and the listener is
                // not called.
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        })
    }
    /**
     * Filled once in init and handed to the adapter by refreshChooseList. The selection code
     * treats an item's index as its adapter position, so insertions must keep index equal to
     * position.
     */
    private val chooseList: ArrayList<BackgroundColorChoose> = arrayListOf()
    /**
     * Its selectedPosition starts at -1000, which matches no row, so no selection label shows
     * until something is chosen.
     */
    private val adapter = BackgroundColorAdapter()

    init {
        /////禁用 -1
        chooseList.add(BackgroundColorChoose(index = 0, itemType = -1))

        //////选择本地图片 3
        chooseList.add(BackgroundColorChoose(1, 3))


        //////选择自定义 2
        chooseList.add(BackgroundColorChoose(2, 2))

        ////////渐变色 1
        chooseList.add(BackgroundColorChoose(3, 1).also {
            it.resId = R.mipmap.bg_widget_backgroud_1
        })
        chooseList.add(BackgroundColorChoose(4, 1).also {
            it.resId = R.mipmap.bg_widget_backgroud_2
        })
        chooseList.add(BackgroundColorChoose(5, 1).also {
            it.resId = R.mipmap.bg_widget_backgroud_3
        })
        chooseList.add(BackgroundColorChoose(6, 1).also {
            it.resId = R.mipmap.bg_widget_backgroud_4
        })
        chooseList.add(BackgroundColorChoose(7, 1).also {
            it.resId = R.mipmap.bg_widget_backgroud_5
        })


        //纯色 0
        chooseList.add(BackgroundColorChoose(index = 8, itemType = 0).also {
            // convert draws a null or empty color in light gray. Any other value goes to
            // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 9, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 10, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 11, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 12, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 13, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 14, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 15, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 16, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 17, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 18, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 19, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 20, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 21, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 22, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })
        chooseList.add(BackgroundColorChoose(index = 23, itemType = 0).also {
            it.color = CipherFacade.decode("")
        })



        // Posting defers these steps to the UI thread's queue instead of running them during
        // construction. setupRecyclerView must come first because it inflates the layout that
        // holds recyclerView.
        post {
            // 设置RecyclerView
            setupRecyclerView()
            // 设置点击事件
            setupItemClick()
            // 初始化数据
            refreshChooseList()
        }
    }

    //设置尺寸大小
    private val myLayoutParams
        get() = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight)
    /**
     * Converts the dimension to whole pixels. It is re-read on every access, as is myLayoutParams,
     * which uses it as the height with full parent width.
     */
    val layoutHeight get() = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)
    /////渲染view。。

    private fun setupRecyclerView() {
        // The synthetic recyclerView is looked up inside this view, so the inflated layout has to
        // be added before the next two lines touch it.
        addView(LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_background_color, null), myLayoutParams)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    private fun setupItemClick() {
        // The lambda receives a position and reads that item from this.adapter.data. The type 3
        // branch waits for an image, and every other type, including -1 and 2, is selected at
        // once.
        adapter.畅转转转畅想想畅畅畅 { adapter, view, position ->
            val currentItem = this.adapter.data.get(position)
            //说明是选择本地图片
            if (currentItem.itemType == 3) {
                // This branch is asynchronous. If permission is refused, no image comes back or
                // the path is empty, nothing below runs and the previous selection remains.
                pickImageWithPermission { imagePath ->
                    if (!TextUtils.isEmpty(imagePath)) {
                        Tag.logDefault(CipherFacade.decode("") + imagePath)
                        // filePath is stored before the listener is called, so onChooseChanged
                        // sees the chosen path on the item.
                        currentItem.filePath = imagePath
                        this.adapter.selectedPosition = position
                        this.adapter.notifyDataSetChanged()
                        trackChoose(currentItem)
                        listener?.onChooseChanged(currentItem)
                    }
                }
            } else {
                this.adapter.selectedPosition = position
                // notifyDataSetChanged rebinds all rows, so the previous row's label is hidden and
                // the new one shown in one pass.
                this.adapter.notifyDataSetChanged()
                trackChoose(currentItem)
                listener?.onChooseChanged(currentItem)
            }
        }
    }

    /**
     * Builds one event from fixed strings plus two context values and passes it to
     * EventTracker.trackEvent with thirteen property arguments, several of them null or zero.
     */
    private fun trackChoose(chooseItem: BackgroundColorChoose) {
        val argValue = CipherFacade.decode("")
        val argValue1 = CipherFacade.decode("")
        val argValue2 = CipherFacade.decode("")
        val argValue3 = CipherFacade.decode("")
        val argValue4 = CipherFacade.decode("")
        // Only itemType 2 and 3 get their own value. Types -1, 0 and 1 share the else value.
        val argValue5 =
            when (chooseItem.itemType) {
                2 -> CipherFacade.decode("")
                3 -> CipherFacade.decode("")
                else -> CipherFacade.decode("")
            }
        // Falls back to an empty string when unlockInfo, its activity, or the object returned by
        // get() is null.
        val argValue6 = WidgetDetailAct.unlockInfo?.activity?.get()?.let {
            it.trackSource()
        }
            ?: ""
        val argValue7 = WidgetDetailAct.unlockInfo?.widgetCode ?: ""
        EventTracker.trackEvent(
            argValue,
            EventTracker.buildProperties(
                argValue1,
                argValue2,
                argValue3,
                argValue4,
                null,
                argValue5,
                0,
                argValue6,
                null,
                null,
                argValue7,
                0L,
                null
            )
        )
    }

    /**
     * Hands the shared chooseList to the adapter. The init block calls it once after the posted
     * setup.
     */
    fun refreshChooseList() {
        adapter.玩畅玩玩畅畅玩想(chooseList)
    }

    fun updateAspectRatio(aspectRatio: Size?) {
        // A null ratio is ignored, keeping the previous value (initially 1:1) rather than clearing
        // it.
        if (aspectRatio == null) return
        this.aspectRatio = aspectRatio
    }

    fun selectBackgroundColor(backgroundColor: EditConfig.BackgroundColor) {
        
        // Relies on the stored index being the adapter position. For example, index 5 highlights
        // the type 1 row with bg_widget_backgroud_3.
        val mIndex = backgroundColor.backgroundColor.index
        // An index above 23 sets selectedPosition but matches no row, so nothing is highlighted.
        if (mIndex >= 0) {
            adapter.selectedPosition = mIndex
            adapter.notifyDataSetChanged()
        } else {
            // -1 matches no layoutPosition, so every selection label is hidden.
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds each choose item to the layout registered for its itemType. selectedPosition is
     * compared against holder.layoutPosition, so only one row can show the label.
     */
    inner class BackgroundColorAdapter : BaseMultiItemQuickAdapter<BackgroundColorChoose, BaseViewHolder>() {
        //选中项
        var selectedPosition: Int = -1000
        /**
         * Each itemType used in chooseList (-1, 0, 1, 2, 3) is registered here with its own row
         * layout.
         */
        init {
            //与顺序无关，只有type值相等才可以。。。
            addItemType(-1, R.layout.item_widget_config_for_backgroud_color_list_disable)
            addItemType(0, R.layout.item_widget_config_for_backgroud_color_list_type0)
            addItemType(1, R.layout.item_widget_config_for_backgroud_color_list_type1)
            addItemType(2, R.layout.item_widget_config_for_backgroud_color_list_type2)
            addItemType(3, R.layout.item_widget_config_for_backgroud_color_list_type3)
        }

        /**
         * Only types 0 and 1 show or hide colorSelectlabel. Types 2 and 3 set fixed text, and type
         * -1 has no binding branch, so none of them show a selection mark.
         */
        override fun convert(holder: BaseViewHolder, item: BackgroundColorChoose) {
            when (item.itemType) {
                0 -> {
                    holder.itemView.findViewById<ImageView>(R.id.colorImageView)
                        .setBackgroundColor(if (item.color.isNullOrEmpty()) Color.LTGRAY else Color.parseColor(item.color))
                    // The label is both shown and hidden here because row views are recycled.
                    // Setting only one state would leave a stale label on reused rows.
                    if (selectedPosition == holder.layoutPosition) {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel).visibility = View.GONE
                    }
                }
                1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.colorImageView).setBackgroundResource(item.resId)
                    if (selectedPosition == holder.layoutPosition) {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.colorSelectlabel).visibility = View.GONE
                    }
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvColor).text = CipherFacade.decode("")
                }
                // Hides imgPreView and sets fixed text and a background on tvColor. It does not
                // read the item's filePath.
                3->{
                    holder.itemView.findViewById<ImageView>(R.id.imgPreView).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tvColor).text = CipherFacade.decode("")
                    holder.itemView.findViewById<TextView>(R.id.tvColor).background = ContextCompat.getDrawable(context, R.drawable.bg_white_s1_black_c204)

                }
            }
        }
    }

    /**
     * The single listener slot. A new assignment through setListeners or the listeners property
     * replaces the previous one.
     */
    private var listener: BackgroundColorListener? = null
    fun setListeners(listener: BackgroundColorListener) {
        this.listener = listener
    }

    /** The config layout sets the listener as a property. */
    var listeners: BackgroundColorListener?
        @JvmName("listenersValue") get() = listener
        /**
         * Both accessors work on the private listener field, so this property and setListeners
         * always refer to the same listener.
         */
        @JvmName("listenersAssign") set(value) { listener = value }

    /** The config layout's name for the listener: onChoose gets each change. */
    interface ChooseListener : BackgroundColorListener {
        fun onChoose(choose: BackgroundColorChoose)
        /**
         * Forwards each onChooseChanged call to onChoose, so implementers only write onChoose.
         */
        override fun onChooseChanged(choose: BackgroundColorChoose) = onChoose(choose)
    }

    /**
     * onChooseChanged is called after the adapter has already been updated and the event tracked,
     * with the same item object that is in chooseList.
     */
    interface BackgroundColorListener {
        fun onChooseChanged(choose: BackgroundColorChoose)
    }

}
