package unnamed

import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.home.fragment.HomeTabAdBeanMapper

/** The ad item a wallpaper list puts in an ad slot (HomeTabAdBeanMapper's ad cards), under the name the lists use. */
fun ListDataHelper.handleAdType(item: WallPaperBean, type: ListDataHelper.ListAdType): WallPaperBean = HomeTabAdBeanMapper(type)

/** The same list building (ad slots mixed in) under the name the 4D list uses. */
fun <T> ListDataHelper.buildItems(list: List<T>, adItem: (T, ListDataHelper.ListAdType) -> T): ArrayList<T> = buildList(list, adItem)

/** The 4D list's ad card for an ad slot (GravityAdapter's item types 1 and 2). */
fun ListDataHelper.addItem(item: com.dalritro.pipi.wallpaper.home.bean.GravityBean, type: ListDataHelper.ListAdType) =
    com.dalritro.pipi.wallpaper.home.bean.GravityBean(if (type == ListDataHelper.ListAdType.BANNER_FIXED_AD) 1 else 2)

