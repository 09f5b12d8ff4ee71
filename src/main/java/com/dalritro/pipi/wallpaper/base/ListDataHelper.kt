package com.dalritro.pipi.wallpaper.base

/**
 * Mixes ad slots into a paged list: one fixed banner after the first [FIXED_AD_AFTER] items,
 * then a banner after every [REPEAT_AD_EVERY] items, counted across pages until [reset].
 * The caller's factory makes the ad item from the item it follows and the ad type; whether an ad fills the slot is the ad layer's call.
 */
class ListDataHelper {

    enum class ListAdType { BANNER_FIXED_AD, BANNER_N21_AD }

    private var itemCount = 0
    private var fixedAdAdded = false

    /** Starts counting again (first page). */
    fun reset() {
        itemCount = 0
        fixedAdAdded = false
    }

    fun <T> buildList(list: List<T>, adItem: (T, ListAdType) -> T): ArrayList<T> {
        val result = ArrayList<T>(list.size)
        for (item in list) {
            result.add(item)
            itemCount++
            if (!fixedAdAdded && itemCount == FIXED_AD_AFTER) {
                fixedAdAdded = true
                result.add(adItem(item, ListAdType.BANNER_FIXED_AD))
            } else if (itemCount > FIXED_AD_AFTER && (itemCount - FIXED_AD_AFTER) % REPEAT_AD_EVERY == 0) {
                result.add(adItem(item, ListAdType.BANNER_N21_AD))
            }
        }
        return result
    }

    // The same calls under the names some lists use.
    fun resetData() = reset()

    fun clear() = reset()

    fun <T> buildItems(list: List<T>, adItem: (T, ListAdType) -> T) = buildList(list, adItem)

    fun <T> withAds(list: List<T>, adItem: (T, ListAdType) -> T) = buildList(list, adItem)

    fun <T> attachAds(list: List<T>, adItem: (T, ListAdType) -> T) = buildList(list, adItem)

    fun <T> attach(list: List<T>, adItem: (T, ListAdType) -> T) = buildList(list, adItem)

    /** As buildList, for a factory that needs only the ad type. */
    fun <T> mergeWithAds(list: List<T>, adItem: (ListAdType) -> T) = buildList(list) { _, type -> adItem(type) }

    companion object {
        const val FIXED_AD_AFTER = 4
        const val REPEAT_AD_EVERY = 21
    }
}
