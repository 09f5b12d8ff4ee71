package unnamed

internal fun KotlinClassFinder.resolveClassDescriptor(javaClass: JavaClassModel): ClassDescriptor? {
    return findKotlinClass(javaClass)?.kotlinClass
}

internal fun KotlinClassFinder.resolveClassById(classId: ClassIdentifier): ClassDescriptor? {
    return findKotlinClassByClassId(classId)?.kotlinClass
}
