/*
 * Holds the shared flow for wallpaper-making screens. Subclasses supply the type, paths, source
 * and size limit. This class reads the launch parameters, wires the set and close buttons, and
 * passes set requests to a MakePresenter. The MakeContract callbacks toggle the loading view and
 * hand off to loadContent, initPlayer and saveBitmap. Start, load, set and close are each reported
 * through EventTracker.
 */
package com.dalritro.pipi.wallpaper.make

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView

import java.io.IOException

import unnamed.AppPrefs
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.MakeContract
import unnamed.MakePresenter
import unnamed.WallpaperStorage

abstract class MakeBaseActivity : BaseActivity(), MakeContract {

    /**
     * Both counters are read once when the activity is constructed, and the set button compares
     * these snapshots against a limit of 50.
     */
    val usedCountPaid: Int
    val usedCountFree: Int

    init {
        usedCountPaid = AppPrefs.prefs().getInt(CipherFacade.decode(""), 0)
        usedCountFree = AppPrefs.prefs().getInt(CipherFacade.decode(""), 0)
    }

    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildProperties(
                CipherFacade.decode(""),
                getFilePath(),
                CipherFacade.decode(""),
                getSource()
            )
        )
    }

    var parameters: MakeWallpaperParameters? = null


    /**
     * Initializes WallpaperStorage before startSetWallpaper uses createFilePath; parameters stays
     * null if the extra is absent or of another type.
     */
    override fun initParameters() {
        WallpaperStorage.initialize(applicationContext)
        val serializable = intent.getSerializableExtra(CipherFacade.decode(""))
        this.parameters = serializable as? MakeWallpaperParameters
    }

    /**
     * Built during construction with the values getType and getSaveDir return at that moment.
     */
    private val presenter: MakePresenter = MakePresenter(getType(), getSaveDir(), this@MakeBaseActivity)

    @Throws(IOException::class)
    override fun onLoadFinished() {
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildProperties(
                CipherFacade.decode(""),
                getFilePath(),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                getSource()
            )
        )
        findViewById<View>(R.id.loadingView).visibility = View.GONE
        loadContent()
    }

    override fun bindViews() {
        findViewById<View>(R.id.loadingView).findViewById<TextView>(R.id.loadingName).text = CipherFacade.decode("")
        findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener {
            // 每日使用次数上限
            if (isPaidType() && usedCountPaid >= 50) {
                ToastUtils.showShort(CipherFacade.decode(""))
                return@setOnClickListener
            } else if (getType() == 0 && usedCountFree >= 50) {
                ToastUtils.showShort(CipherFacade.decode(""))
                return@setOnClickListener
            }
            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    getFilePath(),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    getSource()
                )
            )
            // This check runs after the event is tracked, so a refused oversized wallpaper is
            // still reported.
            if (parameters?.size!! > getMaxSize()) {
                Toast.makeText(this@MakeBaseActivity, CipherFacade.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startSetWallpaper()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    getFilePath(),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            finish()
        }
    }

    private fun isPaidType() = getType() == 1 || getType() == 3 || getType() == 4

    open fun startSetWallpaper() {
        // The loading view stays visible until onLoadFinished or onError hides it; the file name
        // is the subclass prefix plus the parameters' name.
        findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
        val outputFile = WallpaperStorage.createFilePath(getSaveDir(), this, getFilePrefix() + parameters?.name)
        presenter.applyWallpaper(outputFile, parameters)
    }

    override fun onViewReady() {
        initPlayer()
        saveBitmap()
    }

    override fun onError() {
        // View and toast calls must run on the UI thread, so this callback may be invoked from any
        // thread.
        runOnUiThread {
            this.findViewById<View>(R.id.loadingView).visibility = View.GONE
            Toast.makeText(this, CipherFacade.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * getType selects the daily limit, getSaveDir and getFilePrefix shape the output file,
     * getMaxSize bounds parameters.size, and getSource and getFilePath feed tracked events.
     */
    abstract fun getSource(): String
    abstract fun getType(): Int
    abstract fun getFilePrefix(): String
    abstract fun getDefaultName(): String
    abstract fun getSaveDir(): String
    abstract fun getFilePath(): String
    abstract fun getMaxSize(): Long

    @Throws(IOException::class) abstract fun loadContent()
}
