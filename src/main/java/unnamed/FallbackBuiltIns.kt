package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class FallbackBuiltIns private constructor()
    : BuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
    init {
        initialize(deferred = true)
    }

    override fun getPlatformDependentDeclarationFilter() = PlatformDependentDeclarationFilter.Default

    companion object {
        
        private val instance: BuiltIns = FallbackBuiltIns()

        fun getInstance(): BuiltIns {
            return FallbackBuiltIns.instance
        }
    }
}
