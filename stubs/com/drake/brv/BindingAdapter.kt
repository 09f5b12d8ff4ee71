// Stand-in for the BRV RecyclerView library (not served by Maven): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter set up by blocks: addType<M>(layout) maps a model class to its item layout,
 * onBind runs for each bound item, onCreate for each new holder, onClick for clicks on the given child ids.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    var rv: RecyclerView? = null

    /** Model class -> item layout. */
    val typePool = LinkedHashMap<Class<*>, Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    private var _models: MutableList<Any?>? = null

    var models: List<Any?>?
        get() = _models
        set(value) {
            _models = value?.toMutableList()
            notifyDataSetChanged()
        }

    /** Appends models at the end. */
    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val list = _models ?: ArrayList<Any?>().also { _models = it }
        val start = list.size
        list.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    override fun getItemCount() = _models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = _models?.get(position)
        val clazz: Class<*>? = model?.javaClass
        val layout = clazz?.let { c -> typePool[c] ?: typePool.entries.firstOrNull { it.key.isAssignableFrom(c) }?.value }
        return layout ?: throw IllegalStateException("no addType for model " + clazz?.name + " at " + position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        for ((id, block) in clickListeners) {
            val view = (if (itemView.id == id) itemView else itemView.findViewById<View>(id)) ?: continue
            // Each click runs the block at once, whereas the BRV library's onClick drops any click
            // that comes within its throttle interval of the previous one.
            view.setOnClickListener { if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id) }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = _models?.get(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        var _data: Any? = null
        var viewBinding: ViewBinding? = null

        /** Position of the model in [models]. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The item's ViewBinding, made once through B.bind(itemView). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val binding = viewBinding
            if (binding is B) return binding
            return (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { viewBinding = it }
        }
    }
}
