/*
 * Builds a ModuleLoader for a given class loader by asking ResolverProvider for resolver
 * components, then pairing the resulting module data with a ModuleResolver. The private
 * constructor means instances come only from createForClassLoader, and packageProvider reads the
 * descriptor from the stored module data.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver

class ModuleLoader private constructor(
        val module: ModuleData,
        val resolver: ModuleResolver
) {

    companion object {
        fun createForClassLoader(classLoader: ClassLoader): ModuleLoader {
            val moduleClassLoader = ClassLoaderSource(classLoader)
            val resolverData =
                    ResolverProvider.createResolver(
                        moduleClassLoader,
                        ClassLoaderSource(Unit::class.java.classLoader),
                        ClassLoaderProvider(classLoader),
                            "runtime module for $classLoader",
                        ErrorHandlers.reporter,
                        ModuleBuilder
                    )
            val moduleData = resolverData.moduleComponents.moduleData
            val resolver: DeserializedDescriptorResolver = resolverData.deserializedDescriptorResolver
            // Reuses the same ClassLoaderSource that was handed to createResolver as its first
            // argument.
            val finders = ModuleResolver(resolver, moduleClassLoader)
            return ModuleLoader(moduleData, finders)
        }
    }

    val packageProvider: ModuleDescriptor
        get() = module.moduleDescriptor
}
