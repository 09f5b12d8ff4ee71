/*
 * Finds Kotlin binary classes by ClassId or by JavaClass. Each lookup returns a sealed result that
 * is either a parsed binary class or raw file content.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.KotlinMetadataFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

interface KotlinClassFinder : KotlinMetadataFinder {
    fun findKotlinClassByClassId(classId: ClassId): KotlinClassLookupResult?

    fun findKotlinClass(javaClass: JavaClass): KotlinClassLookupResult?

    sealed class KotlinClassLookupResult {
        // Returns null when the result is a FileContentResult.
        val kotlinClass: KotlinJvmBinaryClass?
            get() = (this as? KotlinClassResult)?.kotlinJvmBinaryClass

        class KotlinClassResult(
            val kotlinJvmBinaryClass: KotlinJvmBinaryClass,
            private val bytes: ByteArray? = null
        ) : KotlinClassLookupResult()

        class FileContentResult protected constructor() : KotlinClassLookupResult() {
            /**
             * Reading this before it is assigned throws UninitializedPropertyAccessException.
             */
            lateinit var fileBytes: ByteArray
        }
    }
}
