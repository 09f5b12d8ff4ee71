/*
 * Provides one shared KotlinBuiltIns instance, created eagerly when the companion loads; its init
 * builds the built-ins module, and its declaration filter admits all platform-dependent
 * declarations, while the private constructor leaves getInstance as the only access.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class FallbackBuiltIns private constructor()
    : KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
    init {
        createBuiltInsModule(true)
    }

    override fun getPlatformDependentDeclarationFilter() = PlatformDependentDeclarationFilter.All.INSTANCE

    companion object {
        
        private val instance: KotlinBuiltIns = FallbackBuiltIns()

        fun getInstance(): KotlinBuiltIns {
            return FallbackBuiltIns.instance
        }
    }
}
