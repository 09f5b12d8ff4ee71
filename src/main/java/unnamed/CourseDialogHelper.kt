/*
 * Shows a tutorial dialog that cannot be cancelled, holding a CourseVideoDialog chosen from the
 * device ROM. Each public show method maps RomUtils vendor checks, tested in a fixed order, to a
 * CourseType. It then passes that type and the touch-outside flag to the private showDialog, which
 * builds the dialog through DialogBuilder. The short aliases that take only a Context reuse the
 * new-widget, new-bluetooth and new-super-widget paths with touch-outside cancelling off.
 * showDetectedCourse is the one method that may show nothing, recording a Tag instead.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.RomUtils
import com.dalritro.pipi.wallpaper.base.CourseType
import com.dalritro.pipi.wallpaper.base.CourseVideoDialog
import com.dalritro.pipi.wallpaper.base.constants.Tag

object CourseDialogHelper {
    /**
     * The first vendor check that matches wins, and an unrecognised ROM falls back to
     * NEW_WIDGET_FOR_HW, so it still gets a dialog.
     */
    fun showNewWidget(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_WIDGET_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_WIDGET_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_WIDGET_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_WIDGET_FOR_XM
            else -> CourseType.NEW_WIDGET_FOR_HW
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    /**
     * These aliases forward with canceledOnTouchOutside left at false, and their names differ from
     * their targets: showCourse opens the bluetooth course and showDialog the super-widget one.
     * This one-argument showDialog is a public overload, separate from the private three-argument
     * one.
     */
    fun showTip(context: Context) = showNewWidget(context)
    fun showPinGuide(context: Context) = showNewWidget(context)
    fun showCourseDialog(context: Context) = showNewWidget(context)
    fun showCourse(context: Context) = showNewBluetooth(context)
    fun showDialog(context: Context) = showNewSuperWidget(context)

    /**
     * Only the isVivo check picks a special type; every other ROM gets WIDGET.
     */
    fun showWidget(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isVivo() -> CourseType.WIDGET_FOR_VIVO
            else -> CourseType.WIDGET
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    fun showTheme(context: Context, canceledOnTouchOutside: Boolean = false) {
        showDialog(context, CourseType.THEME, canceledOnTouchOutside)
    }

    /**
     * Follows the same order and HW fallback as showNewWidget, but picks the bluetooth course
     * types.
     */
    fun showNewBluetooth(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_BLUETOOTH_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_BLUETOOTH_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_BLUETOOTH_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_BLUETOOTH_FOR_XM
            else -> CourseType.NEW_BLUETOOTH_FOR_HW
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    fun showTextLock(context: Context, canceledOnTouchOutside: Boolean = false) {
        showDialog(context, CourseType.TEXT_LOCK, canceledOnTouchOutside)
    }

    fun showAccessible(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.ACCESSIBLE_FOR_HW
            // This comparison of the ROM name with a CipherFacade-decoded string runs after
            // isHuawei, so a ROM that passes isHuawei never reaches the HONOR type. Keep this
            // order when adding checks; showFloat and detectCourseType rely on the same order.
            CipherFacade.decode("") == RomUtils.getRomInfo().name -> CourseType.ACCESSIBLE_FOR_HONOR
            RomUtils.isOppo() -> CourseType.ACCESSIBLE_FOR_OPPO
            RomUtils.isVivo() -> CourseType.ACCESSIBLE_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.ACCESSIBLE_FOR_XM
            else -> CourseType.ACCESSIBLE_FOR_HW
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    fun showCustomIcon(context: Context, canceledOnTouchOutside: Boolean = false) {
        showDialog(context, CourseType.CUSTOM_ICON, canceledOnTouchOutside)
    }

    fun showMulticlassWallpaper(context: Context, canceledOnTouchOutside: Boolean = false)  {
        showDialog(context, CourseType.MULTICLASS_WALLPAPER, canceledOnTouchOutside)
    }

    /**
     * Unlike the other show methods, this one may show no dialog, because detectCourseType returns
     * null on unrecognised ROMs.
     */
    fun showDetectedCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        // On a match, a tag made of a decoded prefix plus the type's url is recorded before the
        // dialog is shown.
        detectCourseType()?.let {
            Tag.instanceTag("${CipherFacade.decode("")}${it.url}")
            showDialog(context, it, canceledOnTouchOutside)
        } ?: let {
            // When no ROM matches, only a tag from another decoded string is recorded and no
            // dialog is opened.
            Tag.instanceTag(CipherFacade.decode(""))
        }
    }

    /**
     * Without an isVivo match the fallback is PUSH_WIDGET_FOR_XM, not the HW type the other
     * methods fall back to.
     */
    fun showPushWidget(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isVivo() -> CourseType.PUSH_WIDGET_FOR_VIVO
            else -> CourseType.PUSH_WIDGET_FOR_XM
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    fun showNewSuperWidget(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_SUPER_WIDGET_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_SUPER_WIDGET_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_SUPER_WIDGET_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_SUPER_WIDGET_FOR_XM
            else ->  CourseType.NEW_SUPER_WIDGET_FOR_HW
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    fun showSound(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.SOUND_FOR_HW
            RomUtils.isOppo() -> CourseType.SOUND_FOR_OPPO
            RomUtils.isVivo() -> CourseType.SOUND_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.SOUND_FOR_XM
            else ->  CourseType.SOUND_FOR_HW
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    fun showAssorted(context: Context, canceledOnTouchOutside: Boolean = false) {
        showDialog(context, CourseType.ASSORTED, canceledOnTouchOutside)
    }

    fun showFloat(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.FLOAT_FOR_HW
            CipherFacade.decode("") == RomUtils.getRomInfo().name -> CourseType.FLOAT_FOR_HONOR
            RomUtils.isOppo() -> CourseType.FLOAT_FOR_OPPO
            RomUtils.isVivo() -> CourseType.FLOAT_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.FLOAT_FOR_XM
            else ->  CourseType.FLOAT_FOR_HW
        }

        showDialog(context, type, canceledOnTouchOutside)
    }

    /**
     * Uses the same check order as showAccessible and showFloat but returns null instead of a
     * fallback type, which is what lets showDetectedCourse skip the dialog.
     */
    private fun detectCourseType(): CourseType? {
        return when {
            RomUtils.isHuawei() -> CourseType.PERMISSION_FOR_DECORATE_HW
            CipherFacade.decode("") == RomUtils.getRomInfo().name -> CourseType.PERMISSION_FOR_DECORATE_HONOR
            RomUtils.isOppo() -> CourseType.PERMISSION_FOR_DECORATE_OPPO
            RomUtils.isVivo() -> CourseType.PERMISSION_FOR_DECORATE_VIVO
            RomUtils.isXiaomi() -> CourseType.PERMISSION_FOR_DECORATE_XM
            else -> null
        }
    }

    /**
     * setCancelable(false) is fixed for every dialog here; only the touch-outside behaviour varies
     * between callers.
     */
    private fun showDialog(context: Context, type: CourseType, canceledOnTouchOutside: Boolean) {
        DialogBuilder(context)
            .setCancelable(false)
            .setCanceledOnTouchOutside(canceledOnTouchOutside)
            .setView(
                CourseVideoDialog(context, type)
            )
            .show()
    }
}
