package unnamed

/**
 * 在取消时自动处置资源的取消处理器
 * 当协程被取消时，它会自动调用关联的 Disposable 对象的 dispose 方法进行资源清理
 */
internal class DisposeOnCancel(private val handle: Disposable) : CancelHandler() {

    /**
     * 取消回调方法
     * 当相关协程被取消时自动调用
     * 
     * @param cause 取消的原因，可能为 null
     */
    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    /**
     * 返回处理器的字符串表示
     */
    override fun toString(): String = "DisposeOnCancel[$handle]"

    override fun onCancel(cause: Throwable?) {
        handle.dispose()
    }

}
