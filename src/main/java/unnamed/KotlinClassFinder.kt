package unnamed

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.KotlinMetadataFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as JavaClassModel
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as ClassDescriptor

interface KotlinClassFinder : ClassFinder {
    fun findKotlinClassByClassId(classId: ClassIdentifier): KotlinClassLookupResult?

    fun findKotlinClass(javaClass: JavaClassModel): KotlinClassLookupResult?

    sealed class KotlinClassLookupResult {
        val kotlinClass: ClassDescriptor?
            get() = (this as? KotlinClassResult)?.kotlinJvmBinaryClass

        class KotlinClassResult(
            val kotlinJvmBinaryClass: ClassDescriptor,
            private val bytes: ByteArray? = null
        ) : KotlinClassLookupResult()

        class FileContentResult protected constructor() : KotlinClassLookupResult() {
            lateinit var fileBytes: ByteArray
        }
    }
}
