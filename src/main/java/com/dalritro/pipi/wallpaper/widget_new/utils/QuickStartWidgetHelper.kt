/*
 * Builds the default app lists for the quick-start widget from AppEnum, and derives a widget width
 * and a type index from WidgetConfig.categoryValue. There are two list shapes. QuickStartAppBean
 * lists are built for display, and QuickStartApp4DbBean lists for storage. Each shape comes either
 * from every AppEnum entry or from a fixed set of eleven packages. No state is kept, and every
 * call returns newly built lists.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.CipherFacade
import unnamed.WidgetConfig

object QuickStartWidgetHelper {

    /**
     * 获取小部件宽度
     */
    fun getWidgetWidth(context: Context, widgetConfig: WidgetConfig, columns:Int, marginLeft:Int=0, marginRight:Int=0): Int{
        // The when takes the first branch whose value equals categoryValue. Two categories use the
        // 305dp dimension and any other category uses 140dp. The pixel size is then split by
        // columns with integer division, so a 610px dimension over 4 columns gives 152. A columns
        // value of 0 throws ArithmeticException.
        val res = when(widgetConfig.categoryValue) {
            CipherFacade.decrypt(""), CipherFacade.decrypt("") -> {
                getResourceDimensionPixels(context, R.dimen.pipi_dp_305) / columns
            }
            else -> {
                getResourceDimensionPixels(context, R.dimen.pipi_dp_140) / columns
            }
        }
        return res
    }

    /**
     * 获取底部导航图标列表
     */
    fun getDefaultBarAppList() : ArrayList<QuickStartAppBean>{
        val array = arrayListOf<QuickStartAppBean>()
        // Entries are matched by package string, so every AppEnum entry whose appPackage appears
        // in this list is kept.
        val filterPackage = listOf(
            AppEnum.WEI_XIN.appPackage,
            AppEnum.ZHI_FU_BAO.appPackage,
            AppEnum.WANG_YI_YUN_YIN_YUE.appPackage,
            AppEnum.KUAI_SHOU.appPackage,
            AppEnum.DOU_YIN.appPackage,
            AppEnum.MEI_TUAN.appPackage,
            AppEnum.QQ.appPackage,
            AppEnum.WEI_BO.appPackage,
            AppEnum.QQ_YIN_YUE.appPackage,
            AppEnum.TAO_BAO.appPackage,
            AppEnum.E_LE_ME.appPackage,
        )
        // The output follows AppEnum declaration order, not the order of filterPackage, because
        // the sequence walks AppEnum.values() and only filters.
        val result = AppEnum.values().asSequence().filter {
            filterPackage.contains(it.appPackage)
        }.map {
            QuickStartAppBean(
                it.appPackage,
                it.appName,
                null,
                "",
                it.resId
            )
        }.toList()
        // The sequence yields a read-only List, so it is copied into the ArrayList that the
        // signature promises.
        array.addAll(result)
        return array
    }

    /**
     * 获取底部导航图标-db列表
     */
    fun getDefaultBarWidgetList() : List<QuickStartApp4DbBean>{
        // This is the same package set as getDefaultBarAppList, so both bar lists cover the same
        // apps in the same order.
        val filterPackage = listOf(
            AppEnum.WEI_XIN.appPackage,
            AppEnum.ZHI_FU_BAO.appPackage,
            AppEnum.WANG_YI_YUN_YIN_YUE.appPackage,
            AppEnum.KUAI_SHOU.appPackage,
            AppEnum.DOU_YIN.appPackage,
            AppEnum.MEI_TUAN.appPackage,
            AppEnum.QQ.appPackage,
            AppEnum.WEI_BO.appPackage,
            AppEnum.QQ_YIN_YUE.appPackage,
            AppEnum.TAO_BAO.appPackage,
            AppEnum.E_LE_ME.appPackage,
        )
        val result = AppEnum.values().asSequence().filter {
            filterPackage.contains(it.appPackage)
        }.map {
            // Unlike getAppDbBeanList, these beans also carry the horizontal and vertical resource
            // ids from the enum.
            QuickStartApp4DbBean(
                it.appPackage,
                it.appName,
                "",
                it.resId,
                it.horizontalResId,
                it.verticalResId
            )
        }.toList()
        return result
    }

    /**
     * 获取应用列表
     */
    fun getAppBeanList(): ArrayList<QuickStartAppBean> {
        val list = arrayListOf<QuickStartAppBean>()
        // Every AppEnum entry is included, unfiltered, in declaration order.
        AppEnum.values().forEach {
            list.add(QuickStartAppBean(it.appPackage, it.appName, null, "", it.resId))
        }
        return list
    }

    /**
     * 获取应用DB列表
     */
    fun getAppDbBeanList(): ArrayList<QuickStartApp4DbBean> {
        val list = arrayListOf<QuickStartApp4DbBean>()
        AppEnum.values().forEach {
            // horizontalResId and verticalResId are not passed, so they take the constructor
            // defaults of QuickStartApp4DbBean.
            list.add(QuickStartApp4DbBean(appPackName = it.appPackage, appName = it.appName, fileUrl = "", resId = it.resId))
        }
        return list
    }

    /**
     * 获取widget定义的格式index，主要为了分类匹配
     */
    fun getWidgetTypeIndex(widgetConfig: WidgetConfig): Int{
        // Branches are tested in order, so if two keys compare equal, the earlier branch wins. An
        // unmatched category falls back to 4, the same value as the first branch.
        val index = when(widgetConfig.categoryValue) {
            CipherFacade.decrypt("") -> {
                4
            }
            CipherFacade.decrypt("") -> {
                7
            }
            CipherFacade.decrypt("") -> {
                2
            }
            else -> {
                4
            }
        }
        return index
    }

}
