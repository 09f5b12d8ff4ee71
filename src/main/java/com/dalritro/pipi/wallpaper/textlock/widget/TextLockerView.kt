/*
 * A pattern-lock style ViewGroup that lays out a grid of lettered cells, lets the user select
 * cells by touch, and either edits a cell's text through a dialog or checks a drawn path. Touches
 * are routed by curMode: INPUT_TEXT selects a cell on down and opens an input dialog on up, while
 * DRAW_LINE and UNLOCK build hitIndexList as the finger moves and hand it to PatternHelper on up.
 * Results come back through lockViewStateListener. Drawing goes through four replaceable renderers
 * built from XML attributes, and the cells are created lazily on the first draw.
 */
package com.dalritro.pipi.wallpaper.textlock.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.textlock.R
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerCellTextView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerHitCellView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerLinkedLineView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerNormalCellView
import com.dalritro.pipi.wallpaper.textlock.dialog.EditText4LockDialog
import com.dalritro.pipi.wallpaper.textlock.utils.CellFactory
import com.dalritro.pipi.wallpaper.textlock.utils.PatternHelper
import unnamed.CellStyle
import unnamed.CellTextRenderer
import unnamed.DialogBuilder
import unnamed.HitCellRenderer
import unnamed.LinkedLineRenderer
import unnamed.LockerCell
import unnamed.NormalCellRenderer
import unnamed.UiStyle
import kotlin.math.abs

/**
 * Cells are created once, from the size at the first draw, so later size changes do not rebuild
 * them.
 */
open class TextLockerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    var normalCellView: NormalCellRenderer? = null


    private lateinit var cells: List<LockerCell>

    /**
     * Last finger position during a move, passed to the line renderer; reset to 0,0 on up.
     */
    private var touchX = 0f
    private var touchY = 0f



    /**
     * 是否开启自动清理功能，若开启则绘制结束后会freezeDuration时间后自动清理痕迹
     */
    var enableAutoClean = false

    /**
     * 是否处于错误状态
     */
    private var errorState = false

    /**
     * 连接的单元格是否被选中的渲染器
     */
    var hitCellView: HitCellRenderer? = null

    /**
     * 手势划动绘制模式
     */
    var curMode = LockViewMode.INPUT_TEXT
        private set

    /**
     * 是否允许跳过两个选中单元格之间的单元格（关闭时中间的单元格会被自动选中）
     */
    var enableSkip = true

    /**
     * Ordered indices of hit cells, in the order they were reached, which is the path handed to
     * PatternHelper and the line renderer.
     */
    private val hitIndexListLazy = lazy<MutableList<Int>> { mutableListOf() }
    private val hitIndexList by hitIndexListLazy

    private var patternHelper = PatternHelper()


    /**
     * 绘制手势结束后的冻结时间（毫秒）。
     * xml属性未设置时为1000毫秒。
     */
    var freezeDuration = 500

    /**
     * 渲染风格
     */
    private var textLockStyle = TextLockStyle.NORMAL.code

    var linkedLineView: LinkedLineRenderer? = null
    var cellTextView: CellTextRenderer? = null

    var enableHapticFeedback = false

    /**
     * Posted by startFreezeTimer; it re-enables touch as well as clearing the selection and error.
     */
    private val resetRunnable = Runnable { isEnabled = true; resetState() }

    /**
     * Defaults to a no-op so callers never need a null check.
     */
    private var lockViewStateListener: ((LockViewState) -> Unit) = {}

    init {
        readAttributes(context, attrs, defStyleAttr)
        clearHitIndexes()
    }

    /**
     * Drops a pending freeze reset so it does not run on a detached view.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(resetRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Children, if any are added, are never positioned; everything is drawn in dispatchDraw.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 按尺寸（而非打包的 spec）取较小的一边，UNSPECIFIED 不限尺寸
        val widthSize = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else MeasureSpec.getSize(heightMeasureSpec)
        // Passes the original spec of the smaller side for both dimensions to keep the view
        // square, e.g. EXACTLY 1080 by EXACTLY 1920 uses the width spec twice, giving 1080 by
        // 1080; an UNSPECIFIED side counts as Int.MAX_VALUE, so the other side wins.
        val size = if (widthSize <= heightSize) widthMeasureSpec else heightMeasureSpec
        super.onMeasure(size, size)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 依次绘制连线、格子和文字
        ensureCells()
        drawLinkedLines(canvas) // 连线
        drawHitAndNormalCells(canvas) // 格子
        drawCellText(canvas) // 数字
        super.dispatchDraw(canvas)
    }

    /**
     * 按当前模式分发触摸事件
     * **/
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled, for example during the freeze after auto-clean, touches fall through to
        // the default handling.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }

        val touched = when (curMode) {
            LockViewMode.INPUT_TEXT -> onTouchInputText(event)
            LockViewMode.DRAW_LINE -> onTouchUnlock(event)
            LockViewMode.UNLOCK -> onTouchUnlock(event)
            LockViewMode.CLOSE -> false
        }
        invalidate()

        return if (touched) true else super.onTouchEvent(event)
    }

    private fun onMoveIgnored(event: MotionEvent) {

    }

    /**
     * 设置手势状态监听器以监听手势执行状态，如画线结束
     * @param listener 监听器回调
     */
    fun setLockViewStateChangeListener(listener: ((LockViewState) -> Unit)) {
        lockViewStateListener = listener
    }

    /**
     * 切换手势模式（输入文字、画线、解锁、关闭）
     * @see LockViewMode
     */
    fun setMode(mode: LockViewMode) {
        // Unlike resetState, this also resets PatternHelper, so a half-finished two-pass line
        // drawing starts over.
        curMode = mode
        resetHitCells()
        patternHelper.reset()
        invalidate()
    }

    /**
     * 重置状态
     */
    fun resetState() {
        resetHitCells()
        errorState = false
        invalidate()
    }




    /**
     * Copies the stored texts into the cells by index; any exception is caught and printed,
     * including cells not yet built by a first draw or more texts than cells.
     */
    fun loadCellTexts() {
        try {
            val texts = CellFactory.textList
            val size = texts.size
            for (i in 0 until size) {
                cells[i].setText(texts[i])
            }
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 设置错误状态并重绘
     */
    fun updateErrorState(error: Boolean) {
        errorState = error
        invalidate()
    }

    private fun handleActionDown(ev: MotionEvent) { // 点击事件
        resetHitCells() // 首先选择区域整个重置掉
        checkHitCells(ev)
    }

    /**
     * 检测触摸点命中的格子
     * **/
    private fun checkHitCells(ev: MotionEvent) {
        // Every unhit cell is tested against the current point, so several overlapping cells can
        // be hit by one event.
        for (cell in cells) {
            if (cell.isHit()) {
                continue
            } else if (cell.hitTest(ev.x, ev.y)) {
                // 检查中间跳过的cell
                if (!enableSkip && hitIndexList.isNotEmpty()) {
                    // With skipping off, the cell halfway between the previous hit and this one is
                    // filled in first, so the path order stays correct; e.g. indices 0 and 8 give
                    // midIndex 4, and it is added only if not already recorded and both the row
                    // and column distances are even.
                    val lastCell = cells[hitIndexList.last()]
                    val midIndex = (lastCell.index() + cell.index()) / 2
                    if (!hitIndexList.contains(midIndex)
                        && abs(lastCell.row() - cell.row()) % 2 == 0
                        && abs(lastCell.column() - cell.column()) % 2 == 0
                    ) {

                        cells[midIndex].setHit(true)
                        hitIndexList.add(midIndex)
                    }
                }

                //如果检测到了当前按到了 下一个格子，那 下个格子的状态就要改变了，changeState to true
                cell.setHit(true) // 标记为选中
                hitIndexList.add(cell.index()) // 记录选中索引

                // Fires once per newly hit cell; the mid cell filled in above gives no separate
                // feedback.
                performHapticFeedback2()
            }
        }
    }

    /**
     * 清除所有选中的格子
     * **/
    private fun resetHitCells() {
        // Cell flags are cleared only when indices exist, which relies on the flags and
        // hitIndexList staying in step.
        if (hitIndexList.isNotEmpty()) {
            hitIndexList.clear()
            hitCount = 0

            for (cell in cells) {
                cell.setHit(false)
            }
        }
    }

    /**
     * 清除记录的cell的索引值
     * **/
    private fun clearHitIndexes() {
        hitIndexList.clear()
    }

    /**
     * 首次绘制时创建宫格
     * **/
    private fun ensureCells() {
        if (!::cells.isInitialized) {
            cells = CellFactory.createCells(width, height, paddingLeft, paddingRight, paddingTop, paddingBottom)
        }
    }

    /**
     * 画宫格之间的线
     * **/
    private fun drawLinkedLines(canvas: Canvas) {
        // Nothing is drawn until at least one cell is hit.
        if (hitIndexList.isNotEmpty()) {
            linkedLineView?.drawLinkedLines(canvas, hitIndexList, cells, touchX, touchY, errorState, curMode, textLockStyle)
        }
    }

    /**
     * 画宫格的里面的数字
     * **/
    private fun drawCellText(canvas: Canvas) {
        for (cell in cells) {
            cellTextView?.drawCell(canvas, cell, errorState, curMode, textLockStyle) ?: continue
        }
    }

    /**
     * 画宫格的东西
     * **/
    private fun drawHitAndNormalCells(canvas: Canvas) {
        for (cell in cells) {
            // A hit cell falls back to the normal renderer when hitCellView is null.
            if (cell.isHit() && hitCellView != null) {// 如果这个格子已经被选中了的话
                hitCellView?.drawCell(canvas, cell, errorState, curMode, textLockStyle) ?: continue
            } else {
                normalCellView?.drawCell(canvas, cell, curMode, textLockStyle) ?: continue
            }
        }
    }

    /** 以下为触摸事件处理
     ***************************************************/

    /**
     * 画线和解锁模式对应触摸
     */
    private fun onTouchUnlock(event: MotionEvent): Boolean {
        var handled = false
        // Compares the raw action, so other actions such as cancel are left to the default
        // handling.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(event)
                handled = true
            }

            MotionEvent.ACTION_MOVE -> {
                handleActionMove(event)
                handled = true
            }

            MotionEvent.ACTION_UP -> {
                handleActionUp(event)
                handled = true
            }
        }
        invalidate()

        return if (handled) true else super.onTouchEvent(event)
    }


    //region 触摸事件处理

    /**
     * 输入文字模式对应触摸
     */
    private fun onTouchInputText(event: MotionEvent): Boolean {
        var touched = false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touched = true
                handleActionDownInputText(event)
            }

            // Moves are consumed but ignored, so in this mode only the cell under the initial down
            // stays selected.
            MotionEvent.ACTION_MOVE -> {
                touched = true
                onMoveIgnored(event)
            }

            // Up does not go through handleActionUp here, so no freeze timer is started in input
            // mode.
            MotionEvent.ACTION_UP -> {
                touched = true
                showInputDialog(event)
            }
        }
        return touched
    }

    private fun handleActionDownInputText(event: MotionEvent) {
        resetHitCells()
        checkHitCells(event)
    }

    private fun handleActionMove(ev: MotionEvent) {
        checkHitCells(ev)

        touchX = ev.x
        touchY = ev.y
        // Keeps hitCount equal to the number of hit cells seen so far.
        val curSize = hitIndexList.size
        if (hitCount != curSize) {
            hitCount = curSize
        }
    }

    private var hitCount = 0 // 已划过的格子数


    private fun handleActionUp(ev: MotionEvent) {
        // The up point is tested too, so a cell reached only on release still counts.
        checkHitCells(ev)

        touchX = 0f
        touchY = 0f

        when (curMode) {
            LockViewMode.INPUT_TEXT -> {
            }

            LockViewMode.DRAW_LINE -> {
                patternHelper.checkDrawLine(hitIndexList) { state: LockViewState ->
                    if (state == LockViewState.FINISH_DRAW_LINE_FOR_SECOND) {
                        // Sets curMode directly instead of calling setMode, so the finished path
                        // and PatternHelper state are not reset here.
                        curMode = LockViewMode.INPUT_TEXT // 切换回输入文字模式
                    } else if (state == LockViewState.ERROR_DRAW_LINE_FOR_SECOND) {
                        updateErrorState(true)
                    }

                    // Every state from the check reaches the listener, whether or not it changed
                    // the mode or error flag.
                    lockViewStateListener(state)
                }
            }

            LockViewMode.UNLOCK -> {
                patternHelper.checkUnlock(hitIndexList) { state: LockViewState ->
                    if (state == LockViewState.ERROR_UNLOCK) {

                        updateErrorState(true) // 错误信号更改为 true
                    }

                    lockViewStateListener(state) // 通知监听器
                }
            }

            LockViewMode.CLOSE -> {}
        }

        // Freezes only when something was drawn; an empty release does not disable the view.
        if (enableAutoClean && hitIndexList.size > 0) {
            startFreezeTimer()
        }
    }

    /**
     * 冻结一定时间后重置状态
     */
    private fun startFreezeTimer() {
        // Disabling makes onTouchEvent ignore input until resetRunnable re-enables it after
        // freezeDuration milliseconds.
        isEnabled = false
        postDelayed(resetRunnable, freezeDuration.toLong())
    }


    private fun performHapticFeedback2(){
        if(enableHapticFeedback)
            // These flags request feedback regardless of the view and system haptic settings, so
            // enableHapticFeedback alone decides.
            performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
    }
    //endregion

    /**
     * 点击事件弹出输入框
     */
    private fun showInputDialog(event: MotionEvent) {
        // The dialog opens only when the down hit a cell; the listener hears CLICK_TEXT_CELL
        // before it is shown.
        if(hitIndexList.isNotEmpty()) {
            lockViewStateListener(LockViewState.CLICK_TEXT_CELL)
            DialogBuilder(context)
                .setCancelable(true)
                .setCustomView(EditText4LockDialog(context) { forwardInputText(it) })
                .show()
        }
    }



    /**
     * 获取第一个选中的单元格索引，并
     * 将文字输入到缓存中，
     */
    private fun forwardInputText(text: String) {
        // Empty or null input leaves the cell and selection unchanged.
        if (TextUtils.isEmpty(text)) {
            return
        }

        var newText = text
        // 限制字符最长为1：
        if (text.length > 1) {
            // For example "AB" becomes "A".
            newText = text.substring(0, 1)
        }



        if (hitIndexList.size > 0) {
            // 获取第一选中索引
            val curIndex = hitIndexList[0]
            // Writes to CellFactory's stored list as well as the live cell, so a later
            // loadCellTexts keeps the new text.
            CellFactory.setText(curIndex, newText)

            cells[curIndex].setText(newText) // cell样式更新


            // Clearing the selection means a second dialog result cannot edit the same cell
            // without a new tap.
            resetHitCells() // 重置


            invalidate()
            // 文字发生改变的事件通知
            lockViewStateListener(LockViewState.CELL_TEXT_CHANGE)
        }
    }

    /**
     * 从xml属性中读取各项配置。
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PatternLockerView, defStyleAttr, 0)


        val handQuestionsStyle = UiStyle

        val normalColor = typedArray.getColor(R.styleable.PatternLockerView_plv_color, handQuestionsStyle.primaryColor)
        val hitColor = typedArray.getColor(R.styleable.PatternLockerView_plv_hitColor, handQuestionsStyle.tintColor)
        val errorColor = typedArray.getColor(R.styleable.PatternLockerView_plv_errorColor, handQuestionsStyle.surfaceColor)
        val strokeColor = typedArray.getColor(R.styleable.PatternLockerView_plv_fillColor, handQuestionsStyle.dividerColor)

        val normalStrokeWidth = typedArray.getDimension(R.styleable.PatternLockerView_plv_lineWidth,
            handQuestionsStyle.getDensityScale(resources))
        // Property initializers above run before init, so the 500, false and true field values are
        // always replaced here, by 1000, true and false when the attributes are absent.
        freezeDuration = typedArray.getInteger(R.styleable.PatternLockerView_plv_freezeDuration, 1000)
        enableAutoClean = typedArray.getBoolean(R.styleable.PatternLockerView_plv_enableAutoClean, true)

        enableHapticFeedback = typedArray.getBoolean(R.styleable.PatternLockerView_plv_enableHapticFeedback, false)
        enableSkip = typedArray.getBoolean(R.styleable.PatternLockerView_plv_enableSkip, false)
        textLockStyle = typedArray.getInt(R.styleable.PatternLockerView_plv_textLockStyle, TextLockStyle.NORMAL.code)


        // Recycled only after every attribute has been read.
        typedArray.recycle()

        // One CellStyle is shared by all four default renderers; the public renderer fields can be
        // replaced after construction.
        val cellStyle =
            CellStyle(normalColor, strokeColor, hitColor, errorColor, normalStrokeWidth)
        normalCellView = DefaultLockerNormalCellView(cellStyle)
        hitCellView = DefaultLockerHitCellView(cellStyle)
        cellTextView = DefaultLockerCellTextView(cellStyle)
        linkedLineView = DefaultLockerLinkedLineView(cellStyle)
    }
}
