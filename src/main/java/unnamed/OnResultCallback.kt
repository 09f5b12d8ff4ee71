package unnamed

/** The picker's result listener (onResult(list) / onCancel()) under the name the callers use. */
typealias OnResultCallback<T> = com.luck.picture.lib.interfaces.OnResultCallbackListener<T>
