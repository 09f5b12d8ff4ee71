/*
 * Shows a two-column grid backed by a BindingAdapter and filled through PageRefreshLayout. Each
 * refresh or load-more posts the page index and PAGE_SIZE, awaits a list of themes and hands it to
 * addData. refresh() at the end starts the first load as soon as the view is set up.
 */
package com.dalritro.pipi.wallpaper.charge_theme.list

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.charge_theme.ChargeAnimBean
import com.dalritro.pipi.wallpaper.charge_theme.detail.ChargeThemeDetailActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.pipi.wallpaper.networkv2.SerializationConverter
import unnamed.CipherFacade

/**
 * Charging animation themes: the theme covers, loaded page by page; a tap opens the theme's
 * detail page (ChargeThemeDetailActivity), where it is previewed and set.
 */
class ChargeThemeListActivity : BaseActivity() {

    private lateinit var adapter: BindingAdapter

    override fun getLayoutId(): Int = R.layout.activity_charge_theme_list

    override fun initView() {
        findViewById<ImageView>(R.id.iv_btn_back).setOnClickListener { finish() }
        adapter = findViewById<RecyclerView>(R.id.rv_list).grid(2).setup {
            addType<ChargeAnimBean>(R.layout.item_charge_theme_list)
            onBind {
                // The item's root view is cast to ImageView, so the root of the item layout must
                // be an ImageView.
                Glide.with(context).load(getModel<ChargeAnimBean>().coverImg).into(itemView as ImageView)
            }
            onClick(R.id.iv_charge_theme_cover) {
                ChargeThemeDetailActivity.start(this@ChargeThemeListActivity, getModel())
            }
        }
        findViewById<PageRefreshLayout>(R.id.page).onRefresh {
            scope {
                val themes = Post<List<ChargeAnimBean>>(CipherFacade.decode("")) {
                    converter = SerializationConverter()
                    // index is the layout's current page, so each request asks for that page
                    // holding PAGE_SIZE themes.
                    json(CipherFacade.decode("") to index, CipherFacade.decode("") to PAGE_SIZE)
                }.await()
                // The lambda tells the layout whether more pages may exist. A full page of 20
                // keeps load-more on, while 19 or fewer, including an empty list, ends paging.
                addData(themes, adapter) { themes.size >= PAGE_SIZE }
            }
        }.refresh()
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun start(context: Context) {
            val intent = Intent(context, ChargeThemeListActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as the application context.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
