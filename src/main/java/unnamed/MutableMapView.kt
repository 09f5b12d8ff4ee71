/*
 * Extends Map with getValueFor, which returns V rather than V?, and asMap.
 */
package unnamed

interface MutableMapView<K, V> : Map<K, V> {

    fun getValueFor(key: K): V

    fun asMap(): Map<K, V>
}
