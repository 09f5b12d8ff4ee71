package unnamed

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
