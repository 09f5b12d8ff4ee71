package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/**
 * View of a category list.
 */
interface CategoryCallback : BaseCallback {
    fun setCategories(categories: ArrayList<CategoryBean>)
}
