/*
 * Callback for category loading; implementations must override only onCategoriesLoaded.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

interface CategoryListener : BaseCallback {
    fun onCategoriesLoaded(categories: ArrayList<CategoryBean>)

    fun onTabChanged(tabIndex: Int) {}

    fun onError(errorCode: Int) {}
}
