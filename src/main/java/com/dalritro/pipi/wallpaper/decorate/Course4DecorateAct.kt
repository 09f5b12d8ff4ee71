/*
 * Shows a vertical list of five text rows, each tied to a CourseType, and opens a course video
 * dialog for whichever row is tapped. initData fills the adapter, initView attaches it to rcvList,
 * and initListeners wires the back button and row taps. All three use the same lazily created
 * adapter.
 */
package com.dalritro.pipi.wallpaper.decorate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.CourseType
import com.dalritro.pipi.wallpaper.base.CourseVideoDialog
import kotlinx.android.synthetic.main.activity_course_4_decorate.*
import kotlinx.android.synthetic.main.item_course_4_decorate_act_list.view.*
import unnamed.CipherFacade
import unnamed.DialogBuilder

class Course4DecorateAct : BaseActivity(){

    data class DecorateItem(var info: String, var type: CourseType)

    /**
     * The adapter is created on first access, so initData and initView share one instance
     * whichever of them runs first.
     */
    val adapter: Adapter by lazy {
        val adapter = Adapter()
        adapter
    }

    override fun initData() {
        super.initData()
        ArrayList<DecorateItem>().apply {
            // Each row's text is the value returned by CipherFacade.解码, and its CourseType decides
            // which course the dialog plays.
            add(DecorateItem(info = CipherFacade.解码(""), CourseType.PERMISSION_FOR_DECORATE_OPPO))
            add(DecorateItem(info = CipherFacade.解码(""), CourseType.PERMISSION_FOR_DECORATE_VIVO))
            add(DecorateItem(info = CipherFacade.解码(""), CourseType.PERMISSION_FOR_DECORATE_HW))
            add(DecorateItem(info = CipherFacade.解码(""), CourseType.PERMISSION_FOR_DECORATE_HONOR))
            add(DecorateItem(info = CipherFacade.解码(""), CourseType.PERMISSION_FOR_DECORATE_XM))
        }.run {
            adapter.setList(this)
        }
    }

    override fun initView() {
        super.initView()
        rcvList.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

    }

    override fun initListeners() {
        super.initListeners()
        imgBack.setOnClickListener {
            finish()
        }

        // The row is read from the activity's adapter, not from the lambda's adapter parameter. A
        // bad position throws inside the try and is swallowed, so the tap does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            try {
                showCourseVideo(this@Course4DecorateAct.adapter.data.get(position) as DecorateItem)

            }catch (e: Exception){}
        }

    }

    override fun getLayout(): Int = R.layout.activity_course_4_decorate

    private fun showCourseVideo(item: DecorateItem) {
        // Wraps a CourseVideoDialog for the row's type in DialogBuilder and shows it at once;
        // nothing is kept for later dismissal.
        DialogBuilder(this).asCustom(CourseVideoDialog(this, item.type)).show()
    }

    class Adapter: BaseQuickAdapter<DecorateItem, BaseViewHolder>(R.layout.item_course_4_decorate_act_list){

        override fun convert(holder: BaseViewHolder, item: DecorateItem) {
            holder.itemView.let {
                // Only the info text is bound, so the row never displays its CourseType.
                it.tvInfo.text = item.info
            }
        }
    }
}
