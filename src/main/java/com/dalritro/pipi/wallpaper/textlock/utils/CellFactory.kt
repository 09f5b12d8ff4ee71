/*
 * Holds the nine texts shown in the lock cells and builds the 3x3 grid of cells. On first access,
 * textList is loaded as JSON from SharedPreferences. If nothing is stored or parsing fails, it
 * falls back to a fixed list of nine defaults. setText changes one entry in memory and writes the
 * whole list back. createCells reads the list by index, so each cell carries its current text.
 */
package com.dalritro.pipi.wallpaper.textlock.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import unnamed.CipherFacade
import unnamed.LockerCell

object CellFactory {

    private val textListKey = CipherFacade.decrypt("")

    /**
     * Lazy, so preferences are read only on first use; toMutableList gives setText a list it can
     * modify in place.
     */
    val textList: MutableList<String> by lazy { loadTexts().toMutableList() }

    /**
     * A position past the end gives an empty text instead of throwing, which matters when a saved
     * list has fewer than nine entries.
     */
    private fun getText(position: Int): String {
        return if (position < textList.size) textList[position] else ""
    }

    private fun saveTexts() {
        // Serializes the whole list each time, replacing the previous value stored under the key.
        SPUtils.getInstance().put(textListKey, GsonUtils.toJson(textList))
    }

    /**
     * 读取保存的文本，为空或解析失败时使用默认文本
     */
    private fun loadTexts(): List<String> {
        return SPUtils.getInstance().getString(textListKey).run {
            if (TextUtils.isEmpty(this)) {
                listOf(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""))
            } else {
                try {
                    GsonUtils.fromJson<List<String>>(this, GsonUtils.getListType(String::class.java))
                } catch (e: Exception) {
                    listOf(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""))
                }
            }
        }
    }

    fun setText(position: Int, text: String) {
        // An out-of-range position is ignored and nothing is saved, so the list never grows.
        if (position < textList.size) {
            textList[position] = text
            saveTexts()
        }
    }

    fun createCells(width: Int, height: Int,
        leftPadding: Int, rightPadding: Int,
        topPadding: Int, bottomPadding: Int): List<LockerCell> {
        val cellList = mutableListOf<LockerCell>()
        // The padded width is split into 8 units: width 800 with 40px side paddings gives 720 / 8
        // = 90px per unit.
        val cellWidth = (width - leftPadding - rightPadding) / 8f
        val cellHeight = (height - topPadding - bottomPadding) / 8f
        
        // 3x3 网格，每个格子的圆心位于 (3n + 1) 个单位处
        for (index in 0 until 9) {
            // Cells are laid out row by row: index 5 gives x = 2, y = 1, so with 90px units and
            // 40px left padding the center x is 7 * 90 + 40 = 670.
            val x = index % 3
            val y = index / 3
            val cell = LockerCell(
                index,
                x,
                y,
                (x * 3 + 1) * cellWidth + leftPadding,
                (y * 3 + 1) * cellHeight + topPadding,
                cellWidth,
                text = getText(index)
            )
            cellList.add(cell)
        }
        return cellList
    }
}
