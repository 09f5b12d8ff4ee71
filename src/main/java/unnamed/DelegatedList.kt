/*
 * Exposes a read-only list whose size matches the delegate and whose reads go through
 * IndexMapper.mapIndex before indexing the delegate.
 */
package unnamed

import kotlin.collections.AbstractList

/**
 * 委托列表实现类
 * 实现了AbstractList抽象类，代理底层列表的访问操作
 * 通过IndexMapper.mapIndex来处理索引映射
 */
internal open class DelegatedList<T>(private val  delegate : List<T>) : AbstractList<T>() {

    override val size: Int get() {
        return delegate.size
    }

    override fun get(index: Int): T {
        return delegate[IndexMapper.mapIndex(this,index)]
    }
}
